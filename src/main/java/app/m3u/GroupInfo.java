package app.m3u;

import app.model2.AgeRatings;

/** A channel group as a playlist lists it: id, title, logo and age rating. */
public final class GroupInfo {
    public final String id;
    public final String title;
    public final String logo;
    public final boolean adult;
    public final AgeRatings rating;

    public GroupInfo(String id, String title, String logo, boolean adult, AgeRatings rating) {
        this.id = id;
        this.title = title;
        this.logo = logo;
        this.adult = adult;
        this.rating = rating;
    }
}
