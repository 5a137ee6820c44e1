/*
 * Sizes the video preview and poster of a horizontal description layout to a fixed dp box, and
 * builds the preview surface lazily. startPreview first adds a transparent video surface to the
 * media holder, once per view. It then sizes the poster, also once, and finally hands over to the
 * base class. setLargePreview switches the box between 220x120 and 352x192 dp and resizes the
 * holder and poster. Both methods read the same width and height fields, so calling
 * setLargePreview before startPreview decides the size the surface is created at.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import appnovatica.tv.R;

import app.util.ObjectUtils;

import app.core.UiHelper;

public final class ShowDescriptionViewHor extends ShowDescriptionView {
    /**
     * The preview box is kept in dp and converted to pixels at each use; these defaults equal the
     * sizes that setLargePreview(false) sets.
     */
    public int largePreviewHeight = 120;
    public int largePreviewWidth = 220;

    public ShowDescriptionViewHor(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setPosterAllowedAlways(true);
    }

    @Override
    public final void startPreview() {
        // The preview is built only when allowed and when the show-preview flag is exactly true,
        // so a null value counts as off. The flag set on the next line stops a second surface
        // being added on later calls.
        if (getVideoPreviewAllowed() && ObjectUtils.areEqual(getShowVideoPreview(), true) && !getMediaVideoSizeInitialized()) {
            setMediaVideoSizeInitialized(true);
            ViewGroup mediaHolder = (ViewGroup) findViewById(R.id.media_holder);
            // Only the holder's width is set here; the surface's own layout params give the
            // height.
            mediaHolder.getLayoutParams().width = UiHelper.dpToPx(this.largePreviewWidth);
            SurfaceView view;
            // Codecs 1, 3 and 6 render to a plain SurfaceView; others get a VideoView made inert so
            // it takes no clicks or focus.
            switch (getCodecForPreview()) {
                case 1:
                case 3:
                case 6:
                    view = new SurfaceView(getContext());
                    break;
                default:
                    VideoView videoView = new VideoView(getContext());
                    videoView.setClickable(false);
                    videoView.setFocusable(false);
                    videoView.setEnabled(false);
                    view = videoView;
                    break;
            }
            // The surface is added fully transparent and as a media overlay above other surfaces,
            // so nothing of it shows until its alpha is raised.
            view.setZOrderMediaOverlay(true);
            view.setAlpha(0.0f);
            setVideoPreview(view);
            mediaHolder.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this.largePreviewHeight), Gravity.CENTER));
        }
        // Poster sizing has its own one-time flag, so it runs even when video preview is off. The
        // flag is set even with no poster or no layout params, so that case is not retried.
        if (!getMediaSizeInitialized()) {
            View v = getPoster();
            if (v != null) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (lp != null) {
                    lp.width = UiHelper.dpToPx(this.largePreviewWidth);
                    lp.height = UiHelper.dpToPx(this.largePreviewHeight);
                }
            }
            setMediaSizeInitialized(true);
        }
        // The base start runs on every call, after both one-time sizing steps.
        super.startPreview();
    }

    @Override
    public void setLargePreview(boolean large) {
        set_largePreview(large);
        // For example, large=true gives a 352x192 dp box and false gives 220x120.
        this.largePreviewWidth = get_largePreview() ? 352 : 220;
        this.largePreviewHeight = get_largePreview() ? 192 : 120;
        View holder = getHolder();
        // The holder gets only the new height; its width is left as the layout defines it.
        ViewGroup.LayoutParams lp = holder.getLayoutParams();
        if (lp != null) {
            lp.height = UiHelper.dpToPx(this.largePreviewHeight);
        }
        View poster = getPoster();
        // With no poster, only the holder is resized.
        if (poster == null) {
            return;
        }
        ViewGroup.LayoutParams lp2 = poster.getLayoutParams();
        if (lp2 != null) {
            lp2.width = UiHelper.dpToPx(this.largePreviewWidth);
            lp2.height = UiHelper.dpToPx(this.largePreviewHeight);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.show_desc_view_h;
    }
}
