/*
 * Holds measured properties of a playing stream and renders them as a list of short labels styled
 * for the UI. describe reads the STREAM_INFO_MODE setting on each call. "hd" shows coarse labels:
 * the resolution class, frame rate, bitrate and a DVR marker. "num" adds the exact size, codec,
 * profile, channel layout, track counts and an hours/minutes duration. Any other value yields an
 * empty string. Every field is nullable, and each label is built only when its own field passes
 * its check.
 */
package app.streams;

import app.ranges.IntProgression;

import android.content.Context;

import appnovatica.tv.R;

import app.serial.v_2;

import app.settings.Settings2;

import b4.b_2;

import app.lang.Pair;

import ia.i;

import java.util.List;
import java.util.Locale;

import player.StringFormat;

import app.core.UiHelper;

public final class StreamDetails {
    // Setting values handled here:
    // - "hd"   => show high definition information (resolution label only)
    // - "num"  => show full / numeric detail information
    // Any other value hides the additional stream information.
    public final String codec;
    public final Integer audioTracks;
    public final Integer bitrate;
    public final Integer channels;
    public final String profile;
    public final Double frameRate;
    /**
     * describe reads the width from e and the height from j. It ignores this pair unless both
     * sides are at least 1.
     */
    public final Pair<Integer, Integer> resolution;
    public final Integer subtitleTracks;
    public final Integer videoTracks;
    /**
     * describe divides this by 60 000 to get whole minutes.
     */
    public final Long duration;

    // Each set bit in defaultsMask replaces the matching argument with null.
    public StreamDetails(
            Pair resolution,
            Integer bitrate,
            Double frameRate,
            Integer channels,
            Integer audioTracks,
            Integer videoTracks,
            Integer subtitleTracks,
            int defaultsMask
    ) {
        // Example: mask 0x42 nulls bitrate and subtitleTracks. codec, profile and duration are
        // always null through this constructor.
        this((defaultsMask & 1) != 0 ? null : resolution,
                (defaultsMask & 2) != 0 ? null : bitrate,
                (defaultsMask & 4) != 0 ? null : frameRate,
                (defaultsMask & 8) != 0 ? null : channels,
                (defaultsMask & 0x10) != 0 ? null : audioTracks,
                (defaultsMask & 0x20) != 0 ? null : videoTracks,
                (defaultsMask & 0x40) != 0 ? null : subtitleTracks,
                null, null, null);
    }

    public StreamDetails(
            Pair<Integer, Integer> resolution,
            Integer bitrate,
            Double frameRate,
            Integer channels,
            Integer audioTracks,
            Integer videoTracks,
            Integer subtitleTracks,
            String codec,
            String profile,
            Long duration
    ) {
        this.resolution = resolution;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.channels = channels;
        this.audioTracks = audioTracks;
        this.videoTracks = videoTracks;
        this.subtitleTracks = subtitleTracks;
        this.codec = codec;
        this.profile = profile;
        this.duration = duration;
    }

    public final CharSequence describe(Context ctx) {
        // Current display mode setting; null when it is neither "hd" nor "num".
        String displayMode = Settings2.STREAM_INFO_MODE.getString(true);
        // Any other value, including null, is dropped here, so the early return below gives an
        // empty string.
        if (b_2.e(displayMode, "hd") || b_2.e(displayMode, "num")) {
            // keep existing displayMode
        } else {
            displayMode = null;
        }

        if (displayMode == null) return "";

        boolean displayApiBroken = UiHelper.displayApiBroken;
        Integer width = null, height = null;
        // Resolve resolution string according to display mode.
        String resolutionLabel = null;
        // A missing size, or a side of zero or less, leaves resolutionLabel null, so no resolution
        // token appears.
        if (resolution != null && resolution.e >= 1 && resolution.j >= 1) {
            width = resolution.e;
            height = resolution.j;

            // Example in hd mode: height 1080 gives "fhd" and then "FHD". The width plays no part.
            if (displayMode.equals("hd")) {
                // Map height to a human label (e.g., HD, FHD, 4K)
                resolutionLabel = QualityHelper.heightToLabel(height).toUpperCase(Locale.ROOT);
            } else if (displayMode.equals("num")) {
                // Only the exact landscape sizes listed get a p-label. A size such as 1024x576, or
                // a rotated 1080x1920, falls to the default and shows both sides joined by a
                // multiplication sign.
                switch (width + "x" + height) {
                    case "1280x720":
                        resolutionLabel = "720p";
                        break;
                    case "1920x1080":
                        resolutionLabel = "1080p";
                        break;
                    case "2560x1440":
                        resolutionLabel = "1440p";
                        break;
                    case "3840x2160":
                        resolutionLabel = "2160p";
                        break;
                    case "7680x4320":
                        resolutionLabel = "4320p";
                        break;
                    default:
                        resolutionLabel = width + "×" + height;
                }
            }
        }

        // Codec/profile: only show codec in detailed mode (num). Profile shown only in num mode when available.
        String codecLabel = null;
        if (displayMode.equals("num")) {
            codecLabel = codec;
        }

        // Frame rate
        String fpsLabel = null;
        // Rates of 1 or below are treated as unknown and produce no token.
        if (frameRate != null && frameRate > 1) {
            fpsLabel = String.valueOf(v_2.G(frameRate));
        }

        // Bitrate: show Mbps rounded to 1 decimal place (only when above 1024)
        String bitrateLabel = null;
        if (bitrate != null && bitrate > 1024) {
            // The bitrate is divided by 1024 twice and rounded to tenths with Math.rint, which
            // rounds halves to even. Example: 5 000 000 gives about 4.768, rint(47.68) is 48, and
            // the label is "4.8Mbps".
            double mbps = (double) bitrate / 1024 / 1024;
            mbps = Math.rint(mbps * 10) / 10.0;
            bitrateLabel = mbps + "Mbps";
        }

        // Audio channels: show only in detailed mode
        String channelsLabel = null;
        if (displayMode.equals("num") && channels != null) {
            // 1 gives "mono" and 8 gives "7.1". Values in the 6-to-7 progression give "5.1".
            // Values in the 2-to-5 progression, as well as 0, negatives and counts above 8, give
            // no token.
            if (channels == 1) {
                channelsLabel = "mono";
            } else if (new IntProgression(2, 5, 1).contains(channels)) {
                channelsLabel = null;
            } else if (new IntProgression(6, 7, 1).contains(channels)) {
                channelsLabel = "5.1";
            } else if (channels == 8) {
                channelsLabel = "7.1";
            }
        }

        // Codec profile shown next to codec label
        String profileLabel = null;
        if (displayMode.equals("num") && profile != null) {
            profileLabel = profile;
        }

        // Track counts: display only when more than one track and in num mode
        String videoTracksLabel = null;
        // Counts show only from 2 upward, each after its fixed symbol prefix. A single track adds
        // nothing.
        if (displayMode.equals("num") && videoTracks != null && videoTracks > 1) {
            videoTracksLabel = "\ud83d\udcf9" + videoTracks;
        }
        String audioTracksLabel = null;
        if (displayMode.equals("num") && audioTracks != null && audioTracks > 1) {
            audioTracksLabel = "\ud83d\udd09" + audioTracks;
        }
        String subtitleTracksLabel = null;
        if (displayMode.equals("num") && subtitleTracks != null && subtitleTracks > 1) {
            subtitleTracksLabel = "\ud834\udf41" + subtitleTracks;
        }

        // Duration: In HD mode show a generic DVR label; otherwise show hours/minutes
        String durationLabel = null;
        if (duration != null && duration >= 1) {
            if (displayMode.equals("hd")) {
                durationLabel = "DVR";
            } else {
                // Example: 5 400 000 gives 90 minutes, so hours 1 and remMinutes 30 go to the
                // two-part format. 7 200 000 gives exactly 2 hours and takes the hours-only
                // branch. Anything under 60 000 yields 0 minutes in the minutes-only branch.
                int minutes = (int) (duration / 60_000);
                int hours = minutes / 60;
                int remMinutes = minutes % 60;
                if (hours > 0 && remMinutes > 0) {
                    durationLabel = StringFormat.concat(hours, "«", remMinutes, "h", "m");
                } else if (hours > 0) {
                    durationLabel = android.support.v4.media.a_2.i(hours, "«", "h");
                } else {
                    durationLabel = android.support.v4.media.a_2.i(remMinutes, "«", "m");
                }
            }
        }

        // Tokens keep this fixed order. Unset labels are passed as null entries in the array given
        // to i.l0.
        List<String> tokens = i.l0(new String[]{resolutionLabel, codecLabel, fpsLabel, bitrateLabel, channelsLabel, profileLabel, videoTracksLabel, audioTracksLabel, subtitleTracksLabel, durationLabel});

        // The colors come from the fg_normal and bg_light theme attributes of ctx, so describe
        // needs a themed Context.
        return UiHelper.buildSpannedList(
                tokens,
                null,
                UiHelper.getCachedColor(ctx, R.attr.fg_normal),
                UiHelper.getCachedColor(ctx, R.attr.bg_light),
                0.3,
                null,
                146
        );
    }
}
