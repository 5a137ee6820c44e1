package app.media.codec;

/** The owner of a drawn video surface: the renderer that draws it and can be asked to redraw. */
public final class RecognizerFactory {
    public final Renderer renderer;

    public RecognizerFactory(Renderer renderer) {
        this.renderer = renderer;
    }

    /** Draws the surface's frames; redraw draws the current frame again. */
    public interface Renderer {
        void redraw();
    }
}
