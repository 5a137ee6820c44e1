// Stand-in for AndroidSVG's renderer (obfuscated o3.g_2). A renderer is not rebuilt here: it keeps
// the canvas (a), the document (b) and its state stacks, and G draws nothing, so the bitmap stays
// clear.
package o3;

import android.graphics.Canvas;

import java.util.Stack;

public final class g_2 {
    public Canvas a;
    public f_2 b;
    public g_3 c;
    public Stack<g_3> d;
    public Stack<Object> e;
    public Stack<Object> f;

    /** Applies a style to the state: the stand-in keeps only visibility (on by default). */
    public void S(g_3 state, f_2.d0_2 style) {
        state.h = true;
    }

    /** Saves the canvas. */
    public void P() {
        if (a != null) {
            a.save();
        }
    }

    /** Renders the root into the viewport: nothing is drawn. */
    public void G(f_2.e0_2 root, f_2.a_2 viewPort, f_2.a_2 viewBox, e_2 rules) {
    }

    /** Restores the canvas. */
    public void O() {
        if (a != null) {
            a.restore();
        }
    }

    /** The drawing state: f the viewport, h whether it is visible. */
    public static final class g_3 {
        public f_2.a_2 f;
        public boolean h;

        public g_3() {
        }

        public g_3(g_3 other) {
            this.f = other.f;
            this.h = other.h;
        }
    }
}
