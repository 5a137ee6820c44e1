/*
 * Holds icon views keyed by a string tag, so callers add an icon once and later find, show, hide
 * or remove it by that tag. getOrAddIconView does the work: it scans the children for the tag and
 * re-shows the first match. With no match, it builds a MaterialIconView sized, padded and spaced
 * from the item fields. The color comes from the caller or from the lazily computed default. The
 * addIcon overloads and the $default method forward to it, and removal and visibility changes use
 * the same linear tag scan. Changes to the size, padding and margin fields affect only icons
 * created afterwards.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.actions.DeferredInitTask;
import app.tasks.ActionClickListener;
import app.tasks.PlaybackActionTask;

import app.core.UiHelper;

import app.util.ObjectUtils;

import app.lang.Lazy;
import kotlin.Unit;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class StackedIconView extends LinearLayout {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * The default icon color is computed on first use and cached.
     */
    public final Lazy itemColorLazy;
    /**
     * Margin and padding start at 0 px; the size starts at 46 dp converted to pixels.
     */
    public int itemMargin;
    public int itemPadding;
    public int itemSize;

    public final int getItemMarginPx() {
        return this.itemMargin;
    }

    public final void setItemMarginPx(int i) {
        this.itemMargin = i;
    }

    public final int getItemPaddingPx() {
        return this.itemPadding;
    }

    public final void setItemPaddingPx(int i) {
        this.itemPadding = i;
    }

    public final int getItemSizePx() {
        return this.itemSize;
    }

    public final void setItemSizePx(int i) {
        this.itemSize = i;
    }

    public StackedIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.itemSize = UiHelper.dpToPx(46);
        this.itemColorLazy = new Lazy<>(new PlaybackActionTask(1, context));
        // In the layout editor a single sample icon fills the view.
        if (isInEditMode()) {
            MaterialIconView mv = new MaterialIconView(context);
            mv.setIcon(2016);
            mv.setColor(-1);
            mv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addView(mv, new LayoutParams(-1, -1));
        }
    }

    private final int getItemColor() {
        return ((Number) this.itemColorLazy.getValue()).intValue();
    }

    /** getOrAddIconView under the name that the icon callers use; the flags are the same. */
    public static View getOrAddIconView$default(StackedIconView stackedIconView, String str, int i, Integer iconColorOrNull, DeferredInitTask deferredClickCallbackOrNull, int i2) {
        return getOrAddIconView(stackedIconView, str, i, iconColorOrNull, deferredClickCallbackOrNull, i2);
    }

    public static View getOrAddIconView(StackedIconView stackedIconView, String str, int i, Integer iconColorOrNull, DeferredInitTask deferredClickCallbackOrNull, int i2) {
        View icon;
        MaterialIconView miv;
        // Flag bit 4 shows the icon; bits 8 and 16 drop the given color and click callback.
        int realVisibility = (i2 & 4) != 0 ? 0 : 8;
        if ((i2 & 8) != 0) {
            iconColorOrNull = null;
        }
        DeferredInitTask deferredInitTask = (i2 & 16) != 0 ? null : deferredClickCallbackOrNull;
        icon = null;
        // The first child with an equal tag wins, so any later duplicate is never reached.
        for (int index = 0; index < stackedIconView.getChildCount(); index++) {
            View childAt = stackedIconView.getChildAt(index);
            // A null child throws rather than being skipped.
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            if (ObjectUtils.areEqual(childAt.getTag(), str)) {
                icon = childAt;
                break;
            }
        }
        // For an existing icon only visibility is updated; the icon, color, click callback and
        // size passed on this call are ignored.
        if (icon != null) {
            icon.setVisibility(realVisibility);
            return icon;
        }
        MaterialIconView iconView = new MaterialIconView(stackedIconView.getContext());
        iconView.setVisibility(realVisibility);
        iconView.setTag(str);
        iconView.setIcon(i);
        miv = iconView;
        iconView.setColor(iconColorOrNull != null ? iconColorOrNull.intValue() : stackedIconView.getItemColor());
        miv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (deferredInitTask != null) {
            // Made clickable but not focusable, so it can be tapped without taking focus.
            miv.setClickable(true);
            miv.setFocusable(false);
            miv.setOnClickListener(new ActionClickListener(0, deferredInitTask));
        }
        miv.setPadding(stackedIconView.getItemPaddingPx(), stackedIconView.getItemPaddingPx(), stackedIconView.getItemPaddingPx(), stackedIconView.getItemPaddingPx());
        // Each item is a square of itemSize pixels, with equal margins on all sides.
        LayoutParams ip = new LayoutParams(stackedIconView.getItemSizePx(), stackedIconView.getItemSizePx());
        ip.setMargins(stackedIconView.getItemMarginPx(), stackedIconView.getItemMarginPx(), stackedIconView.getItemMarginPx(), stackedIconView.getItemMarginPx());
        Unit unit = Unit.INSTANCE;
        stackedIconView.addView(miv, ip);
        return miv;
    }

    /**
     * getOrAddIconView for an icon given as a material icon; flags as there (bit 4 shows it, 8
     * and 16 drop color and click). visibility is what the caller wants at start and is already
     * carried by bit 4.
     */
    public static View addIcon(StackedIconView stackedIconView, String tag, net.steamcrafted.materialiconlib.a_2.b_2 icon, int visibility, Integer iconColorOrNull, DeferredInitTask clickOrNull, int flags) {
        // The enum constant's ordinal is passed as the icon id, so changing the order of its
        // constants changes the icon drawn.
        return getOrAddIconView(stackedIconView, tag, icon.ordinal(), iconColorOrNull, clickOrNull, flags);
    }

    /** getOrAddIconView under the name that the channel status icons use. */
    public static View addIcon(StackedIconView stackedIconView, String tag, int icon, Integer iconColorOrNull, DeferredInitTask clickOrNull, int flags) {
        return getOrAddIconView(stackedIconView, tag, icon, iconColorOrNull, clickOrNull, flags);
    }

    /** setIconVisibilityByTag under the name that the channel status icons use. */
    public final void setIconVisibility(int visibility, String tag) {
        setIconVisibilityByTag(visibility, tag);
    }

    /**
     * Only the first child with a matching tag is removed; an unknown tag does nothing.
     */
    public final void removeIconByTag(String str) {
        View icon = null;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            if (ObjectUtils.areEqual(childAt.getTag(), str)) {
                icon = childAt;
                break;
            }
        }
        if (icon != null) {
            removeView(icon);
        }
    }

    /**
     * An unknown tag is ignored without error.
     */
    public final void setIconVisibilityByTag(int i, String str) {
        View icon = null;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            if (ObjectUtils.areEqual(childAt.getTag(), str)) {
                icon = childAt;
                break;
            }
        }
        if (icon != null) {
            icon.setVisibility(i);
        }
    }
}
