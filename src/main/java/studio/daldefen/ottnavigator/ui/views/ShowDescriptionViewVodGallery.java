/*
 * A description view with its own layout whose startPreview and setLargePreview do nothing. Its
 * constructor always allows the poster and disallows manual scrolling of the description.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import appnovatica.tv.R;

public final class ShowDescriptionViewVodGallery extends ShowDescriptionView {
    public ShowDescriptionViewVodGallery(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setPosterAllowedAlways(true);
        setDescriptionManualScrollAllowed(false);
    }

    @Override
    public final void startPreview() {
    }

    @Override
    public void setLargePreview(boolean isLarge) {
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.show_desc_view_vod_gallery;
    }
}
