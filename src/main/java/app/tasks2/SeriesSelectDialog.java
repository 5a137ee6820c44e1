/*
 * Shows a series node as stacked horizontal rows, one row per category of its children. When the
 * dialog is shown, it finds the title, counter and row-container views in the popup and has
 * CategoryGridBuilder fill the container, then shows the popup. Show children go into a leading
 * row labelled with the "unsorted" string, and each Group child gets its own row with its own
 * children. Each row's key handler gets the grid of the row above it, which the builder tracks in
 * a map keyed by row number.
 */
package app.tasks2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.UiHelper;
import app.folder.VodNode;
import app.grid.GridPresenter;
import app.model2.GroupType;
import app.lang.Pair;
import studio.daldefen.ottnavigator.BaseApplication;

public final class SeriesSelectDialog extends BaseDialog {
    public final VodNode series;

    public SeriesSelectDialog(VodNode series) {
        super(22);
        this.series = series;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.vod_series_select_widget;
    }

    @Override
    public final void onShow(Activity activity) {
        super.onShow(activity);
        TextView title = popup.findViewById(R.id.item_category_title);
        TextView counter = popup.findViewById(R.id.item_counter_hor);
        LinearLayout rows = popup.findViewById(R.id.list_holder);
        CategoryGridBuilder.buildCategories((d1.q_2) activity, series, title, counter, rows);
        popup.show();
    }

    public static final class CategoryGridBuilder {
        public static void buildCategories(d1.q_2 context, VodNode node, TextView titleView, TextView counterView, LinearLayout container) {
            ArrayList<Pair<String, List<VodNode>>> categories = new ArrayList();
            String unsorted = BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted);
            CopyOnWriteArrayList<VodNode> children = node.children;
            ArrayList directShows = new ArrayList();
            // Iterating the CopyOnWriteArrayList walks a snapshot, so children added or removed
            // during the pass do not throw.
            for (Object child : children) {
                if (((VodNode) child).kind == GroupType.Show) {
                    directShows.add(child);
                }
            }
            Pair<String, List<VodNode>> unsortedEntry = new Pair<>(unsorted, directShows);
            // With no direct show children, the unsorted row is left out and the first group
            // becomes the top row.
            if (directShows.isEmpty()) {
                unsortedEntry = null;
            }
            if (unsortedEntry != null) {
                categories.add(unsortedEntry);
            }
            CopyOnWriteArrayList<VodNode> subChildren = node.children;
            ArrayList groupChildren = new ArrayList();
            // This second pass runs after the unsorted entry has been added, so group rows always
            // come after it, in their order among the children.
            for (Object child : subChildren) {
                if (((VodNode) child).kind == GroupType.Group) {
                    groupChildren.add(child);
                }
            }
            ArrayList groupedEntry = new ArrayList(groupChildren.size());
            Iterator<VodNode> iterator = groupChildren.iterator();
            while (iterator.hasNext()) {
                VodNode groupNode = iterator.next();
                // The row's items are the group's own children list, not filtered by kind, so
                // nested groups appear in it too.
                groupedEntry.add(new Pair(groupNode.info.title, groupNode.children));
            }
            categories.addAll(groupedEntry);
            LinkedHashMap<Integer, GridPresenter<VodNode>> gridMap = new LinkedHashMap<>();
            Iterator<Pair<String, List<VodNode>>> iterator2 = categories.iterator();
            // Numbering starts at 1, so the first row looks up key 0, finds nothing and gets a
            // null previous grid.
            int index = 1;
            while (iterator2.hasNext()) {
                Pair<String, List<VodNode>> entry = iterator2.next();
                String categoryName = entry.getFirst();
                List categoryItems = entry.getSecond();
                // For example, children [ShowA, GroupX, ShowB, GroupY] give row 1 "unsorted"
                // [ShowA, ShowB], row 2 GroupX and row 3 GroupY, and row 2's key handler receives
                // row 1's grid.
                GridPresenter prevGrid = gridMap.get(index - 1);
                HorizontalGridView gridView = new HorizontalGridView(context, null);
                gridView.setClipChildren(false);
                gridView.setClipToPadding(false);
                int height = UiHelper.dpToPx(170);
                // Each row is full width (-1 is MATCH_PARENT) and 170dp tall, with 8dp margins
                // above and below.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, height);
                layoutParams.setMargins(0, UiHelper.dpToPx(8), 0, UiHelper.dpToPx(8));
                container.addView(gridView, layoutParams);
                LayoutInflater layoutInflater = context.getLayoutInflater();
                MenuAction episodeClickCallback = new MenuAction(10);
                EpisodeCardPresenter cardPresenter = new EpisodeCardPresenter(context, titleView, categoryName, layoutInflater, episodeClickCallback);
                KeyEventHandler keyHandler = new KeyEventHandler(0, prevGrid);
                MultiLambda multiLambda = new MultiLambda(1, counterView);
                GridPresenter<VodNode> grid = new GridPresenter<>(gridView, cardPresenter, null, keyHandler, null, multiLambda, false, null, 1, 0, 2772);
                grid.replaceItems(categoryItems);
                // The grid is stored under its row number so the next row can pass it to its key
                // handler.
                gridMap.put(index, grid);
                index++;
            }
        }
    }
}
