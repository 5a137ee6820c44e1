/*
 * Routes view clicks to one of several UI actions, chosen by the kind code, and casts the stored
 * target to the type that kind needs. The actions include reloading a player source, stepping a
 * seek dialog, dismissing dialogs, paging the guide and building a search index. The last kind
 * hands the clicked view itself to a provider form.
 */
package app.tasks2;

import android.view.View;

import appnovatica.tv.R;

import app.tasks.ScheduledTask;
import app.ui.actions.ProviderFormAction;
import app.epg.guide.GuideController;
import app.display.PlaybackState;
import app.browse.SearchPanel;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import app.core2.NetworkUtils;

import java.util.Iterator;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlaybackState session = ((PlayerActivity) obj).session;
                new SourceLoader(session).load(null);
                return;
            case 1:
                ManualSeekDialog manualSeekDialog = (ManualSeekDialog) obj;
                // Adds one step to the pending seek and redraws its text. ManualSeekDialog wires
                // this kind to its plus10 view.
                manualSeekDialog.remainingSeconds += manualSeekDialog.stepSeconds;
                manualSeekDialog.updateStatus();
                return;
            case 2:
                ((NumberInputDialog) obj).dialog.dismiss();
                return;
            case 3:
                ChannelInfoQuickSwitchView quickSwitchView = ((DialogHolder) obj).state.activity.quickSwitchView;
                // The quick-switch view is not touched directly here; a ScheduledTask wrapping it
                // goes through NetworkUtils.scheduleDefault.
                NetworkUtils.scheduleDefault(new ScheduledTask(0, quickSwitchView, true));
                return;
            case 4:
                ((RadioPlayerWidget) obj).refreshContent();
                return;
            case 5:
                RepositionDialog repositionDialog = (RepositionDialog) obj;
                // Resetting to 0 only when the position is above 0 avoids rebuilding the lists
                // when it is already at the start.
                if (repositionDialog.position > 0) {
                    repositionDialog.position = 0;
                    repositionDialog.refreshLists();
                }
                return;
            case 6:
                ((ChannelBrowseDialog) obj).dialog.dismiss();
                return;
            case 7:
                SearchPanel searchPanel = (SearchPanel) obj;
                // When isTrialActive() is false, the search index is never built and the
                // feature_requires_premium message is shown against the panel's activity.
                if (!BaseApplication.AppAccess.get().isTrialActive()) {
                    com.google.android.gms.internal.play_billing.z5_2.m(R.string.feature_requires_premium,
                            searchPanel.activity, null);
                } else {
                    searchPanel.buildIndex();
                }
                return;
            case 8:
                com.google.android.material.datepicker.s_2 s_2Var = (com.google.android.material.datepicker.s_2) obj;
                Iterator it = s_2Var.t0.iterator();
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                s_2Var.Q(false, false);
                return;
            case 9:
                ((GuideController) obj).pageUp();
                return;
            default:
                ((ProviderFormAction) obj).handleClick(view);
                return;
        }
    }
}
