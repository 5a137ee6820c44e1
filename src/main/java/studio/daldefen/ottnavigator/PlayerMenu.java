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

/**
 * Builds the in-player menu; each item kind shares the fields of MenuItem.
 */
public final class PlayerMenu {
    public final class InfoMenuItem extends MenuItem {
        public InfoMenuItem(ua.a_2 action, ua.a_2 action2, ua.a_2 action3, ua.a_2 action4, ua.a_2 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public final class SimpleMenuItem extends MenuItem {
        public SimpleMenuItem(ua.a_2 action, ua.a_2 action2, ua.a_2 action3, ua.a_2 action4, ua.a_2 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public final class SliderMenuItem extends MenuItem {
        public SliderMenuItem(ua.a_2 action, ua.a_2 action2, ua.a_2 action3, ua.a_2 action4, ua.a_2 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public final class CheckMenuItem extends MenuItem {
        public CheckMenuItem(ua.a_2 action, ua.a_2 action2, ua.a_2 action3, ua.a_2 action4, ua.a_2 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public final class HeaderMenuItem extends MenuItem {
        public HeaderMenuItem(ua.a_2 action, ua.a_2 action2, ua.a_2 action3, ua.a_2 action4, ua.a_2 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    /**
     * Every field is a supplier read on each bind, so items reflect current state.
     */
    public static class MenuItem {
        public final ua.a_2<String> label;
        public final ua.a_2<Integer> progress;
        public final ua.a_2<Boolean> enabled;
        public final ua.a_2<Boolean> visible;
        public final ua.a_2<Unit> onSelect;

        public MenuItem(ua.a_2 label, ua.a_2 progress, ua.a_2 action3, ua.a_2 action4, ua.a_2 onSelect, int i) {
            // Flag bit 8 replaces the given enabled supplier with a default one, and bit 0x10 does
            // the same for visible.
            ua.a_2 enabled = (i & 8) != 0 ? new ChoiceSupplier(2) : action3;
            ua.a_2 visible = (i & 0x10) != 0 ? new SettingValueProvider(5) : action4;
            this.label = label;
            this.progress = progress;
            this.enabled = enabled;
            this.visible = visible;
            this.onSelect = onSelect;
        }

        /**
         * The no-argument constructor always throws, so items must be built with suppliers.
         */
        public MenuItem() {
            throw null;
        }
    }

    public final class ListMenuItem extends MenuItem {
        public ListMenuItem(ua.a_2 action, ua.a_2 action2, ua.a_2 action3, ua.a_2 action4, ua.a_2 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

    public final class ButtonMenuItem extends MenuItem {
        public ButtonMenuItem(ua.a_2 action, ua.a_2 action2, ua.a_2 action3, ua.a_2 action4, ua.a_2 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }


    public final VodPlayActivity activity;
    public final VodPlayController playerState;

    public PlayerMenu(VodPlayActivity activity, VodPlayController VodPlayController) {
        this.activity = activity;
        this.playerState = VodPlayController;
    }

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
            View view = mInflater.inflate(R.layout.player_menu_item_row, parent, false);
            // The glass background applies only when that setting is on, which is the default.
            if (Settings2.glassMenu.getBoolean(true)) {
                View menuItemHolder = view.findViewById(R.id.menu_item_holder);
                menuItemHolder.setBackgroundResource(R.drawable.item_bg_selector_glass);

            }

            // Focus and click are enabled so rows can be chosen with a remote as well as touch.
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
            // Clears the strike-through bit, since recycled rows may keep flags from an earlier
            // item.
            label.setPaintFlags(label.getPaintFlags() & ~0x10);

            // Progress is read through Number, so the supplier must return a numeric value.
            itemViewHolder.progress.setProgress(((Number) menuItem.progress.b()).intValue());


            itemViewHolder.label.setText(menuItem.label.b());
            itemViewHolder.root.setOnClickListener(new ClickAction(menuItem, 5, this));

        }
    }

    public final class ActionMenuItem extends MenuItem {
        public ActionMenuItem(ua.a_2 action, ua.a_2 action2, ua.a_2 action3, ua.a_2 action4, ua.a_2 action5, int i) {
            super(action, action2, action3, action4, action5, i);
        }
    }

}
