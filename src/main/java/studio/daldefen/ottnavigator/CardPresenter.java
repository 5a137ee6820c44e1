package studio.daldefen.ottnavigator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import java.util.LinkedHashMap;
import java.util.Map;

import app.iptv.ActionDispatcher;
import app.ui.BaseActivity;
import kotlin.jvm.functions.Function1;

/**
 * A leanback presenter of plain text cards: a click on a card runs the action that the presenter
 * keeps for that card, with the activity.
 */
public class CardPresenter extends Presenter {
    public final BaseActivity activity;
    /** The action of each card, run with the activity when the card is clicked. */
    public final Map<CardItem, Function1> actions = new LinkedHashMap<>();
    public final ClickHandler clickHandler = new ClickHandler(this);

    public CardPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CardItem card = (CardItem) item;
        ((TextView) viewHolder.view).setText(card.title);
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionDispatcher(viewHolder, clickHandler, card, activity, 3).b();
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        viewHolder.view.setOnClickListener(null);
    }

    /** The holder of one card's view. */
    public static class CardViewHolder extends Presenter.ViewHolder {
        public CardViewHolder(View view) {
            super(view);
        }
    }

    /** Hands a card's click to its presenter's actions. */
    public static final class ClickHandler {
        public final CardPresenter owner;

        public ClickHandler(CardPresenter owner) {
            this.owner = owner;
        }
    }

    /** One card: its title. */
    public static final class CardItem {
        public final String title;

        public CardItem(String title) {
            this.title = title;
        }
    }
}
