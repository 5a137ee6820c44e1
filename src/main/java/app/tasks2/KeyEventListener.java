/*
 * Serves two kinds of views depending on the mode set at construction. Mode 0 handles keys for an
 * ActivityHost: it stamps the time of navigation keys, closes the host on a Y key release and
 * passes Y on to the playback state. It also treats the first auto-repeat of a select key as a
 * long press on the selected grid item. Any other mode serves a SearchPanel: a held select key,
 * the menu key, and the left and right keys when D-pad scrolling is off. The listener returns true
 * only for keys it acted on, so all others fall through to default handling.
 */
package app.tasks2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.browse.BasePresenter;
import app.browse.SearchPanel;
import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import kotlin.Lazy;
import app.ui.actions.ChannelMenu;
import app.model2.Channel2;
import app.display.PlaybackState;
import app.settings.PlayerKeys;
import app.settings.Settings2;
import app.core.KeyCodes;
import app.core.PlayerLauncher;

public final class KeyEventListener implements View.OnKeyListener {
    public final int mode;
    /** Referenced objects; their types depend on {@link #mode} */
    public final Object first;
    public final Object second;

    /**
     * The first argument is stored as first and the last as second; the mode sits between them.
     */
    public KeyEventListener(Object dialog, int mode, Object other) {
        this.mode = mode;
        this.first = dialog;
        this.second = other;
    }

    @SuppressWarnings("unchecked")
    @Override public final boolean onKey(View v, int keyCode, KeyEvent event) {
        PlaybackState state;
        GridPresenter adapter;
        switch (mode) {
            case 0: {
                ActivityHost activityHost = (ActivityHost)first;
                state = activityHost.state;
                Activity activity = (Activity)second;
                boolean processed;
                // Navigation keys are stamped whether or not the rest of the method handles them.
                if (KeyCodes.navigationKeys.contains(keyCode)) {
                    Lazy sharedLogger = NetworkUtils.sharedLogger;
                    activityHost.lastKeyTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                }
                // Action 1 is ACTION_UP, so this matches a clean single release. Select keys are
                // left out so that they reach the long-press check below.
                if ((event.getAction() == 1) && (!event.isCanceled()) && (event.getRepeatCount() == 0) && (!KeyCodes.selectKeys.contains(keyCode))) {
                    PlayerKeys code = PlayerLauncher.toPlayerKey(keyCode, null);
                    // Only the Y key is acted on here; every other mapped key falls through.
                    switch (code) {
                        case Y: {
                            activityHost.close();
                            state.handleKey(PlayerKeys.Y);
                            processed = true;
                            return processed;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // Action 0 is ACTION_DOWN, and a repeat count of 1 is the first auto-repeat, so a
                // held select key fires once per hold.
                if ((event.getAction() == 0) && (!event.isCanceled()) && (event.getRepeatCount() == 1)) {
                    if (KeyCodes.selectKeys.contains(keyCode)) {
                        // Long press: call context menu for the current item
                        adapter = activityHost.grid;
                        if (adapter == null) {
                            adapter = null;
                        }
                        Object selected = adapter.getSelectedItem();
                        if (selected != null) {
                            // A Target runs its long-click action and a Channel2 opens the channel
                            // menu. Any other selected object is still consumed, while no
                            // selection falls through as unhandled.
                            if (selected instanceof ActivityHost.Target) {
                                ((ActivityHost.Target)selected).longClickAction.invoke(state, activityHost);
                                processed = true;
                                return processed;
                            }
                            if (selected instanceof Channel2) {
                                ChannelMenu.show(((Channel2)selected), activity, null, null, null, 28);
                            }
                            processed = true;
                            return processed;
                        }
                    }
                }
                processed = false;
                return processed;
            }
            default: {
                SearchPanel.SearchPanelViews dialog = (SearchPanel.SearchPanelViews)first;
                SearchPanel panel = (SearchPanel)second;
                BasePresenter<androidx.leanback.widget.Presenter.ViewHolder, Object> presenter = panel.presenter;
                GridPresenter adapter2;
                boolean handled;
                // Only key-down events are handled in search mode.
                if (event.getAction() == 0) {
                    if (event.getRepeatCount() > 0) {
                        // A repeat count of 1 modulo 3 fires on repeats 1, 4, 7 and so on, so
                        // holding select picks the item at a third of the key repeat rate.
                        if ((event.getRepeatCount() % 3 == 1) && (KeyCodes.selectKeys.contains(keyCode))) {
                            adapter2 = dialog.gridAdapter;
                            if (adapter2 == null) {
                                adapter2 = null;
                            }
                            Object selected = adapter2.getSelectedItem();
                            if (selected != null) {
                                presenter.onItemSelected(selected);
                            }
                            handled = true;
                            return handled;
                        }
                    }
                    else {
                        // 21, 22 and 82 are the D-pad left, D-pad right and menu key codes. Menu
                        // selects the current item, while right builds the index and left releases
                        // the presenter only when D-pad scrolling is off.
                        if (keyCode != 21) {
                            if (keyCode != 22) {
                                if (keyCode == 82) {
                                    adapter = dialog.gridAdapter;
                                    if (adapter == null) {
                                        adapter = null;
                                    }
                                    Object selected2 = adapter.getSelectedItem();
                                    if (selected2 != null) {
                                        presenter.onItemSelected(selected2);
                                    }
                                    handled = true;
                                    return handled;
                                }
                            }
                            else if (!Settings2.dpadScrolling.get(true)) {
                                panel.buildIndex();
                                handled = true;
                                return handled;
                            }
                        }
                        else if (!Settings2.dpadScrolling.get(true)) {
                            presenter.release();
                            handled = true;
                            return handled;
                        }
                    }
                }
                // Key-up events, other keys, and left or right while D-pad scrolling is on are
                // left unhandled.
                handled = false;
                return handled;
            }
        }
    }
}
