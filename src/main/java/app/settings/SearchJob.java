/*
 * Opens a text-input dialog titled with the localized search label on the context's activity,
 * together with a FieldParser built from the callback, the value 9 and the context. Any Exception
 * thrown while building or showing the dialog is reported through NetworkUtils and not rethrown.
 */
package app.settings;

import appnovatica.tv.R;

import app.core2.NetworkUtils;
import app.iptv.FieldParser;
import app.tasks2.TextInputDialog;

import studio.daldefen.ottnavigator.BaseApplication;

public final class SearchJob implements Runnable {
    public final SettingsCallContext context;
    public final ActionConfig callback;

    public SearchJob(SettingsCallContext settingsCallContext, ActionConfig searchCallback) {
        this.context = settingsCallContext;
        this.callback = searchCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            SettingsCallContext settingsCallContext = this.context;
            ActionConfig searchCallback = this.callback;
            BaseApplication app = BaseApplication.instance;
            String string = BaseApplication.AppAccess.get().getString(R.string.btn_search);
            // The dialog is built and shown in one step, so a failure in either the constructor or
            // showDialog reaches the same catch.
            new TextInputDialog(string, false, null, 14).showDialog(settingsCallContext.activity, null, new FieldParser(searchCallback, 9, settingsCallContext));
        } catch (Exception e) {
            // Because the exception is swallowed after reporting, run() does not throw an
            // Exception to whatever thread executes it.
            NetworkUtils.reportException(e, null);
        }
    }
}
