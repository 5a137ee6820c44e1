/*
 * A single two-argument function whose behaviour is chosen by the variant given at construction;
 * the captured object is cast to whatever that variant needs. Variant 0 reads an int from a
 * JsonReader into a map under the captured key. Variant 1 invokes a captured DispatchingFunction
 * with null. Variant 2 reads a profile through ProfileCodec using the captured cache entry's
 * models. Variant 3 opens the player for the channel a captured reference points to. Any other
 * variant applies a captured time-zone shift to a collection of channels. Any Throwable, checked
 * ones included, is rethrown unchanged.
 */
package app.channels;

import android.app.Activity;
import android.util.JsonReader;

import app.backup.FileCache;
import app.backup.ProfileCodec;
import app.core2.ArrayUnpacker;
import app.iptv.DispatchingFunction;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.ChannelDefaults;
import app.playback.ChannelKey;
import app.player.PlayerScreen;
import app.storage.ChannelReference;
import app.units.UnitLabels;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class RunnableAdapter implements ua.p_2 {
    public final int variant;
    public final Object capture;

    public RunnableAdapter(int i, Object obj) {
        this.variant = i;
        this.capture = obj;
    }

    @Override
    public final Object j(Object o, Object o1) {
        try {
            // A capture or argument of the wrong type for the variant fails with a
            // ClassCastException, which the catch below rethrows.
            switch (this.variant) {
                case 0: {
                    String key = (String) this.capture;
                    ((HashMap) o).put(key, ((JsonReader) o1).nextInt());
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    DispatchingFunction function = (DispatchingFunction) this.capture;
                    Closeables.hiddenString(139483357904896L, UnitLabels.labels);
                    function.invoke(null);
                    return kotlin.Unit.INSTANCE;
                }
                case 2: {
                    FileCache.CacheEntry entry = (FileCache.CacheEntry) this.capture;
                    ArrayUnpacker reader = (ArrayUnpacker) o;
                    // o1 must be a non-null Byte for this unboxing. The entry must also be an
                    // IndexedEntry for the cast below to work.
                    byte byteValue = (Byte) o1;
                    return ProfileCodec.readProfile(reader, ((FileCache.IndexedEntry) entry).models, byteValue);
                }
                case 3: {
                    ChannelReference reference = (ChannelReference) this.capture;
                    Activity activity = (Activity) o;
                    String[] table = UnitLabels.labels;
                    Closeables.hiddenString(109663399968768L, table);
                    Closeables.hiddenString(109680579837952L, table);
                    // When no channel matches the reference, nothing is opened, but Unit is still
                    // returned.
                    Channel2 channel2 = EpgRepository.findChannel(TaskScheduler.channelSource, reference.getChannelKey());
                    if (channel2 != null) {
                        Channel value;
                        // A favourite channel is opened under the favourites group id and any
                        // other channel under its category. If the chosen group is null, the
                        // category id is used; with no category at all, the key is null.
                        if (ChannelCache.isFavorite(channel2)) {
                            value = (Channel) ChannelDefaults.favoritesGroup.getValue();
                        } else {
                            value = channel2.category;
                        }
                        String key;
                        if (value != null) {
                            key = value.id;
                        } else {
                            Channel group = channel2.category;
                            key = group != null ? group.id : null;
                        }
                        String id = channel2.id;
                        PlayerScreen.Launcher.open(activity, 0, channel2, null, new ChannelKey(key, id), 0L, null, false, false, 992);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    Integer value = (Integer) this.capture;
                    Collection collection = (Collection) o;
                    String[] table = UnitLabels.labels;
                    Closeables.hiddenString(121435905327104L, table);
                    Closeables.hiddenString(121470265065472L, table);
                    List list = ia.q_2.q0(collection);
                    // A null shift makes updateTimeZone rewrite every channel in the list.
                    ProgrammeLoader.updateTimeZone(value, list);
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
