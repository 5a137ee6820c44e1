/*
 * Handles one click in six ways, picked by kind, with owner and state cast to whatever that branch
 * needs, so a creator must pair each kind with matching objects or the click fails with
 * ClassCastException. Kind 0 closes a dialog and issues a back action, and kind 1 gates a loader
 * behind the trial check. Kind 2 starts a load unless one is running, and kind 3 flips a group's
 * hidden state and updates its icon. Kind 4 shows guide programs for a channel, and any other kind
 * runs a player menu item.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import appnovatica.tv.R;

import app.channels.CategoryManager;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core.UiHelper;
import app.folder.VodNode;
import app.grid.GridPresenter;
import app.epg.guide.ChannelEpgView;
import app.epg.guide.GuideController;
import kotlin.Lazy;
import app.lang.Pair;
import app.model2.Channel2;
import app.display.PlayerKeyHandler;
import app.settings.PlayerKeys;
import app.units.UnitLabels;
import app.core2.NetworkUtils;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerMenu;
import studio.daldefen.ottnavigator.ui.views.IconWithText;

// Click listener whose behaviour is chosen by kind.
public final class ClickAction implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own case; every other value reaches the menu-item default.
     */
    public final int kind;
    public final Object owner;
    public final Object state;

    /**
     * Stores the values as given; nothing is checked until a click casts them.
     */
    public ClickAction(final Object owner, final int kind, final Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onClick(final View v1) {
        switch (this.kind) {
            case 0: {
                final Dialog dialog0 = (Dialog) this.owner;
                final DialogHolder holder = (DialogHolder) this.state;
                // Dismissed first, so the back action is issued with this dialog already gone.
                dialog0.dismiss();
                PlayerKeyHandler handler = holder.holder.activity.keyHandler;
                if (handler == null) {
                    handler = null;
                }
                handler.executeAction(PlayerKeys.BACK_KEY, null);
                return;
            }
            case 1: {
                final Activity activity = (Activity) this.owner;
                final TextInputDialog dialog = (TextInputDialog) this.state;
                final BaseApplication ba = BaseApplication.instance;
                // Only an active trial starts the loader; otherwise a premium-required message
                // appears and nothing loads.
                if (BaseApplication.AppAccess.get().isTrialActive()) {
                    new DataLoader(activity, new DataLoadCallback(dialog, 1, activity));
                    return;
                }
                com.google.android.gms.internal.play_billing.z5_2.m(R.string.feature_requires_premium, activity, null);
                return;
            }
            case 2: {
                final ModalController loader = (ModalController) this.owner;
                final Pair state = (Pair) this.state;
                // A click while the guard reports loading does nothing, so a second click cannot
                // start an overlapping load.
                if (!loader.guard.loading) {
                    loader.load(state);
                    return;
                }
                return;
            }
            case 3: {
                final VodInfoDialog info = (VodInfoDialog) this.owner;
                final IconWithText icon = (IconWithText) this.state;
                final String[] lbls = UnitLabels.labels;

                final CategoryManager sorter = TaskScheduler.sorter;
                final VodNode vodNode = info.info;
                // Groups are keyed by the node's title; the state before the toggle decides
                // whether to show or hide.
                final boolean wasHidden = sorter.hiddenGroupKeys.contains(vodNode.info.title);
                if (wasHidden) {
                    sorter.showGroup(vodNode);
                } else {
                    sorter.hideGroup(vodNode);
                }
                // Read again after the toggle instead of negating wasHidden, so the icon and text
                // follow what the sorter actually recorded.
                final boolean isHidden = sorter.hiddenGroupKeys.contains(vodNode.info.title);
                icon.setIcon_QDZElBA(isHidden ? 99 : 100);

                // In touch mode only the icon changes; the details text is set only outside touch
                // mode.
                if (!UiHelper.isTouchModeSession(null)) {
                    String label;
                    long lblId;
                    if (isHidden) {
                        final BaseApplication appInst = BaseApplication.instance;
                        label = BaseApplication.AppAccess.get()
                                .getString(R.string.player_menu_favorite_off_details);
                        lblId = 136348031778816L;
                    } else {
                        final BaseApplication appInst = BaseApplication.instance;
                        label = BaseApplication.AppAccess.get()
                                .getString(R.string.player_menu_favorite_on_details);
                        lblId = 136416751255552L;
                    }
                    Closeables.hiddenString(lblId, lbls);
                    icon.setTextWithVisibility(label, true);
                }
                return;
            }
            case 4: {
                final ChannelEpgView view = (ChannelEpgView) this.owner;
                final GuideController ctrl = (GuideController) this.state;
                final Channel2 channel = view.channel;
                // A view with no channel bound ignores the click.
                if (channel != null) {
                    ctrl.setPrograms(ctrl.state.channels, channel);
                    return;
                }
                return;
            }
            default:
                final PlayerMenu.MenuItem item = (PlayerMenu.MenuItem) this.owner;
                final PlayerMenu.MenuItemPresenter presenter = (PlayerMenu.MenuItemPresenter) this.state;
                // A null view skips everything, so the select action runs only for a real view.
                if (v1 != null) {
                    item.onSelect.invoke();
                    // Enabled is read after onSelect runs, so an action that disables its own item
                    // hides the container on that same click.
                    final Boolean enabled = item.enabled.invoke();
                    if (!enabled.booleanValue()) {
                        presenter.container.setVisibility(View.GONE);
                        return;
                    }
                    final GridPresenter items = presenter.items;
                    if (items != null) {
                        final Lazy lazy = NetworkUtils.sharedLogger;
                        System.currentTimeMillis();
                        final RecyclerView rv = items.recyclerView;
                        final RecyclerView.Adapter ad = rv.getAdapter();
                        // The adapter call is skipped when none is attached, but the list is
                        // invalidated either way so it redraws.
                        if (ad != null) {
                            ad.e();
                        }
                        rv.invalidate();
                    }
                }
                return;
        }
    }
}
