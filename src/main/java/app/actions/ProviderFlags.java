package app.actions;

import app.channels.PlaybackEvents;

/**
 * The app's load and check state as bits: 1 no network, 2 live channels loaded, 4 loaded from the
 * cache, 8 settings applied, 0x10 refresh running, 0x40 premium checked, 0x80 VOD loaded, 0x100
 * load failed; higher bits record failed integrity checks.
 */
public final class ProviderFlags {
    public static volatile int flags;

    private ProviderFlags() {
    }

    /**
     * Sets or clears the bits, and tells the listeners when that changed anything.
     */
    public static void set(int bits, boolean on) {
        int updated = on ? flags | bits : flags & ~bits;
        if (updated != flags) {
            flags = updated;
            for (PlaybackEvents.Listener listener : PlaybackEvents.listeners) {
                listener.onRefresh();
            }
        }
    }

    /**
     * The bits in hex, for the device info line.
     */
    public static String describe() {
        return " [" + Integer.toHexString(flags) + "]";
    }
}
