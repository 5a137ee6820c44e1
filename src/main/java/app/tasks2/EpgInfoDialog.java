/*
 * Dialog presenting one programme's description, an optional poster and, over the player, a row of
 * player controls. setupDialog first switches layoutRes to the vertical layout on a vertical
 * screen, since layoutId reports that field and super.setupDialog comes after. It then sets one of
 * two description widgets to show only the current item and loads the programme image into the
 * poster view when allowed. It wires the buttons for a PlayerActivity in playerMode or hides the
 * row otherwise, and shows the dialog last, after every view is set up.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import app.tasks.ClickListener;
import app.tasks.ControlClickListener;
import app.core.DeviceInfo;
import app.core.UiHelper;
import app.lang.Lazy;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.epg2.Epg;
import app.actions.StreamFilter;
import app.settings.Settings2;
import app.folder.VodNode;
import app.ui.PosterTransformation;
import app.ui.WallpaperPicker;
import app.model2.Channel2;

public final class EpgInfoDialog extends app.tasks2.BaseDialog {

    /**
     * Passed to the description widget; a VodNode on a phone selects the horizontal widget.
     */
    public final Object item;

    /**
     * Its image fills the poster and its key finds the channel button's channel. A null program
     * hides the poster, the properties button and the channel button.
     */
    public final Epg program;

    /**
     * The button row is kept only when this is true and the activity is a PlayerActivity;
     * otherwise the row is hidden.
     */
    public final boolean playerMode;

    public int layoutRes;

    public EpgInfoDialog(Object item, Epg program, boolean playerMode) {
        super(19);
        this.item = item;
        this.program = program;
        this.playerMode = playerMode;
        layoutRes = R.layout.epg_info_widget;
    }

    @Override
    public int layoutId() {
        return layoutRes;
    }

    @Override
    public void setupDialog(Activity activity) {
        boolean isMainFlagSet = UiHelper.mainFlag;
        if (UiHelper.isVerticalLayout(activity)) {
            layoutRes = R.layout.epg_info_widget_vert;
        }
        super.setupDialog(activity);
        Dialog d_ = dialog;
        if (d_ == null) d_ = null;
        View view = d_.findViewById(R.id.click_catcher);
        view.setOnClickListener(new ControlClickListener(1, this));
        Dialog d_1 = dialog;
        if (d_1 == null) d_1 = null;
        ShowDescriptionView widgetH = (ShowDescriptionView) d_1.findViewById(R.id.epg_info_widget_h);
        Dialog d_2 = dialog;
        if (d_2 == null) d_2 = null;
        ShowDescriptionView widgetV = (ShowDescriptionView) d_2.findViewById(R.id.epg_info_widget_v);
        Object item = this.item;
        ShowDescriptionView shown;
        chooseWidget: {
            // A VodNode on a phone takes the horizontal widget. Any other item, or a VodNode on
            // another device, takes the vertical one and hides the horizontal one.
            if (item instanceof VodNode) {
                Lazy lazy = DeviceInfo.app;
                if (DeviceInfo.isPhone()) {
                    widgetH.setVisibility(0);
                    widgetV.setVisibility(8);
                    shown = widgetH;
                    break chooseWidget;
                }
            }
            widgetH.setVisibility(8);
            widgetV.setVisibility(0);
            View currentShowBlock = widgetV.currentShowBlock;
            // The vertical widget's current-show block loses its margins and fills its parent (-1
            // is MATCH_PARENT), and the widget's own poster is switched off.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) (currentShowBlock != null ? currentShowBlock.getLayoutParams() : null);
            lp.setMargins(0, 0, 0, 0);
            lp.width = -1;
            lp.height = -1;
            widgetV.setPosterAllowed(false);
            shown = widgetV;
        }
        // With no previous or next shows, hints or video preview, the widget shows the current
        // entry alone.
        shown.setMaxPrevShows(0);
        shown.setMaxNextShows(0);
        shown.setWithHints(false);
        shown.setVideoPreviewAllowed(false);
        ShowDescriptionView.requestUpdate(shown, item, null, 14);
        Dialog d_3 = dialog;
        if (d_3 == null) d_3 = null;
        ImageView poster = (ImageView) d_3.findViewById(R.id.epg_info_poster);
        Epg program = this.program;
        if (poster != null) {
            // The poster shows only for a programme with a non-null image while HIDE_POSTERS reads
            // false; 8 hides it as View.GONE.
            if ((program != null ? program.image : null) != null && !Settings2.HIDE_POSTERS.getBoolean(true)) {
                poster.setVisibility(0);
                String s_1;
                // With StreamFilter enabled a random wallpaper URI replaces the programme image,
                // and a null URI leaves the request data null.
                if (StreamFilter.enabled) {
                    Uri uri = WallpaperPicker.pickRandom();
                    s_1 = uri != null ? uri.toString() : null;
                } else {
                    s_1 = program.image;
                }
                w2.ImageEngine imageLoader = w2.ImageEngineProvider.get(poster.getContext());
                g3.ImageRequest.Builder requestBuilder = new g3.ImageRequest.Builder(poster.getContext());
                requestBuilder.data = s_1;
                requestBuilder.target(poster);
                requestBuilder.crossfade(true);
                // PosterTransformation is the one transformation given to the request.
                requestBuilder.transformations = l3.Transformations.copyOf(ia.i.q0(new j3.Transformation[]{new PosterTransformation()}));
                imageLoader.enqueue(requestBuilder.build());
            } else {
                poster.setVisibility(8);
            }
        }
        Dialog d_4 = dialog;
        if (d_4 == null) d_4 = null;
        View buttonsRow = d_4.findViewById(R.id.epg_info_buttons_row);
        if (playerMode) {
            if (activity instanceof PlayerActivity) {
                Dialog d_5 = dialog;
                if (d_5 == null) d_5 = null;
                View[] arViews = new View[1];
                // Each button gets the focus animator before its listener; btn_ar, btn_tracks and
                // btn_codecs are wired whenever the row is kept.
                View v = arViews[0] = d_5.findViewById(R.id.btn_ar);
                UiHelper.applyFocusAnimator(arViews);
                v.setOnClickListener(new app.tasks2.ClickDispatcher(0, activity));
                Dialog d_6 = dialog;
                if (d_6 == null) d_6 = null;
                View[] trackViews = new View[1];
                View v_1 = trackViews[0] = d_6.findViewById(R.id.btn_tracks);
                UiHelper.applyFocusAnimator(trackViews);
                v_1.setOnClickListener(new ClickListener(1, activity));
                Dialog d_7 = dialog;
                if (d_7 == null) d_7 = null;
                View[] codecViews = new View[1];
                View v_2 = codecViews[0] = d_7.findViewById(R.id.btn_codecs);
                UiHelper.applyFocusAnimator(codecViews);
                v_2.setOnClickListener(new app.tasks2.ActionClickListener3(activity, 0));
                Dialog d_8 = dialog;
                if (d_8 == null) d_8 = null;
                View v_3 = d_8.findViewById(R.id.btn_props);
                // The properties button needs a programme; without one it is hidden instead of
                // wired.
                if (program != null) {
                    UiHelper.applyFocusAnimator(v_3);
                    v_3.setOnClickListener(new app.tasks2.ActionClickListener4(activity, 0, this));
                } else {
                    v_3.setVisibility(8);
                }
                Dialog d_9 = dialog;
                if (d_9 == null) d_9 = null;
                ChannelIconView iconView = (ChannelIconView) d_9.findViewById(R.id.btn_ch);
                if (program == null) {
                    iconView.setVisibility(8);
                } else {
                    TaskScheduler.instance.getClass();
                    // The channel button appears only when the programme's key resolves to a
                    // channel in the scheduler's channel source. Tapping it hands that channel and
                    // the activity to ActionClickListener5.
                    Channel2 channel = EpgRepository.findChannel(TaskScheduler.channelSource, program.key);
                    if (channel == null) {
                        iconView.setVisibility(8);
                    } else {
                        UiHelper.applyFocusAnimator(iconView);
                        iconView.bindChannel(channel);
                        iconView.setOnClickListener(new app.tasks2.ActionClickListener5(channel, 0, activity));
                    }
                }
            } else {
                buttonsRow.setVisibility(8);
            }
        } else {
            buttonsRow.setVisibility(8);
        }
        // Shown last, so the dialog appears with every view already set up.
        ActivityDialog d_10 = dialog;
        if (d_10 == null) d_10 = null;
        d_10.show();
    }

    /** Shows the dialog over the player, as show does. */
    public final void open(android.app.Activity activity) {
        show(activity);
    }

    /** A tap on the dialog's click catcher (the area around the info) closes it. */
    public final void onActionClick() {
        dismiss();
    }
}
