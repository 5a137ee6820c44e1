/*
 * Click listener with two behaviours chosen by mode. Mode 0 treats owner as a LetterSearch: it
 * looks up the first entry whose first value matches the clicked string through
 * StringChecks.matches, closes the dialog held in context, and passes that entry's second value to
 * onSubmit. Every other mode treats owner as a ProvidersDialog and context as an Activity, then
 * builds and shows a BottomSheet of actions for the clicked playlist entry. The casts are
 * unchecked, so a mode paired with owner or context objects of the wrong types throws
 * ClassCastException.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import appnovatica.tv.R;

import app.channels.Closeables;
import app.playback.PlaylistStore;
import app.ui.actions.ProvidersDialog;
import app.units.UnitLabels;
import app.text.StringChecks;
import android.app.Dialog;
import kotlin.NoWhenBranchMatchedException;
import app.lang.Pair;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Iterator;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 selects the letter-search handling; any other value selects the provider action sheet.
     */
    public final int mode;
    /**
     * A Dialog in mode 0 and an Activity in any other mode.
     */
    public final Object context;
    public final Object owner;

    public ItemClickListener(Object owner, int mode, Object context) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int mode = this.mode;
        Object obj = this.context;
        Object obj2 = this.owner;
        Object found = null;
        switch (mode) {
            case 0: {
                LetterSearch letterSearch = (LetterSearch) obj2;
                Dialog dialog = (Dialog) obj;
                ArrayAdapter adapter = letterSearch.resultsAdapter;
                String str = (String) adapter.getItem(position);
                // A null adapter item is replaced by the empty string so that StringChecks.matches
                // is never handed null.
                if (str == null) {
                    str = "";
                }
                Iterator it = letterSearch.entries.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (StringChecks.matches((String) ((Pair) next).first, str)) {
                        found = next;
                        break;
                    }
                }
                Pair entry = (Pair) found;
                // When no entry matches, the dialog stays open and onSubmit is not called; on a
                // match the dialog is dismissed before the callback runs.
                if (entry != null) {
                    dialog.dismiss();
                    letterSearch.onSubmit.invoke(entry.second);
                }
                return;
            }
            default: {
                ProvidersDialog providersDialog = (ProvidersDialog) obj2;
                Activity activity = (Activity) obj;
                ArrayAdapter arrayAdapter = providersDialog.adapter;
                String[] labels = UnitLabels.labels;
                if (arrayAdapter == null) {
                    Closeables.hiddenString(124592706289664L, labels);
                }
                PlaylistStore.PlaylistEntry playlistEntry = (PlaylistStore.PlaylistEntry) arrayAdapter.getItem(position);
                // A null adapter item produces no sheet at all.
                if (playlistEntry != null) {
                    // The sheet is titled with the entry's title, and items are added to it in the
                    // order of the calls that follow.
                    BottomSheet bottomSheet2 = new BottomSheet(6, playlistEntry.title, null);
                    // The edit and attributes actions are offered only for entries whose
                    // canRemove() returns true.
                    if (playlistEntry.canRemove()) {
                        BaseApplication baseApplication = BaseApplication.instance;
                        String string = BaseApplication.AppAccess.get().getString(R.string.btn_provider_edit);
                        Closeables.hiddenString(124631360995328L, labels);
                        BottomSheet.addItem(bottomSheet2, string, null, null, false, false, null, 2302, null, null, null, null, false, null, null, false, new ActionRunnable2(11, activity, playlistEntry, providersDialog), 65470);
                        String string2 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_attrs);
                        Closeables.hiddenString(124700080472064L, labels);
                        BottomSheet.addItem(bottomSheet2, string2, null, null, false, false, null, 859, null, null, null, null, false, null, null, false, new MultiTask2(activity, 24, playlistEntry), 65470);
                    }
                    BaseApplication baseApplication = BaseApplication.instance;
                    String string3 = BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename);
                    Closeables.hiddenString(124768799948800L, labels);
                    // Rename is added for every entry and is passed a DividerItem, whereas reload,
                    // just below, is added only for enabled entries.
                    BottomSheet.addItem(bottomSheet2, string3, null, null, false, false, new DividerItem(33), null, null, null, null, null, false, null, null, false, new ActionTask3(playlistEntry, activity, providersDialog, 12), 65502);
                    if (playlistEntry.enabled) {
                        String string4 = BaseApplication.AppAccess.get().getString(R.string.reload_data);
                        Closeables.hiddenString(124837519425536L, labels);
                        BottomSheet.addItem(bottomSheet2, string4, null, null, false, false, new DividerItem(61), null, null, null, null, null, false, null, null, false, new MultiActionTask(playlistEntry, activity, providersDialog, 11), 65502);
                    }
                    // The toggle label follows enabled: an enabled entry gets the deactivate text
                    // and a disabled one gets the activate text, and the current enabled value is
                    // also passed into the item itself.
                    boolean b = playlistEntry.enabled;
                    String toggleLabel;
                    if (b) {
                        toggleLabel = BaseApplication.AppAccess.get().getString(R.string.btn_provider_deactivate);
                        Closeables.hiddenString(124906238902272L, labels);
                    } else {
                        if (b) {
                            throw new NoWhenBranchMatchedException();
                        }
                        toggleLabel = BaseApplication.AppAccess.get().getString(R.string.btn_provider_activate);
                        Closeables.hiddenString(124974958379008L, labels);
                    }
                    BottomSheet.addItem(bottomSheet2, toggleLabel, null, null, false, false, null, null, null, null, null, playlistEntry.enabled, false, null, null, false, new MultiTask(9, activity, playlistEntry, providersDialog), 64510);
                    // Delete is added last for every entry, so the sheet holds edit and attributes
                    // (removable entries only), then rename, reload (enabled entries only), toggle
                    // and delete, before it is shown on the activity.
                    String string7 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_delete);
                    Closeables.hiddenString(125043677855744L, labels);
                    BottomSheet.addItem(bottomSheet2, string7, null, null, false, false, null, 447, null, null, null, null, false, null, null, false, new DialogActionTask(activity, playlistEntry, providersDialog, 18), 65470);
                    bottomSheet2.show(activity);
                }
                return;
            }
        }
    }
}
