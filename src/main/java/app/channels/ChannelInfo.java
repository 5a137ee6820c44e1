/*
 * Holds one channel's settings, identified by its id, and turns them into a JSON object. Each
 * setting is a nullable field where null means not set, plus a copy-on-write extras map that
 * carries keys such as tags and the video track. edit runs a callback on the channel and then
 * schedules the channel cache's save task. isEmpty tells whether any setting beyond a low counter
 * is stored. toJson writes the fixed fields under short keys and then lets each lazily built field
 * spec write its own output.
 */
package app.channels;

import android.util.JsonWriter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.StringBuilderWriter;
import app.tasks.SettingsSupplier;
import app.collections.EmptyLists;
import app.collections.EmptyMaps;
import app.collections.ListUtils;
import app.functions.Callback;
import app.lang.Lazy;
import kotlin.Unit;
import app.text.StringChecks;
import app.util.ObjectUtils;

public final class ChannelInfo {

    /**
     * Built on first getValue. toJson walks every entry and calls its writer, so adding a spec
     * here adds output for every channel.
     */
    public static final Lazy<Map<String, JsonFieldSpec>> fieldSpecs = new Lazy<>(new SettingsSupplier(24));
    /** The name that the saved-record reader uses for fieldSpecs. */
    public static final Lazy<Map<String, JsonFieldSpec>> NEW_FORMAT_FIELDS = fieldSpecs;

    /**
     * The channel's identity. equals and hashCode use only this field, so two objects with the
     * same id count as the same channel whatever their settings.
     */
    public String id;
    public String channelName;
    public Integer audioDelay;
    public Integer audioTrack;
    public String category;
    public Integer subTrack;
    public Boolean child;
    public Integer order;
    public Integer number;
    public Boolean restricted;
    public Boolean soundSoft;
    public String logoFile;
    public Integer timeZone;
    public String resize;
    public Integer zoom;
    public Boolean duplicate;
    public Integer codec;
    public Boolean marked;
    public Boolean hidden;
    public Integer count;
    /** No guide is loaded for the channel. */
    public Boolean epgDisabled;
    /**
     * Always handled as a Map and cast on each read. It starts as the shared empty map, and
     * putExtra replaces it rather than writing into it.
     */
    public Object extras;
    /** Tunneled playback for the channel; no stored setting writes it, so it stays unset (off). */
    public Boolean tunneling;

    /** The chosen video track and the position to resume at (ms); kept while the app runs. */
    public Integer videoTrack;
    public Integer savedPosition;

    /** subTrack under the name that the subtitle pick sets it by. */
    public final void setSubtitleTrack(Integer track) {
        this.subTrack = track;
    }

    public ChannelInfo(String channelId) {
        // marked and hidden start as FALSE, not null. isEmpty and toJson look only for TRUE, so
        // FALSE behaves the same as unset.
        Boolean notSet = Boolean.FALSE;

        this.id = channelId;
        this.channelName = null;
        this.audioDelay = null;
        this.audioTrack = null;
        this.category = null;
        this.subTrack = null;
        this.child = null;
        this.order = null;
        this.number = null;
        this.restricted = null;
        this.soundSoft = null;
        this.logoFile = null;
        this.timeZone = null;
        this.resize = null;
        this.zoom = null;
        this.duplicate = null;
        this.codec = null;
        this.marked = notSet;
        this.hidden = notSet;
        this.count = null;
        this.extras = EmptyMaps.INSTANCE;
    }

    public final void edit(Callback<? super ChannelInfo, Unit> editCallback) {
        // The callback runs first so the scheduled save sees its changes. The save is only
        // scheduled here, not performed.
        editCallback.invoke(this);
        ChannelCache cache = Services.channelCache;
        cache.saveTask.schedule();
    }

    public final List<String> getTags() {
        // A missing key gives an empty list. The value is the ';'-joined string that setTags
        // stores.
        String tagsString = (String) ((Map) this.extras).get("tags");
        List<String> tagList;
        if (tagsString != null) {
            tagList = StringChecks.split(tagsString, new char[]{';'}, 6);
        } else {
            tagList = EmptyLists.INSTANCE;
        }
        return tagList;
    }

    // Settings with nothing stored are the defaults, which the cache does not write: see isEmpty.
    public final boolean isDefault() {
        return isEmpty();
    }

    // True when nothing besides the id and a low counter is stored for the channel.
    public final boolean isEmpty() {
        // Only these 16 fields are checked, so videoTrack, savedPosition, epgDisabled and
        // tunneling never affect the result.
        Object[] values = {channelName, audioDelay, audioTrack, category, subTrack, child, order, number,
                restricted, soundSoft, logoFile, timeZone, resize, zoom, duplicate, codec};
        for (int index = 0; index < 16; index++) {
            if (values[index] != null) {
                return false;
            }
        }
        Boolean[] flags = {marked, hidden};
        for (int index = 0; index < 2; index++) {
            // Both FALSE and null pass, so only a flag set to TRUE makes the channel non-empty.
            if (ObjectUtils.areEqual(flags[index], Boolean.TRUE)) {
                return false;
            }
        }
        Integer count = this.count;
        // A null count counts as 0. Example: count 9 with empty extras gives true, count 10 gives
        // false, and any extras entry, such as tags, gives false.
        return (count != null ? count.intValue() : 0) < 10 && ((Map) extras).isEmpty();
    }

    public final void setTags(List<String> tags) {
        String joinedTags = ListUtils.joinToString(tags, ";", null, null, null, 62);
        // An empty list joins to an empty string, which is stored as null. putExtra then removes
        // the tags key instead of saving an empty value.
        putExtra("tags", joinedTags.length() > 0 ? joinedTags : null);
    }

    public final void setVideoTrack(Integer track) {
        // Stores into extras under vtrk, not into the videoTrack field.
        putExtra("vtrk", track);
    }

    public final void putExtra(String key, Object value) {
        // Nothing changes when the value already matches. Passing null for an absent key also
        // matches, because get returns null.
        if (ObjectUtils.areEqual(value, ((Map) this.extras).get(key))) {
            return;
        }

        // Copy on write: the previous map object, possibly the shared empty map, is left unchanged
        // and this channel takes the new one.
        HashMap<String, Object> newExtras = new HashMap<>((Map<? extends String, ?>) this.extras);
        if (value == null) {
            newExtras.remove(key);
        } else {
            newExtras.put(key, value);
        }

        this.extras = newExtras;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        String otherChannelId = null;
        String thisChannelId = this.id;
        if (other instanceof ChannelInfo) {
            otherChannelId = ((ChannelInfo) other).id;
        }
        return ObjectUtils.areEqual(thisChannelId, otherChannelId);
    }

    @Override
    public final String toString() {
        // Uses a fresh writer on each call, so toString never clears a shared builder.
        StringBuilderWriter stringBuilderWrapper = new StringBuilderWriter();
        return toJson(stringBuilderWrapper);
    }

    /** The channel's settings as a JSON object, written through the shared writer: see toJson. */
    public final String serialize(StringBuilderWriter output) {
        return toJson(output);
    }

    public final String toJson(StringBuilderWriter output) {
        try {
            StringBuilder stringBuilder = output.builder;
            // Clears whatever a previous call left, so a reused writer returns only this channel's
            // JSON.
            stringBuilder.setLength(0);
            JsonWriter writer = new JsonWriter(output);
            try {
                writer.beginObject();
                // Fields are written in this fixed order, and each null field is skipped. Several
                // keys differ from the field names: name, num, tz, dup1, fav, hide and cnt.
                // Example: id "a", number 5 and marked TRUE give {"id":"a","num":5,"fav":true}.
                writer.name("id").value(this.id);

                String name = this.channelName;
                if (name != null) {
                    writer.name("name").value(name);
                }
                Number audioDelay = this.audioDelay;
                if (audioDelay != null) {
                    writer.name("audioDelay").value(audioDelay);
                }
                Number audioTrack = this.audioTrack;
                if (audioTrack != null) {
                    writer.name("audioTrack").value(audioTrack);
                }
                String category = this.category;
                if (category != null) {
                    writer.name("category").value(category);
                }
                Number subtitleTrack = this.subTrack;
                if (subtitleTrack != null) {
                    writer.name("subTrack").value(subtitleTrack);
                }
                Boolean child = this.child;
                if (child != null) {
                    writer.name("child").value(child.booleanValue());
                }
                Number order = this.order;
                if (order != null) {
                    writer.name("order").value(order);
                }
                Number num = this.number;
                if (num != null) {
                    writer.name("num").value(num);
                }
                Boolean restricted = this.restricted;
                if (restricted != null) {
                    writer.name("restricted").value(restricted.booleanValue());
                }
                Boolean soundSoft = this.soundSoft;
                if (soundSoft != null) {
                    writer.name("soundSoft").value(soundSoft.booleanValue());
                }
                String logoFile = this.logoFile;
                if (logoFile != null) {
                    writer.name("logoFile").value(logoFile);
                }
                Number timeZone = this.timeZone;
                if (timeZone != null) {
                    writer.name("tz").value(timeZone);
                }
                String resize = this.resize;
                if (resize != null) {
                    writer.name("resize").value(resize);
                }
                Number zoom = this.zoom;
                if (zoom != null) {
                    writer.name("zoom").value(zoom);
                }
                Boolean duplicate = this.duplicate;
                if (duplicate != null) {
                    writer.name("dup1").value(duplicate.booleanValue());
                }
                Number codec = this.codec;
                if (codec != null) {
                    writer.name("codec").value(codec);
                }
                Boolean favorite = this.marked;
                Boolean yes = Boolean.TRUE;
                // fav and hide are written only when TRUE; FALSE is left out just like null.
                if (ObjectUtils.areEqual(favorite, yes)) {
                    writer.name("fav").value(true);
                }
                if (ObjectUtils.areEqual(this.hidden, yes)) {
                    writer.name("hide").value(true);
                }
                Number cntValue = this.count;
                if (cntValue != null) {
                    writer.name("cnt").value(cntValue);
                }

                Map<String, JsonFieldSpec> specs = fieldSpecs.getValue();
                // Spec output follows the map's iteration order and comes after every fixed field.
                for (Map.Entry<String, JsonFieldSpec> entry : specs.entrySet()) {
                    JsonFieldSpec spec = entry.getValue();
                    spec.writer.invoke(this, writer);
                }

                writer.endObject();
            } catch (Throwable error) {
                // Closes the writer with the error attached, then lets the original error go on to
                // the outer catch.
                try {
                    throw error;
                } finally {
                    Closeables.closeFinally(writer, error);
                }
            }

            // JsonWriter.close also fails if the object is incomplete. It runs before the builder
            // is read.
            writer.close();
            return stringBuilder.toString();
        } catch (Throwable thrown) {
            // Rethrows whatever was caught, checked IOException included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the throwable leave unchanged. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
