// Stand-in for org.videolan.libvlc.LibVLC: the engine instance with its options and user agent.
// There is no native engine here.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    public final Context context;
    public final List<String> options;
    public String userAgentName;
    public String userAgentHttp;
    public boolean released;
    /** Whether the engine loaded; the stand-in has nothing to load, so it always has. */
    public final boolean loaded = true;

    /** The engine's version text. */
    public static String version() {
        return "stand-in";
    }

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<>();
    }

    public LibVLC(Context context) {
        this(context, null);
    }

    public void setUserAgent(String name, String http) {
        this.userAgentName = name;
        this.userAgentHttp = http;
    }

    public void release() {
        this.released = true;
    }
}
