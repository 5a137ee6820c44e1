/*
 * One key listener class serves three screens, picked by kind. Each screen casts target and
 * context to its own view holder and owner. The search dialog and the guide program list act on
 * held keys, which show up as ACTION_DOWN events whose repeat count is above zero. The VOD grid
 * screen handles both first presses and holds. It also moves focus out of the grid's edges to the
 * search or options button, or to the column layout. Returning true consumes the key; false lets
 * the view run its own handling.
 */
package app.tasks2;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

import androidx.leanback.widget.BaseGridView;

import app.ranges.IntProgression;
import app.core.KeyCodes;
import app.lang.Pair;
import app.collections.ListUtils;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.Channel2;
import app.model2.Show;
import app.grid.GridPresenter;
import app.ui.actions.ChannelContextMenu;
import app.ui.actions.ChannelMenu;
import app.ui.actions.GuideController;
import app.ui.actions.PlainVodFragment;

public final class KeyHandler2 implements View.OnKeyListener {

    /**
     * Picks the behaviour: 0 for the search dialog, 1 for the VOD grid screen, any other value for
     * the guide program list.
     */
    public final int kind;

    /**
     * Per-kind view holder or item: SearchDialog.DialogViews, PlainVodFragment.ScreenViews, or the
     * selected Show.
     */
    public final Object target;

    /**
     * Per-kind owner: SearchDialog, PlainVodFragment, or GuideController.ProgramAdapter.
     */
    public final Object context;

    public KeyHandler2(Object target, int kind, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    public final boolean onKey(View v, int key, KeyEvent event) {
        switch (kind) {
            default:
                // Guide list: holding OK on a program opens the menu of the channel that carries
                // it.
                Show selectedProgram = (Show) target;
                GuideController.ProgramAdapter adapter = (GuideController.ProgramAdapter) context;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() > 0 && KeyCodes.okKeyCodes.contains(key)) {
                    // The program's channelId is resolved to its channel; if none is found the key
                    // is left to the view.
                    Channel2 ch = EpgRepository.findProgramById(TaskScheduler.source, selectedProgram.channelId);
                    if (ch != null) {
                        ChannelMenu.showChannelMenuWithOptions(ch, adapter.activity, null, null, null, 28);
                        return true;
                    }
                }
                return false;
            case 0:
                GridPresenter<Object> view = ((SearchDialog.DialogViews) target).results;
                SearchDialog d = (SearchDialog) context;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Held key: only repeat counts 1, 4, 7 and so on act, so a held key fires once
                    // every three repeats and the rest go unconsumed.
                    if (event.getRepeatCount() > 0) {
                        if (event.getRepeatCount() % 3 != 1)
                            return false;
                        if (KeyCodes.okKeyCodes.contains(key)) {
                            Object selected = view != null ? view.getSelectedItem() : null;
                            if (selected != null)
                                SearchDialog.openItem(d, selected);
                        } else if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            Object selected = view != null ? view.getSelectedItem() : null;
                            Pair programmeInfo = null;
                            // Builds a pair of the item and its programme info. A Show is
                            // converted, an Epg is its own info, a channel uses its current
                            // programme, and a VodNode uses its info field. Any other type ends
                            // handling unconsumed.
                            if (selected instanceof Show) {
                                programmeInfo = new Pair<>(selected, ((Show) selected).toProgramme());
                            } else if (selected instanceof Epg) {
                                programmeInfo = new Pair<>(selected, selected);
                            } else if (selected instanceof Channel2) {
                                // An empty current programme is treated as none, so the dialog
                                // gets null info for the channel.
                                Show current = EpgRepository.getCurrentProgram(TaskScheduler.source, (Channel2) selected, false, 0L, 6);
                                if (current.isEmpty())
                                    current = null;
                                programmeInfo = new Pair<>(selected, current != null ? current.toProgramme() : null);
                            } else if (selected instanceof VodNode) {
                                programmeInfo = new Pair<>(selected, ((VodNode) selected).info);
                            }
                            if (programmeInfo == null)
                                return false;
                            // The pair's second value must be an Epg or null for this cast to
                            // hold.
                            new EpgInfoDialog(programmeInfo.first, (Epg) programmeInfo.second, false).setupDialog(d.activity);
                        } else {
                            return false;
                        }
                    } else if (key == KeyEvent.KEYCODE_MENU) {
                        // A first press of MENU opens the selected item just as a held OK does.
                        if (view != null) {
                            Object selected = view.getSelectedItem();
                            if (selected != null)
                                SearchDialog.openItem(d, selected);
                        }
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            // VOD grid screen. The grid is laid out in rows of columnCount items, with the
            // directory list driving the context menus.
            case 1:
                PlainVodFragment.ScreenViews views = (PlainVodFragment.ScreenViews) target;
                View searchButton = views.searchButton;
                GridPresenter<VodNode> contentList = views.contentList;
                BaseGridView verticalList = views.verticalList;
                GridPresenter<VodNode> dirList = views.dirList;
                PlainVodFragment plainVodFragment = (PlainVodFragment) context;
                final VodNode emptyItem = plainVodFragment.emptyItem;
                final VodNode loadingItem = plainVodFragment.loadingItem;
                int columnCount = plainVodFragment.columnCount;
                // Canceled events and key-up events are never handled here.
                if (event.isCanceled()) return false;
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                // Past the first repeat only up and down keep going, so holding them keeps
                // scrolling while other held keys go to the view.
                if (event.getRepeatCount() > 1 && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP) {
                    return false;
                }
                // The first repeat counts as a long press: OK opens the context menu and right
                // runs a MultiAction behind a delayed progress dialog.
                if (event.getRepeatCount() == 1) {
                    if (KeyCodes.okKeyCodes.contains(key)) {
                        Object dir = dirList.getSelectedItem();
                        // The loading and empty placeholder items have no menu.
                        if (dir != null && !dir.equals(loadingItem) && !dir.equals(emptyItem)) {
                            VodNode item = contentList.getSelectedItem();
                            ChannelContextMenu.showChannelMenu(plainVodFragment.getActivity(), (VodNode) dir, item, true, new DismissAction(plainVodFragment, 23, item));
                        }
                    } else if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        DelayedProgressDialog dialog = new DelayedProgressDialog(plainVodFragment.getActivity());
                        // The dialog is created first so the scheduled action can close it when it
                        // finishes.
                        NetworkUtils.scheduleDefault(new MultiAction(plainVodFragment, 25, dialog));
                    } else {
                        return false;
                    }
                } else if (KeyCodes.okKeyCodes.contains(key)) {
                    // A first press of OK starts long-press tracking and returns false, so the
                    // view still gets its normal click.
                    event.startTracking();
                    return false;
                } else if (key == KeyEvent.KEYCODE_MENU) {
                    Object dir = dirList.getSelectedItem();
                    if (dir != null && !dir.equals(loadingItem) && !dir.equals(emptyItem)) {
                        VodNode item = contentList.getSelectedItem();
                        ChannelContextMenu.showChannelMenu(plainVodFragment.getActivity(), (VodNode) dir, item, true, new DispatchTask2(plainVodFragment, 17, item));
                    }
                } else if (KeyEvent.KEYCODE_0 <= key && key <= KeyEvent.KEYCODE_9) {
                    // digit keys are consumed
                } else if (KeyCodes.backKeyCodes.contains(key)) {
                    // Back keys switch the column layout through mode 13 and are consumed.
                    PlainVodFragment.applyColumnLayout(plainVodFragment, 13);
                } else if (key == KeyEvent.KEYCODE_DPAD_UP) {
                    int position = verticalList.getSelectedPosition();
                    // Only the first row moves focus up. With columnCount 4, position 2 goes to
                    // the search or options button, while position 5 is left to the grid.
                    if (position < 0 || position >= columnCount)
                        return false;
                    if (plainVodFragment.views.searchButton.getVisibility() == View.VISIBLE)
                        plainVodFragment.views.searchButton.requestFocus();
                    else if (plainVodFragment.views.optionsButton.getVisibility() == View.VISIBLE)
                        plainVodFragment.views.optionsButton.requestFocus();
                } else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // consumed only while the selection is in the first row
                    List<Integer> columnLayoutMode = (List<Integer>) ListUtils.firstOrNull(
                            ListUtils.chunked(new IntProgression(1, dirList.items.b.size(), 1), columnCount)
                    );
                    // The first chunk of one-based positions 1..size is the first row. With 10
                    // items and 4 columns it is [1,2,3,4], so selected position 2 (value 3) is
                    // consumed. When chunking yields no row the key is not consumed.
                    if (columnLayoutMode == null || !columnLayoutMode.contains(verticalList.getSelectedPosition() + 1))
                        return false;
                } else if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Position modulo columnCount is 0 in the leftmost column; this relies on
                    // columnCount being non-zero.
                    if (verticalList.getSelectedPosition() % columnCount == 0)
                        PlainVodFragment.applyColumnLayout(plainVodFragment, 13);
                    else
                        return false;
                } else if (key == KeyEvent.KEYCODE_SEARCH || key == KeyEvent.KEYCODE_MEDIA_NEXT) { // search shortcut
                    if (searchButton.getVisibility() != View.VISIBLE)
                        return false;
                    searchButton.callOnClick();
                    // The search button is clicked, but false is still returned so the view sees
                    // the key too.
                    return false;
                } else {
                    return false;
                }
                return true;
        }
    }
}
