/*
 * One callback class with two behaviours chosen by mode, using the five constructor objects cast
 * per mode. Mode 0 is called once per field name while a channel's JSON object is read. It fills
 * the channel, updates the shared source's catch-up settings and category map, and sets a shared
 * boolean flag; any field it does not know is skipped so the reader moves on to the next name. The
 * other mode takes a chosen category name. Choosing the channel's own title only runs the
 * follow-up action; any other name opens a selection list that applies the name through a bulk
 * category update.
 */
package app.iptv;

import android.app.Activity;
import android.util.JsonReader;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.channels.Closeables;
import app.core2.JsonReaders;
import app.core3.ProviderTypes;
import app.core3.TagParser;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.ActionDispatcher;
import app.playback.BaseProvider;
import app.serial.StringUtils;
import app.tasks2.ActionTask2;
import app.ui.SelectionList;
import app.ui.actions.BulkCategoryUpdater;
import app.units.UnitLabels;
import appnovatica.tv.R;
import app.util.ObjectUtils;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.lang.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import studio.daldefen.ottnavigator.BaseApplication;
import app.text.StringChecks;

/**
 * Mode 0 reads one channel field from a JSON reader, any other mode handles a chosen category name.
 */
public final class ProviderTask implements Callback {
    public final int mode;
    public final Object payload;
    public final Object helper;
    public final Object context;
    public final Object result;
    public final Object callback;

    public ProviderTask(Object obj, Object obj2, Object obj3, Object serializable, Object obj4, int r7) {
        this.mode = r7;
        this.payload = obj;
        this.helper = obj2;
        this.context = obj3;
        this.result = serializable;
        this.callback = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int mode = this.mode;
            String[] labels = UnitLabels.labels;
            switch (mode) {
                case 0: {
                    JsonReader jsonReader = (JsonReader) this.payload;
                    BooleanRef booleanRef = (BooleanRef) this.helper;
                    PlaylistSource2 playlistSource2 = (RemotePlaylistSource) this.context;
                    Channel2 stream = (Channel2) this.result;
                    HashMap categoryMap = (HashMap) this.callback;
                    String fieldName = (String) obj;
                    Closeables.hiddenString(81479824572416L, labels);
                    // Fields are picked by hash code and then checked with equals. A string that
                    // shares a hash but is not equal has its value skipped, the same as an unknown
                    // field.
                    switch (fieldName.hashCode()) {
                        case -1684475468: {
                            if (!fieldName.equals(Closeables.hiddenString(81733227642880L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            int sourceEpoch = jsonReader.nextInt();
                            // Zero or negative values are read but ignored.
                            Number seconds = sourceEpoch > 0 ? sourceEpoch : null;
                            if (seconds != null) {
                                int sec = seconds.intValue();
                                playlistSource2.autoLoad = true;
                                Double d = playlistSource2.maxHours;
                                // maxHours becomes the larger of its current value (null counts as
                                // 0) and the field value times 24. For example, a value of 3 gives
                                // 72.0, which replaces a current 48.0 but leaves 96.0 in place.
                                playlistSource2.maxHours = Math.max(d != null ? d.doubleValue() : 0.0d, sec * 24.0d);
                                // The channel keeps the raw field value, not the hour count.
                                stream.timeShift = sec;
                            }
                            break;
                        }
                        case -748101438:
                            if (!fieldName.equals(Closeables.hiddenString(81565723918336L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            // Only the exact value 1 turns on the archive; any other integer is
                            // read and ignored.
                            if (jsonReader.nextInt() == 1) {
                                playlistSource2.autoLoad = true;
                                stream.hasArchive = true;
                                stream.putAttribute("c", ProviderTypes.Shift.values.get(0));
                            }
                            break;
                        case -475670498:
                            if (!fieldName.equals(Closeables.hiddenString(81625853460480L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            stream.epgId = jsonReader.nextString();
                            break;
                        case 116079:
                            if (!fieldName.equals(Closeables.hiddenString(81789062217728L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            // The value is read and thrown away so the reader moves past it.
                            jsonReader.nextString();
                            break;
                        case 3327403:
                            if (!fieldName.equals(Closeables.hiddenString(81544249081856L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            stream.logo = jsonReader.nextString();
                            break;
                        case 3373707: {
                            if (!fieldName.equals(Closeables.hiddenString(81497004441600L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            String url = jsonReader.nextString();
                            // The same URL is stored both as an attribute under a null key and as
                            // the channel's catch-up source.
                            stream.putAttribute(null, url);
                            stream.setCatchupSource(url);
                            break;
                        }
                        case 50511102: {
                            if (!fieldName.equals(Closeables.hiddenString(81668803133440L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            String value = jsonReader.nextString();
                            // The genre is wrapped in a one-entry tag map. getCategory looks it up
                            // in the category map that all channels of this load share.
                            stream.category = BaseProvider.getCategory(Collections.singletonMap(TagParser.TagKey.GENRE, value), categoryMap);
                            break;
                        }
                        case 92902992:
                            if (!fieldName.equals(Closeables.hiddenString(81518479278080L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            stream.url = jsonReader.nextString();
                            break;
                        case 100490289: {
                            if (!fieldName.equals(Closeables.hiddenString(81707457839104L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                            // Both this field and the next one write the same flag, this one
                            // inverted. Whichever comes later in the object decides the value.
                            booleanRef.element = !JsonReaders.readBoolean(jsonReader);
                            break;
                        }
                        case 100490630: {
                            if (!fieldName.equals(Closeables.hiddenString(81600083656704L, labels))) {
                                jsonReader.skipValue();
                                break;
                            }
                            Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                            booleanRef.element = JsonReaders.readBoolean(jsonReader);
                            break;
                        }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    Channel channel = (Channel) this.payload;
                    ActionTask2 actionTask2 = (ActionTask2) this.helper;
                    Activity activity = (Activity) this.context;
                    Lazy categoryList = (Lazy) this.result;
                    Function0 categoryUpdate = (Function0) this.callback;
                    String categoryName = (String) obj;
                    Closeables.hiddenString(120276264157184L, labels);
                    Unit unit;
                    // A blank name becomes null here, so it also counts as a match for a channel
                    // whose title is null.
                    if (ObjectUtils.areEqual(StringUtils.nullIfBlank(categoryName), channel.title)) {
                        // Same category chosen: nothing to move
                        actionTask2.invoke();
                        unit = Unit.INSTANCE;
                    } else {
                        // The category list is a Lazy, so its value is computed on first use here.
                        List value = (List) categoryList.getValue();
                        BaseApplication application = BaseApplication.instance;
                        BaseApplication.AppAccess.get().getString(R.string.channel_move_cat);
                        Closeables.hiddenString(120302033960960L, labels);
                        StringChecks.trim(categoryName).toString();
                        ActionDispatcher dispatcher = new ActionDispatcher(5);
                        // The chosen name and the update function go to the bulk updater, which
                        // the selection list runs through its show call.
                        new SelectionList<>(activity, value, actionTask2, dispatcher).show(null, new BulkCategoryUpdater(1, categoryName, categoryUpdate));
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // Lets checked exceptions from the JSON reader pass through the Callback signature
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the JSON reader without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
