// Stand-in for org.videolan.libvlc.util.Extensions: the file name extensions of video and audio.
package org.videolan.libvlc.util;

import java.util.Arrays;
import java.util.HashSet;

public final class Extensions {
    private Extensions() {
    }

    public static final HashSet<String> VIDEO = new HashSet<>(Arrays.asList(
            ".3g2", ".3gp", ".3gp2", ".3gpp", ".avi", ".divx", ".flv", ".m2t", ".m2ts", ".m4v", ".mkv",
            ".mov", ".mp4", ".mpeg", ".mpg", ".mts", ".ogm", ".ogv", ".ts", ".vob", ".webm", ".wmv"));
    public static final HashSet<String> AUDIO = new HashSet<>(Arrays.asList(
            ".aac", ".ac3", ".flac", ".m4a", ".mka", ".mp2", ".mp3", ".ogg", ".opus", ".wav", ".wma"));
}
