/*
 * Binds VodNode episodes to cards built from the vod_screen_item_episode layout. Each bind loads a
 * poster when the node has one and writes a title line from the episode number, subtitle and part.
 * It also shows a seen marker whose alpha depends on a stored value compared with the node's
 * duration, and it wires click, long-click and focus listeners. Every bound card shares the
 * navigator, title view and series title from the constructor: the navigator goes to the click
 * listeners, the other two to the focus listener.
 */
package app.tasks2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appnovatica.tv.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

import app.grid.ItemPresenter;
import app.channels.ChannelUtils;
import app.channels.Closeables;
import app.folder.VodNode;
import app.ui.actions.PlainVodFragment;
import app.units.UnitLabels;
import player.StringFormat;

public final class EpisodeCardPresenter extends ItemPresenter {
    public final d1.q_2 navigator;
    public final TextView titleView;
    public final String seriesTitle;

    public EpisodeCardPresenter(d1.q_2 navigator, TextView titleView, String seriesTitle, LayoutInflater layoutInflater, MenuAction menuAction) {
        super(layoutInflater, R.layout.vod_screen_item_episode, menuAction);
        this.navigator = navigator;
        this.titleView = titleView;
        this.seriesTitle = seriesTitle;
    }

    @Override
    public final void bindItem(androidx.leanback.widget.Presenter.ViewHolder viewHolder, Object obj) {
        PlainVodFragment.VodHolder vodHolder = (PlainVodFragment.VodHolder) viewHolder;
        VodNode vodNode = (VodNode) obj;
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(130850473639936L, strArr);
        Closeables.hiddenString(130859063574528L, strArr);
        // The "bdi" attribute wins over info.ratingLabel as the poster source. With neither, the
        // poster view is hidden.
        String str = vodNode.getAttribute("bdi");
        if (str == null) {
            str = vodNode.info.ratingLabel;
        }
        if (str != null) {
            vodHolder.poster.setVisibility(0);
            ImageView imageView = vodHolder.poster;
            w2.ImageEngine imageLoader = w2.ImageEngineProvider.get(imageView.getContext());
            // The request targets the poster view with a crossfade and is queued on the engine
            // obtained for the view's context.
            g3.ImageRequest.Builder requestBuilder = new g3.ImageRequest.Builder(imageView.getContext());
            requestBuilder.data = str;
            requestBuilder.target(imageView);
            requestBuilder.crossfade(true);
            imageLoader.enqueue(requestBuilder.build());
        } else {
            vodHolder.poster.setVisibility(8);
        }
        MaterialIconView materialIconView = vodHolder.posterNone;
        TextView textView = vodHolder.title;
        View view = vodHolder.seenView;
        View view2 = vodHolder.root;
        materialIconView.setIcon(vodNode.getCode());
        textView.setVisibility(0);
        int episode = vodNode.info.episode;
        // An episode of zero or less is left out of the title rather than shown as 0.
        String formatNumber = episode > 0 ? StringFormat.formatNumber(episode, ".") : null;
        String subtitle = ba.v_2.Q(vodNode.info.subtitle);
        int part = vodNode.info.part;
        // The title is built from the formatted episode, the subtitle and, only when part is
        // positive, the part with "[" and "]". These are joined through a string from
        // Closeables.hiddenString, with 62 as the last argument.
        textView.setText(ia.q_2.a0(ia.i.l0(new String[]{formatNumber, subtitle, part > 0 ? android.support.v4.media.a_2.i(part, "[", "]") : null}),
                Closeables.hiddenString(130880538411008L, strArr), null, null, null, 62));
        Integer findStoredId = ChannelUtils.findStoredId(vodNode, null, 2);
        // The seen marker shows only when findStoredId returns a value for the node.
        view.setVisibility(findStoredId != null ? 0 : 8);
        // mostly watched items are drawn brighter than partly watched ones
        if (findStoredId == null || findStoredId.intValue() < Math.abs(vodNode.info.endTime - vodNode.info.startTime) / 1000 * 0.8f) {
            if (findStoredId != null) {
                view.setAlpha(0.4f);
            }
        } else {
            view.setAlpha(0.8f);
        }
        d1.q_2 nav = this.navigator;
        view2.setOnClickListener(new ActionClickListener5(nav, 6, vodNode));
        view2.setOnLongClickListener(new LongClickHandler2(nav, 1, vodNode));
        // The view's current focus listener is read and handed to FocusCapitalizeListener along
        // with the title view and series title.
        View.OnFocusChangeListener focusChangeListener = view2.getOnFocusChangeListener();
        view2.setOnFocusChangeListener(new FocusCapitalizeListener(this.titleView, this.seriesTitle, focusChangeListener));
    }
}
