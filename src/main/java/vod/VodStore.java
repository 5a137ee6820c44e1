package vod;

import app.epg2.Epg;

/**
 * The VOD catalogue's helpers for the entries that its JSON lists give.
 */
public final class VodStore {
    private VodStore() {
    }

    /**
     * Completes an entry's details from the text found for it.
     */
    public static final class Detector {
        private Detector() {
        }

        /**
         * An entry with no description of its own takes the text found for it (its own, or the
         * list's shared one); the language is the one the text is shown in.
         */
        public static void detect(Epg info, String text, Object hint, String language) {
            if (text == null || text.isEmpty()) {
                return;
            }
            String own = info.description;
            if (own == null || own.isEmpty()) {
                info.setDescription(text);
            }
        }
    }
}
