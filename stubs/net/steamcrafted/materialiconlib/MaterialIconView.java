// Stand-in for net.steamcrafted.materialiconlib.MaterialIconView: an icon view that shows each
// icon as a plain solid circle in its colour (no icon font is drawn); the icon code is kept.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {
    public int icon = -1;
    public int color = 0xFFFFFFFF;
    public final GradientDrawable shape = new GradientDrawable();

    public MaterialIconView(Context context) {
        this(context, null);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.shape.setShape(GradientDrawable.OVAL);
        this.shape.setColor(this.color);
        setImageDrawable(this.shape);
    }

    public void setIcon(int code) {
        this.icon = code;
        setContentDescription("icon " + code);
        invalidate();
    }

    public void setIcon(a_2.b_2 icon) {
        setIcon(icon.ordinal());
    }

    public void setColor(int color) {
        this.color = color;
        this.shape.setColor(color);
        invalidate();
    }

    public void setColorResource(int resId) {
        setColor(getContext().getColor(resId));
    }
}
