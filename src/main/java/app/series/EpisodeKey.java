package app.series;

/**
 * What a portal VOD node's JSON metadata names: the item id, and for a series the title, season
 * and episode that a link lookup needs (any of them may be null).
 */
public final class EpisodeKey {
    public final Object id;
    public final Object title;
    public final Object season;
    public final Object episode;

    public EpisodeKey(Object id, Object title, Object season, Object episode) {
        this.id = id;
        this.title = title;
        this.season = season;
        this.episode = episode;
    }

    @Override
    public final String toString() {
        return "EpisodeKey(id=" + this.id + ", title=" + this.title + ", season=" + this.season + ", episode=" + this.episode + ')';
    }
}
