/*
 * A description view with its own layout whose startPreview and setLargePreview do nothing, so no
 * video preview is ever built or resized.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import appnovatica.tv.R;

public final class ShowDescriptionViewVod extends ShowDescriptionView {
    @Override
    public final void startPreview() {
    }

    public ShowDescriptionViewVod(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void setLargePreview(boolean isLarge) {
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.show_desc_view_vod;
    }
}
