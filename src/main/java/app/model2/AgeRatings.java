package app.model2;

import app.playback.CategoryType;

import java.util.Locale;

/**
 * The genres that playlist group names are matched to, with the words that mark each one (Latin
 * and Cyrillic) and the category kind that a matched group gets.
 */
public enum AgeRatings {
    GENERIC(CategoryType.Generic, true, "Other", "Другое"),
    ADULT(CategoryType.Adult, false, "Adult", "Для взрослых", "adult", "xxx", "18+", "erotic", "эрот", "взросл"),
    CHILDREN(CategoryType.Children, false, "Kids", "Детские", "kid", "child", "cartoon", "детск", "мульт"),
    EDUCATIONAL(CategoryType.Information, false, "Educational", "Познавательные", "educat", "document", "discovery", "познават", "документ"),
    FOREIGN(CategoryType.Foreign, false, "Foreign", "Зарубежные", "foreign", "international", "зарубеж", "иностран"),
    GAMES(CategoryType.Games, false, "Games", "Игры", "game", "gaming", "esport", "игр"),
    MOVIES(CategoryType.Movies, false, "Movies", "Кино", "movie", "film", "cinema", "кино", "фильм"),
    MUSIC(CategoryType.Music, false, "Music", "Музыка", "music", "музык"),
    NEWS(CategoryType.News, false, "News", "Новости", "news", "новост"),
    RADIO(CategoryType.Radio, false, "Radio", "Радио", "radio", "радио"),
    SPORTS(CategoryType.Sports, false, "Sports", "Спорт", "sport", "спорт", "футбол", "football");

    public static final RatingRegistry registry = new RatingRegistry();

    public final CategoryType categoryType;
    /** The same kind, under the name that the VOD tree reads. */
    public final CategoryType category;
    /**
     * Not offered in the list of genres.
     */
    public final boolean hidden;
    public final String latinLabel;
    public final String cyrillicLabel;
    /**
     * Lower-case word stems; a group name containing one belongs to the genre.
     */
    public final String[] words;

    AgeRatings(CategoryType categoryType, boolean hidden, String latinLabel, String cyrillicLabel, String... words) {
        this.categoryType = categoryType;
        this.category = categoryType;
        this.hidden = hidden;
        this.latinLabel = latinLabel;
        this.cyrillicLabel = cyrillicLabel;
        this.words = words;
    }

    /**
     * Finds the genre of a group name or a genre keyword.
     */
    public static final class RatingRegistry {
        /**
         * The first genre whose words occur in the name, or null.
         */
        public static AgeRatings find(RatingRegistry registry, String name) {
            if (name == null) {
                return null;
            }
            String lower = name.toLowerCase(Locale.ROOT);
            for (AgeRatings rating : values()) {
                for (String word : rating.words) {
                    if (lower.contains(word)) {
                        return rating;
                    }
                }
            }
            return null;
        }

        public static AgeRatings find(String name, RatingRegistry registry) {
            return find(registry, name);
        }

        public static AgeRatings resolve(String name, AgeRatings fallback) {
            AgeRatings rating = find(registry, name);
            return rating != null ? rating : fallback;
        }
    }
}
