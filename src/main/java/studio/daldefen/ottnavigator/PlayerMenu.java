/*
 * Player menu built from MenuItem records whose text, progress, enabled and visible states and
 * select action are all Function0 suppliers, plus a leanback Presenter that turns them into rows.
 * The subclasses only pass their six arguments on to MenuItem, so they differ by type alone.
 * MenuItemPresenter inflates player_menu_item_row, reads the label and progress suppliers on each
 * bind and wires the row's click to a ClickAction.
 */
package studio.daldefen.ottnavigator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.BaseGridView;

import appnovatica.tv.R;

import app.tasks2.ClickAction;
import app.tasks2.SourceLoader;

import kotlin.Unit;

import app.actions.ChoiceSupplier;
import app.actions.SettingValueProvider;

import app.settings.Settings2;

import app.grid.GridPresenter;

public final class PlayerMenu extends PlayerMenuHost {
    /**
     * Adds nothing to MenuItem; only its type sets it apart.
     */
    public static final class InfoMenuItem extends MenuItem {
        public InfoMenuItem(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public static final class SimpleMenuItem extends MenuItem {
        public SimpleMenuItem(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public static final class SliderMenuItem extends MenuItem {
        public SliderMenuItem(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public static final class CheckMenuItem extends MenuItem {
        public CheckMenuItem(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public static final class HeaderMenuItem extends MenuItem {
        public HeaderMenuItem(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    /**
     * What the menu's item callbacks are handed: the menu they belong to.
     */
    public static final class State {
        public final PlayerMenu menu;

        public State(PlayerMenu menu) {
            this.menu = menu;
        }
    }

    /**
     * Holds suppliers rather than values, so each bind invokes them again and a row reflects the
     * state at that moment.
     */
    public static class MenuItem {
        public final kotlin.jvm.functions.Function0<String> label;
        /**
         * Must yield a Number; its intValue goes to the row's progress view.
         */
        public final kotlin.jvm.functions.Function0<Integer> progress;
        public final kotlin.jvm.functions.Function0<Boolean> enabled;
        public final kotlin.jvm.functions.Function0<Boolean> visible;
        public final kotlin.jvm.functions.Function0<Unit> onSelect;

        /**
         * Bit 8 of i swaps action3 for ChoiceSupplier(2), and bit 0x10 swaps action4 for
         * SettingValueProvider(5). For example, i = 24 replaces both, i = 8 only the enabled
         * supplier, and i = 0 keeps both arguments; other bits have no effect here.
         */
        public MenuItem(kotlin.jvm.functions.Function0 label, kotlin.jvm.functions.Function0 progress, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 onSelect, int i) {
            kotlin.jvm.functions.Function0 enabled = (i & 8) != 0 ? new ChoiceSupplier(2) : action3;
            kotlin.jvm.functions.Function0 visible = (i & 0x10) != 0 ? new SettingValueProvider(5) : action4;
            this.label = label;
            this.progress = progress;
            this.enabled = enabled;
            this.visible = visible;
            this.onSelect = onSelect;
        }

        /**
         * Always throws a NullPointerException, so every item must go through the six-argument
         * constructor.
         */
        public MenuItem() {
            throw null;
        }
    }

    public static final class ListMenuItem extends MenuItem {
        public ListMenuItem(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public static final class ButtonMenuItem extends MenuItem {
        public ButtonMenuItem(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }


    public final VodPlayActivity activity;
    public final VodPlayController playerState;

    /**
     * Passes both to PlayerMenuHost and keeps its own references; ReloadCallback reaches the
     * controller through playerState.
     */
    public PlayerMenu(VodPlayActivity activity, VodPlayController VodPlayController) {
        super(activity, VodPlayController);
        this.activity = activity;
        this.playerState = VodPlayController;
    }

    /**
     * Rows are built by onCreateViewHolder and rebound to items by onBindViewHolder, so any
     * per-item look must be reset on bind.
     */
    public static final class MenuItemPresenter extends Presenter {
        public GridPresenter<MenuItem> items;
        public final LayoutInflater inflater;
        public final View container;

        public MenuItemPresenter(VodPlayActivity activity, LayoutInflater layoutInflater, BaseGridView d_2) {
            this.inflater = layoutInflater;
            this.container = d_2;
        }

        @Override
        public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        }

        @Override
        public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            LayoutInflater mInflater = this.inflater;
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params while leaving attachment to the grid.
            View view = mInflater.inflate(R.layout.player_menu_item_row, parent, false);
            // The glass background is applied only when glassMenu reads true at creation time, so
            // a later change affects only rows created afterwards.
            if (Settings2.glassMenu.getBoolean(true)) {
                View menuItemHolder = view.findViewById(R.id.menu_item_holder);
                menuItemHolder.setBackgroundResource(R.drawable.item_bg_selector_glass);

            }

            // All three flags are set so that a row can take focus from both key navigation and
            // touch and receive clicks.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setClickable(true);

            return new SourceLoader.ViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
            MenuItem menuItem = (MenuItem) o;
            SourceLoader.ViewHolder itemViewHolder = (SourceLoader.ViewHolder) viewHolder;

            if (!BaseApplication.AppAccess.get().isTrialActive()) {
                menuItem.getClass();
            }
            TextView label = itemViewHolder.label;
            // 0x10 is Paint.STRIKE_THRU_TEXT_FLAG; clearing it on every bind leaves the label
            // without strike-through whatever the row showed before.
            label.setPaintFlags(label.getPaintFlags() & ~0x10);

            // A null from the progress supplier would fail at intValue and abort the bind.
            itemViewHolder.progress.setProgress(((Number) menuItem.progress.invoke()).intValue());


            itemViewHolder.label.setText(menuItem.label.invoke());
            // The listener is set anew on each bind, so a recycled row's click reaches ClickAction
            // with its current item and this presenter.
            itemViewHolder.root.setOnClickListener(new ClickAction(menuItem, 5, this));

        }
    }

    public static final class ActionMenuItem extends MenuItem {
        public ActionMenuItem(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

}
