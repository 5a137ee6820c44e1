/*
 * Reads one field of a JSON catalogue item into a VodNode, one call per field name. A JSON reading
 * loop calls invoke with each field name while the shared JsonReader stands on that field's value.
 * Each branch reads or skips exactly one value, which keeps the reader lined up for the next name.
 * Text fields go to node.info, node.label and node.adult, and the category text goes to
 * categoryHolder. Genre titles are gathered in a list that is kept across calls, then passed
 * through the formatter, as the actor, director and country lists are.
 */
package app.folder;

import android.util.JsonReader;

import app.serial.StringUtils;

import app.functions.Callback;
import app.iptv.TitleCollector;
import app.json.JsonReading;
import kotlin.Unit;
import app.lists.ListBuilder;
import app.util.ObjectUtils;
import app.refs.CategoryHolder;
import app.text.NumberParser;
import app.text.StringChecks;

import java.io.EOFException;
import java.util.ArrayList;

/**
 * A reader error inside invoke leaves the node with whatever fields were written before it.
 */
public final class VodFieldParser implements Callback {
    public final VodNode node;
    /**
     * Reused buffer for genre titles; it is cleared each time a "genres" field is read, so only
     * the last such field counts.
     */
    public final ArrayList genres;
    /**
     * Receives the item's category text, which stays outside the node for the caller to use.
     */
    public final CategoryHolder categoryHolder;
    /**
     * Turns each collected list of names into the value that is stored on the node's info.
     */
    public final ListBuilder formatter;

    /**
     * Shared with the caller's loop; invoke must only be called while this reader stands on the
     * value of the named field.
     */
    public final JsonReader reader;

    public VodFieldParser(VodNode node, JsonReader reader, ArrayList genres, ListBuilder formatter, CategoryHolder categoryHolder) {
        this.reader = reader;
        this.node = node;
        this.genres = genres;
        this.formatter = formatter;
        this.categoryHolder = categoryHolder;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            String field = (String) value;
            // The switch runs on the field name; every branch yields Unit, so callers get no
            // result value.
            return switch (field) {
                case "url" -> {
                    // The url is kept as the node's label; a blank url stores null.
                    node.label = StringUtils.nullIfBlank(reader.nextString());
                    yield Unit.INSTANCE;
                }
                case "id" -> {
                    // Fields the node has no place for are skipped, not read, so the reader moves
                    // past values of any JSON type.
                    reader.skipValue();
                    yield Unit.INSTANCE;
                }
                case "name" -> {
                    node.setName(reader.nextString());
                    yield Unit.INSTANCE;
                }
                case "cover" -> {
                    // The cover address is stored in ratingLabel, the same field that
                    // VodCatalog.applyInfo fills from a DTO's cover.
                    node.info.ratingLabel = StringUtils.nullIfBlank(reader.nextString());
                    yield Unit.INSTANCE;
                }
                case "description" -> {
                    node.info.description = StringUtils.nullIfBlank(reader.nextString());
                    yield Unit.INSTANCE;
                }
                case "actors" -> {
                    String actors = StringUtils.nullIfBlank(reader.nextString());
                    if (actors != null) {
                        // Names are split on commas and line breaks, so "A, B\nC" gives three
                        // parts; blank parts are dropped before the formatter builds the list.
                        Iterable<String> split = (Iterable<String>) StringChecks.splitByStrings(actors, new String[]{",", "\n", "\r"}, 0, 6);
                        ArrayList<String> list = new ArrayList<>();
                        for (String s : split) {
                            String q = StringUtils.nullIfBlank(s);
                            if (q != null) list.add(q);
                        }
                        // A blank actors field leaves the existing cast untouched rather than
                        // clearing it.
                        node.info.cast = formatter.build(list);
                    }
                    yield Unit.INSTANCE;
                }
                case "director" -> {
                    String director = StringUtils.nullIfBlank(reader.nextString());
                    if (director != null) {
                        Iterable<String> split = (Iterable<String>) StringChecks.splitByStrings(director, new String[]{",", "\n", "\r"}, 0, 6);
                        ArrayList<String> list = new ArrayList<>();
                        for (String s : split) {
                            String q = StringUtils.nullIfBlank(s);
                            if (q != null) list.add(q);
                        }
                        node.info.directors = formatter.build(list);
                    }
                    yield Unit.INSTANCE;
                }
                case "country" -> {
                    String country = StringUtils.nullIfBlank(reader.nextString());
                    if (country != null) {
                        Iterable<String> split = (Iterable<String>) StringChecks.splitByStrings(country, new String[]{",", "\n", "\r"}, 0, 6);
                        ArrayList<String> list = new ArrayList<>();
                        for (String s : split) {
                            String q = StringUtils.nullIfBlank(s);
                            if (q != null) list.add(q);
                        }
                        node.info.crew = formatter.build(list);
                    }
                    yield Unit.INSTANCE;
                }
                case "year" -> {
                    String year = StringUtils.nullIfBlank(reader.nextString());
                    if (year != null) {
                        // Unlike applyInfo, a non-numeric year here leaves status as it was
                        // instead of setting 0.
                        Integer yearInt = NumberParser.toIntOrNull(10, year);
                        if (yearInt != null) node.info.status = yearInt;
                    }
                    yield Unit.INSTANCE;
                }
                case "category" -> {
                    String category = StringUtils.nullIfBlank(reader.nextString());
                    if (category != null) {
                        // A blank category leaves any earlier value in the holder.
                        categoryHolder.value = category;
                    }
                    yield Unit.INSTANCE;
                }
                case "o_name" -> {
                    reader.skipValue();
                    yield Unit.INSTANCE;
                }
                case "comments" -> {
                    reader.skipValue();
                    yield Unit.INSTANCE;
                }
                case "censored" -> {
                    // Only the exact text "1" marks the node adult; "0", "true" or any other text
                    // sets it to false, never null.
                    node.adult = ObjectUtils.areEqual(reader.nextString(), "1");
                    yield Unit.INSTANCE;
                }
                case "genres" -> {
                    ArrayList list = this.genres;
                    list.clear();
                    // An exhausted reader leaves the genre list empty.
                    boolean hasValue = true;
                    // Peeking first checks that a value is left to read; an EOFException there
                    // means the reader is exhausted.
                    try {
                        reader.peek();
                    } catch (EOFException e) {
                        hasValue = false;
                    }
                    if (hasValue) {
                        // Each array element is read as an object, and TitleCollector is given the
                        // field name and the shared list.
                        reader.beginArray();
                        while (reader.hasNext()) {
                            JsonReading.readObject(reader, new TitleCollector(reader, field, list));
                        }
                        reader.endArray();
                    }
                    // The genre list is replaced even when no array was read, so an exhausted
                    // reader leaves an empty genre list on the node.
                    node.info.genres = formatter.build(list);
                    yield Unit.INSTANCE;
                }
                default -> {
                    // Unknown field names are skipped so later fields are still read in step.
                    reader.skipValue();
                    yield Unit.INSTANCE;
                }
            };
        } catch (Throwable thrown) {
            // Any failure, checked ones included, leaves invoke without wrapping, because
            // sneakyThrow throws the original object; the throw keyword only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked exceptions from the JSON reader without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler lets a checked
        // exception through; the cast is unchecked, and the method always throws, never returns.
        throw (T) thrown;
    }
}
