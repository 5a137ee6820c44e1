/*
 * A Runnable that decides how MainActivity2 opens a fragment. When check is set, it first requires
 * an active playlist provider with auth data; if there is none, it calls promptAndOpen with true.
 * Next, if the LabeledCheck passes, it cancels any progress dialog held in the CategoryHolder and
 * shows the fragment as "screen". Otherwise it calls promptAndOpen with false. The holder's value
 * is read when run() executes, not at construction.
 */
package app.actions;

import java.util.Iterator;
import java.util.List;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.tasks2.DelayedProgressDialog;
import app.ui.BaseFragment;
import app.lang.Pair;
import studio.daldefen.ottnavigator.MainActivity2;
import app.refs.CategoryHolder;

public final class RefreshCheckTask implements Runnable {
    public final boolean check;
    public final CategoryHolder callback;
    public final BaseFragment fragment;
    public final LabeledCheck state;
    public final MainActivity2 owner;

    public RefreshCheckTask(boolean check, MainActivity2 mainActivity2, BaseFragment baseFragment, LabeledCheck labeledCheck, CategoryHolder categoryHolder) {
        this.check = check;
        this.owner = mainActivity2;
        this.fragment = baseFragment;
        this.state = labeledCheck;
        this.callback = categoryHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Pair shared = MainActivity2.defaults;
        boolean check = this.check;
        MainActivity2 mainActivity2 = this.owner;
        BaseFragment baseFragment = this.fragment;
        LabeledCheck labeledCheck = this.state;
        CategoryHolder categoryHolder = this.callback;
        // When check is false, the provider scan is skipped and the LabeledCheck alone decides.
        if (check) {
            List entries = PlaylistStore.activeItems;
            if (entries.isEmpty()) {
                mainActivity2.promptAndOpen(baseFragment, true, labeledCheck, (DelayedProgressDialog) categoryHolder.value);
                return;
            }
            // Go on only once some active provider has auth data
            Iterator it = entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    mainActivity2.promptAndOpen(baseFragment, true, labeledCheck, (DelayedProgressDialog) categoryHolder.value);
                    return;
                }
                // An entry with a null session counts as having no auth data; the first provider
                // with auth data breaks out to the check below.
                BaseProvider baseProvider = ((PlaylistStore.PlaylistEntry) it.next()).session;
                if (baseProvider != null && baseProvider.hasAuthData()) {
                    break;
                }
            }
        }
        // Example: with check true and two entries, where only the second has auth data, the loop
        // breaks on that entry; a passing LabeledCheck then shows the screen.
        if (labeledCheck.passes()) {
            DelayedProgressDialog delayedProgressDialog = (DelayedProgressDialog) categoryHolder.value;
            // The holder may not contain a dialog, so cancel is called only when one is present.
            if (delayedProgressDialog != null) {
                delayedProgressDialog.cancel();
            }
            mainActivity2.showScreen("screen", baseFragment, true, null);
            return;
        }
        mainActivity2.promptAndOpen(baseFragment, false, labeledCheck, (DelayedProgressDialog) categoryHolder.value);
    }
}
