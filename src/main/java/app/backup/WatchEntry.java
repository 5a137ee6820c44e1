package app.backup;

/**
 * One entry of the "continue watching" list: the show's title and episode, where the item sits
 * (its index and the provider id, 0 for none), its address, source and poster.
 */
public final class WatchEntry {
    public final String title;
    public final String subtitle;
    public final int index;
    public final int providerId;
    public final int season;
    public final int episode;
    public final int part;
    public final String label;
    public final String sourceUrl;
    public final String ratingLabel;

    public WatchEntry(String title, String subtitle, int index, int providerId, int season, int episode, int part,
            String label, String sourceUrl, String ratingLabel) {
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.providerId = providerId;
        this.season = season;
        this.episode = episode;
        this.part = part;
        this.label = label;
        this.sourceUrl = sourceUrl;
        this.ratingLabel = ratingLabel;
    }
}
