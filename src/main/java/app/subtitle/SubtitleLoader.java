package app.subtitle;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Collects the subtitles found for the playing item and hands the list to its listener. */
public final class SubtitleLoader {
    public final Function1 listener;

    public SubtitleLoader(Function1 listener) {
        this.listener = listener;
    }

    /** Hands one found list to the loader's listener, on the thread that runs it. */
    public static final class Delivery implements Runnable {
        public final List subtitles;
        public final SubtitleLoader loader;

        public Delivery(List subtitles, SubtitleLoader loader) {
            this.subtitles = subtitles;
            this.loader = loader;
        }

        @Override
        public final void run() {
            this.loader.listener.invoke(this.subtitles);
        }
    }
}
