package app.model2;

import app.actions.StreamFilter;
import app.core.NodeComparators;
import app.epg2.Epg;

import app.epg.EpgHolder;

import java.io.Serializable;

/**
 * Comparison is delegated to NodeComparators, so ordering rules live there and need not agree with
 * equals.
 */
public final class Show implements Serializable, Comparable<Object> {
    public int type = 0;
    public final String channelId;
    // channelId under the name that the archive action reads.
    public final String channelKey;
    public final int startSec;
    public final int endSec;
    public String title;
    public String customTitle;
    public int season;
    public int episode;
    public String episodeTitle;
    public String description;

    public transient Epg epg;
    /** The same programme, under the name that the player HUD reads its description from. */
    public transient Epg source;
    /** The show's id in the logs: its start, in seconds, which tells the shows of a channel apart. */
    public long id;

    public Show(String title, int startSec, int endSec, String channelId) {
        this.title = title;
        this.startSec = startSec;
        this.endSec = endSec;
        this.channelId = channelId;
        this.channelKey = channelId;
        this.id = startSec;
    }

    public Show(Epg epg) {
        this.title = epg.title;
        // Epg times are milliseconds and are truncated to whole seconds, so sub-second parts are
        // lost and getStartMillis will not round-trip them.
        this.startSec = (int) (epg.startTime / 1000);
        this.endSec = (int) (epg.endTime / 1000);
        this.channelId = epg.key;
        this.channelKey = epg.key;
        this.description = epg.getDescription();
        this.season = epg.season;
        this.episode = epg.episode;
        this.episodeTitle = epg.subtitle;

        this.epg = epg;
        this.source = epg;
        this.id = startSec;

        // Registration happens only for shows built from an Epg; the title constructor never
        // registers.
        EpgHolder.register(this);
    }

    /** True for the placeholder of a time slot without EPG (kind 6, see getCurrentProgram). */
    public final boolean isEmpty() {
        return type == 6;
    }

    public final long getStartMillis() {
        // The 1000L literal widens before multiplying, so large second counts do not overflow int.
        return startSec * 1000L;
    }

    public final long getEndMillis() {
        return endSec * 1000L;
    }

    /** The start in milliseconds, under the name that the player's previous-programme step uses. */
    public final long getTime() {
        return getStartMillis();
    }

    /** toProgramme under the name that the player uses. */
    public final Epg getProgramme() {
        return toProgramme();
    }

    public final int getDurationSec() {
        // Negative when endSec precedes startSec; no check is made.
        return endSec - startSec;
    }

    /** The duration in milliseconds, under the name that the player uses. */
    public final long getDuration() {
        return getDurationMillis();
    }

    /** The point that playback of this show reaches when it ends: its end in milliseconds. */
    public final long getPosition() {
        return getEndMillis();
    }

    /** The show's span in milliseconds, the same as its duration. */
    public final long getSpan() {
        return getDurationMillis();
    }

    public final long getDurationMillis() {
        return getEndMillis() - getStartMillis();
    }

    /** The programme's description, as the search rows show it under the title. */
    public final String getSummary() {
        return description;
    }

    /** The texts that a channel search by programme matches: the title, the subtitle and the genres. */
    public final java.util.List<String> getTags() {
        java.util.ArrayList<String> tags = new java.util.ArrayList<>();
        if (getTitle() != null) {
            tags.add(getTitle());
        }
        if (this.epg != null) {
            if (this.epg.subtitle != null) {
                tags.add(this.epg.subtitle);
            }
            if (this.epg.genres != null) {
                tags.addAll(this.epg.genres);
            }
        }
        return tags;
    }

    public final String getTitle() {
        return customTitle == null ? title : customTitle;
    }

    /**
     * When StreamFilter is enabled every show gets the same label, regardless of its own fields.
     */
    public final String getDisplayTitle() {
        if (StreamFilter.enabled) {
            return StreamFilter.getLabel();
        }

        String res = getTitle();

        // Without a custom title, the plain title is used when it already names season, episode and subtitle
        if (customTitle == null)
            if ((season == 0) || title.contains("" + season))
                if ((episode == 0) || title.contains("" + episode))
                    if ((episodeTitle == null) || title.contains("" + episodeTitle))
                        return title;

        // The custom title, if any, is used as the base, and the subtitle and numbering are
        // appended. Example: title "News", season 2, episode 5, subtitle "Night" gives "News —
        // Night  №2.5".
        if (episodeTitle != null)
            res = res + " — " + episodeTitle;

        if ((season > 0) && (episode > 0))
            res = res + "  №" + season + "." + episode;
        else if (season > 0)
            res = res + "  №" + season;
        else if (episode > 0)
            res = res + "  №" + episode;

        return res;
    }

    @Override
    public final int compareTo(Object ol) {
        return NodeComparators.compare(this, ol);
    }

    public final boolean isLive() {
        // Type 6 is the only value treated as live here.
        return type == 6;
    }

    @Override
    public final int hashCode() {
        // Only start and duration feed the hash, since equals ignores title case and lets types 0
        // and 6 match.
        int res = 31 * startSec;
        res += getDurationSec();
        return res;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;

        if (this.getClass() != o.getClass())
            return false;

        Show show = (Show) o;
        if (getStartMillis() != show.getStartMillis())
            return false;
        // Differing types are tolerated only when both are 0 or 6, so a live show equals an
        // untyped one at the same start.
        if ((this.type != show.type) && (!((this.type == 6) || (this.type == 0)) || !((show.type == 6) || (show.type == 0))))
            return false;
        // Throws NullPointerException when this title is null.
        if (!title.equalsIgnoreCase(show.title))
            return false;
        if (season != show.season || episode != show.episode)
            return false;
        if (episodeTitle == null && show.episodeTitle != null)
            return false;
        if (episodeTitle != null && !episodeTitle.equals(show.episodeTitle))
            return false;
        if (getDurationSec() != show.getDurationSec())
            return false;

        return true;
    }

    public final Epg toProgramme() {
        // A show built from an Epg returns that same instance; otherwise a new one is built each
        // call and carries the display title, not the raw one.
        if (epg != null)
            return epg;

        Epg res = new Epg(getStartMillis(), getEndMillis(), channelId);
        res.title = getTitle();
        res.season = season;
        res.episode = episode;
        res.subtitle = episodeTitle;
        return res;
    }

    @Override
    public final String toString() {
        if (epg != null)
            return epg.toString();

        String sb = "SHOW{" + title;
        if ((season > 0) || (episode > 0)) {
            sb += " " + season + "." + episode;
        }
        if (episodeTitle != null) {
            sb = sb + "-" + episodeTitle;
        }
        // Duration is shown in whole minutes, rounded down.
        sb += " +" + (getDurationSec() / 60) + "m";

        sb += "}";
        return sb;
    }
}
