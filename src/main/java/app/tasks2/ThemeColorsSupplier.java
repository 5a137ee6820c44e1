/*
 * Runs one of two actions on a ModalController, chosen by mode. Mode 0 reloads the controller
 * through ModalController.load with null arguments and 31, then returns Unit. Any other mode reads
 * the theme's fg_normal and fg_highlight colors from the controller's context and returns them, in
 * that order, as a Pair of Integers.
 */
package app.tasks2;

import android.content.res.TypedArray;
import android.graphics.Color;

import appnovatica.tv.R;

import app.lang.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThemeColorsSupplier implements Function0 {
    public final int mode;
    public final ModalController owner;

    public ThemeColorsSupplier(ModalController loader, int mode) {
        this.mode = mode;
        this.owner = loader;
    }

    @Override
    public final Object invoke() {
        ModalController loader;
        switch (this.mode) {
            case 0:
                loader = this.owner;
                ModalController.load(loader, null, null, null, null, 31);
                return Unit.INSTANCE;
            default:
                loader = this.owner;

                // reads the normal and highlighted foreground colors of the theme
                int[] colorPair = {R.attr.fg_normal, R.attr.fg_highlight};
                TypedArray typedArray = loader.context.obtainStyledAttributes(colorPair);
                // Indexes 0 and 1 follow the order of the attribute array. A color missing from
                // the theme falls back to Color.WHITE.
                int fgNormal = typedArray.getColor(0, Color.WHITE);
                int fgHighlight = typedArray.getColor(1, Color.WHITE);
                // recycle comes after both reads because a TypedArray must not be used once
                // recycled.
                typedArray.recycle();

                return new Pair(Integer.valueOf(fgNormal), Integer.valueOf(fgHighlight));
        }
    }
}
