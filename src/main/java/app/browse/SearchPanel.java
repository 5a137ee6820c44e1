/*
 * Binds a panel view group to a presenter. The constructor first builds SearchPanelViews, which
 * finds the panel's views, creates the grid from the presenter's adapter and header, and replaces
 * the presenter's onOptionsClick and onSearch with callbacks bound to those views. Only after that
 * does it call presenter.load(), so whatever load pushes reaches this panel's grid. buildIndex
 * turns the grid's current items into lowercase names. showResults then opens a bottom sheet that
 * offers, for the current prefix, one entry per possible next character.
 */
package app.browse;

import app.tasks.ClickListener;
import app.tasks.ControlClickListener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.Presenter;

import appnovatica.tv.R;

import app.serial.StringUtils;

import app.tasks2.ActionTask2;
import app.tasks2.BottomSheet;
import app.tasks2.ClickDispatcher;
import app.tasks2.KeyEventListener;
import app.tasks2.MultiAction2;
import app.tasks2.MultiActionFunction;
import app.tasks2.ResponseHandler;

import app.core.UiHelper;

import app.grid.GridPresenter;
import app.grid.ItemPresenter;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.serial.CharUtils;
import app.text.StringChecks;

import app.collections.ListUtils;
import app.collections.MapUtils;

import app.lang.Pair;

import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class SearchPanel {

    public final Activity activity;

    public final BasePresenter<Presenter.ViewHolder, Object> presenter;

    /**
     * The hide button is wired only when this is true and the button is in touch mode; otherwise
     * it is hidden.
     */
    public final boolean canHide;

    public final SearchPanelViews views;

    /** The back button's action (see BackAction). */
    public final BackAction action = new BackAction();

    /** The back button does what the back key does, in the window that shows the panel. */
    public final class BackAction {
        /**
         * Sends a back key down and then up to the root view of the button's window. Both are sent
         * so the window receives a complete key press.
         */
        public final void perform() {
            android.view.View root = views.backButton.getRootView();
            root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
    }

    public SearchPanel(ViewGroup panel,
                       Activity activity,
                       BasePresenter<Presenter.ViewHolder, Object> presenter,
                       boolean canHide) {
        // These three must be assigned before SearchPanelViews is constructed, because its
        // constructor reads presenter, activity and canHide.
        this.activity = activity;
        this.presenter = presenter;
        this.canHide = canHide;
        this.views = new SearchPanelViews(panel);
        // Runs last, so load's onSearch calls already reach SearchUpdateCallback and not the
        // default.
        presenter.load();
    }

    public final void buildIndex() {
        Map names = null;
        // Works on a copy of the grid's items as they are now.
        ArrayList items = this.views.gridAdapter.copyItems();
        ArrayList pairs = new ArrayList<>();
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object data = items.get(i);
            i++;
            String name;
            // The name comes from a Show's title, a Channel2's name or a Channel's title. Items of
            // any other type, or with a null name, get no entry.
            if (data instanceof Show) {
                name = ((Show) data).getTitle();
            } else if (data instanceof Channel2) {
                name = ((Channel2) data).name;
            } else if (data instanceof Channel) {
                name = ((Channel) data).title;
            } else {
                name = null;
            }
            if (name != null) {
                // Names are lowercased with the default locale, so "BBC" and "bbc" give the same
                // key. An empty name is kept as an empty key.
                if (name.length() != 0) {
                    name = name.toLowerCase(Locale.getDefault());
                }
            } else {
                name = null;
            }
            Pair pair;
            if (name == null) {
                pair = null;
            } else {
                pair = new Pair<>(name, data);
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        Map allNames = MapUtils.toMap(pairs);
        if (!allNames.isEmpty()) {
            names = allNames;
        }
        // If no item produced a name, no sheet is shown.
        if (names == null) {
            return;
        }
        // Starts from every key, sorted, with an empty prefix.
        this.showResults(ListUtils.sorted(ListUtils.toList(names.keySet())), names, "");
    }

    /**
     * Takes the keys that share the given prefix, the name-to-item map and the prefix. It adds one
     * entry per distinct next character, each leading to a narrower call.
     */
    public final void showResults(List<String> items,
                                  Map<String, ? extends Object> map,
                                  String prefix) {
        BaseApplication baseApplication = BaseApplication.instance;
        String btnSearch = BaseApplication.AppAccess.get().getString(R.string.btn_search);
        BottomSheet dialog = new BottomSheet(6, btnSearch, null);

        // With an empty prefix the subtitle receives null instead of "".
        BottomSheet.addSubtitle(dialog, StringUtils.emptyToNull(prefix), null, 2);
        if (!StringChecks.isBlank(prefix)) {
            // When a prefix has been typed, the first entry is the first matching key. Its task
            // holds the map and the key list.
            BottomSheet.addItem(dialog, ListUtils.first(items), null, null, false, false, null, 1842, null, null, null, null, false, null, null, false, new ActionTask2(this, map, items, 4), 65470);
        }

        // Next character after the prefix of every key
        ArrayList symbols = new ArrayList<>();
        // Collects the character that follows the prefix in each key; for example, prefix "b" with
        // keys "b", "bbc" and "bloomberg" collects 'b' and 'l'. A key equal to the prefix adds
        // nothing.
        for (String text : items) {
            String rest = CharUtils.drop(prefix.length(), text);
            Character symbol;
            if (rest.length() == 0) {
                symbol = null;
            } else {
                symbol = rest.charAt(0);
            }
            if (symbol != null) {
                symbols.add(symbol);
            }
        }

        // Each character is offered once. Because the keys are sorted, the characters come out in
        // order.
        Iterator iterator = ListUtils.distinct(symbols).iterator();
        while (iterator.hasNext()) {
            String prefixText = prefix + ((Character) iterator.next()).charValue();
            ArrayList matches = new ArrayList<>();
            Iterator<String> keys = items.iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                if (StringChecks.startsWith(key, prefixText, false)) {
                    matches.add(key);
                }
            }
            int count = matches.size();
            String exampleKey = (String) ListUtils.firstOrNull(matches);
            if (exampleKey == null) {
                exampleKey = "";
            }
            // Labelled with the extended prefix, with a detail of the match count followed by the
            // first match; for example "bl" with only "bloomberg" shows "1  bloomberg…". The style
            // argument depends on whether exactly one key matches.
            BottomSheet.addItem(dialog, prefixText, count + "  " + exampleKey + "\u2026", null, false, false, null, matches.size() == 1 ? 1842 : 565, null, null, null, null, false, null, null, false, new CategoryLoadTask(matches, this, map, prefixText, 1), 65468);
        }

        // Shown on the panel's activity.
        dialog.show(this.activity);
    }


    /**
     * Created once in the SearchPanel constructor. It holds the panel's views and the grid built
     * from the presenter.
     */
    public final class SearchPanelViews {

        public final TextView titleView;

        public final ShowDescriptionView descriptionView;

        public final GridPresenter<Object> gridAdapter;

        public final View hideButton;

        public final View backButton;

        public final View sortButton;

        public final View configButton;

        public final View gotoButton;

        public SearchPanelViews(ViewGroup panel) {
            BasePresenter presenter = SearchPanel.this.presenter;
            this.hideButton = panel.findViewById(R.id.hide_button);
            this.backButton = panel.findViewById(R.id.btn_back);
            this.sortButton = panel.findViewById(R.id.btn_sort);
            this.configButton = panel.findViewById(R.id.btn_config);
            this.gotoButton = panel.findViewById(R.id.btn_goto);
            this.titleView = (TextView) panel.findViewById(R.id.block_title);
            this.descriptionView = (ShowDescriptionView) panel.findViewById(R.id.item_desc_r);
            VerticalGridView gridView = (VerticalGridView) panel.findViewById(R.id.list);

            // The description view may be missing from the layout, so each setup step checks for
            // it. The view is set to show no previous or next shows, to follow whether the
            // activity is a PlayerActivity, and to show hints.
            if (this.descriptionView != null) {
                this.descriptionView.setMaxPrevShows(0);
            }

            if (this.descriptionView != null) {
                this.descriptionView.setMaxNextShows(0);
            }

            if (this.descriptionView != null) {
                ShowDescriptionView.setInPlayer(this.descriptionView, SearchPanel.this.activity instanceof PlayerActivity, 2);
            }

            if (this.descriptionView != null) {
                this.descriptionView.setWithHints(true);
            }

            if (this.descriptionView != null) {
                this.descriptionView.update(false);
            }

            // With BasePresenter's defaults, both the header and the adapter are null.
            PresenterSelector header = presenter.createHeader();
            ItemPresenter adapter = presenter.createAdapter();
            KeyEventListener keyListener = new KeyEventListener(this, 1, SearchPanel.this);
            this.gridAdapter = new GridPresenter<>(gridView, adapter, header, keyListener, new ResponseHandler(SearchPanel.this, 1, this), null, true, new MultiAction2(3, SearchPanel.this), 0, 0, 3296);
            this.gridAdapter.configureScroll(2, false);
            // Replaces the presenter's onOptionsClick, so the presenter's focus action now reaches
            // a callback bound to these views.
            presenter.onOptionsClick = new MultiActionFunction(2, this);
            if (SearchPanel.this.canHide && this.hideButton.isInTouchMode()) {
                this.hideButton.setOnClickListener(new ControlClickListener(4, SearchPanel.this));
            } else {
                // 8 is View.GONE.
                this.hideButton.setVisibility(8);
            }

            presenter.getClass();
            // The config and sort buttons are always hidden.
            this.configButton.setVisibility(8);
            presenter.getClass();
            this.sortButton.setVisibility(8);
            UiHelper.applyFocusAnimator(this.gotoButton);
            this.gotoButton.setOnClickListener(new ClickDispatcher(7, SearchPanel.this));
            UiHelper.applyFocusAnimator(this.backButton);
            this.backButton.setOnClickListener(new ClickListener(8, SearchPanel.this));
            // Set last. The SearchPanel constructor calls presenter.load() right after this, so
            // load's first update goes to this panel.
            presenter.onSearch = new SearchUpdateCallback(this);
        }

    }
}
