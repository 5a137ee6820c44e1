/*
 * Performs the same steps as SearchJob. It builds a text-input dialog titled with the localized
 * search label and shows it on the context's activity, with a FieldParser made from the callback,
 * the value 9 and the context. An Exception from any step goes to NetworkUtils.reportException and
 * is not rethrown.
 */
package app.settings;

import appnovatica.tv.R;

import app.core2.NetworkUtils;
import app.iptv.FieldParser;
import app.tasks2.TextInputDialog;

import studio.daldefen.ottnavigator.BaseApplication;

public final class SearchJobAlt implements Runnable {
    public final SettingsCallContext context;
    public final ActionConfig callback;

    public SearchJobAlt(SettingsCallContext settingsCallContext, ActionConfig searchCallback) {
        this.context = settingsCallContext;
        this.callback = searchCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            SettingsCallContext settingsCallContext = this.context;
            ActionConfig searchCallback = this.callback;

            BaseApplication app = BaseApplication.instance;

            String a = BaseApplication.AppAccess.get().getString(R.string.btn_search);


            TextInputDialog dialog = new TextInputDialog(a, false, null, 14);
            // showDialog is called right after the constructor, so a failure in either one is
            // handled by the catch below.
            dialog.showDialog(settingsCallContext.activity, null, new FieldParser(searchCallback, 9, settingsCallContext));
        } catch (Exception exc) {
            NetworkUtils.reportException(exc, null);
        }
    }
}
