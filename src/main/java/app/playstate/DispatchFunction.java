/*
 * Packs several unrelated two-argument functions into one Function2 class; each instance runs only
 * the case chosen by the kind it was built with. Depending on the case, it parses a StateSnapshot
 * from a MessagePack stream, formats time parts or account fields from a Formatter.TimeInfo,
 * writes a profile, runs MainActivity2 actions, compares playlist entries or display modes, or
 * resolves a channel for a source. Arguments are cast to the types the case expects, so a mismatch
 * throws ClassCastException.
 */
package app.playstate;

import app.tasks.FileStreamSource;

import android.app.Activity;
import android.net.Uri;
import android.view.Display;

import app.serial.StringUtils;

import app.core.MixedComparator;
import app.core.UiHelper;

import app.channels.ActivityCloser;
import app.channels.ChannelCache;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core2.ValuePacker;

import app.core3.Formatter;
import app.core3.SourceParser;

import app.http.HttpFetcher;

import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;

import app.playback.PlaylistStore;

import app.settings.ActionMenu;
import app.settings.Settings2;
import app.settings.SettingsLabelFunction;

import app.units.UnitLabels;

import app.backup.ProfileCodec;

import org.msgpack.core.MessageUnpacker;
import calls.RealCall;

import org.msgpack.value.Value;
import app.values.ValueCodec;

import app.lang.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import okhttp3.Request;

import studio.daldefen.ottnavigator.MainActivity2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Multi-purpose dispatch function implementing {@link Function2}.
 * The {@code kind} field selects which function is run.
 */
public final class DispatchFunction implements Function2 {
    /**
     * Values 0 to 10 select their own case; any other value runs the default channel resolution.
     */
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each case returns its result, Unit.INSTANCE for actions, or an Integer from the
        // comparator cases.
        switch (kind) {
            case 0: {
                // read a snapshot list from the stream
                MessageUnpacker input = (MessageUnpacker) p1;
                try {
                // The first byte is read and thrown away. The second is the format byte that
                // ValueCodec.read uses for each entry's value. Then comes a MessagePack array
                // header giving the entry count.
                input.readPayload(1);
                byte format = input.readPayload(1)[0];
                int count = input.unpackArrayHeader();
                ArrayList list = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    String name = input.unpackString();
                    byte type = input.readPayload(1)[0];
                    // Each entry holds the name, a type byte, a 4-byte big-endian seconds count, a
                    // 2-byte flags value and a 4-byte extra value, in that order. Multiplying by
                    // 1000L is done in long, so a count of 3000000 becomes 3000000000 ms without
                    // int overflow.
                    long time = java.nio.ByteBuffer.wrap(input.readPayload(4)).getInt() * 1000L;
                    short flags = java.nio.ByteBuffer.wrap(input.readPayload(2)).getShort();
                    int extra = java.nio.ByteBuffer.wrap(input.readPayload(4)).getInt();
                    // The value is decoded last, after the fixed-size fields, with the stream's
                    // format byte.
                    Value value = ValueCodec.read(input, format);
                    list.add(new StateSnapshot.Entry(name, type, time, flags, extra, value));
                }
                return new StateSnapshot(list);
                } catch (IOException e) {
                    // A stream that ends early or is not a snapshot fails the read.
                    throw new java.io.UncheckedIOException(e);
                }
            }
            case 1: {
                // the account's token (as TokenResolver kind 1)
                Formatter.TimeInfo ti = (Formatter.TimeInfo) p1;
                String s = (String) p2;
                // The second argument is not used.
                return ti.entry.token;
            }
            case 2: {
                // time part: seconds of the shifted start
                Formatter.TimeInfo ti = (Formatter.TimeInfo) p1;
                String s = (String) p2;
                int durationSec = 0;
                if (s != null) {
                    // A null suffix means no offset; otherwise reverseCurrentForSuffix turns it
                    // into seconds added to the shift.
                    durationSec = Formatter.Offsets.reverseCurrentForSuffix(s);
                }
                // The seconds are multiplied by 1000 to make milliseconds, and only the two-digit
                // seconds field is formatted. For example, a startShift of 125 with a null suffix
                // gives 125000 ms, which formats as "05".
                String reversed = new SimpleDateFormat("ss", Locale.getDefault())
                        .format(Long.valueOf((ti.startShift + durationSec) * 1000L));
                return reversed;
            }
            case 3: {
                // time part: shifted end value
                Formatter.TimeInfo ti = (Formatter.TimeInfo) p1;
                String s = (String) p2;
                int durationSec = 0;
                if (s != null) {
                    durationSec = Formatter.Offsets.reverseCurrentForSuffix(s);
                }
                // Returns the plain decimal sum: an endShift of 3600 with a null suffix gives
                // "3600".
                return String.valueOf(ti.endShift + durationSec);
            }
            case 4: {
                // the account's password (as TokenResolver kind 4)
                Formatter.TimeInfo ti = (Formatter.TimeInfo) p1;
                String s = (String) p2;
                return ti.entry.password;
            }
            case 5: {
                // Writes the Channel2 through the given ValuePacker.
                ProfileCodec.writeProfile((ValuePacker) p1, (Channel2) p2);
                return Unit.INSTANCE;
            }
            case 6: {
                // activity action: reload channels
                Activity activity = (Activity) p1;
                MainActivity2 main = (MainActivity2) p2;
                Closeables.hiddenString(107404247171072L, UnitLabels.labels);
                Closeables.hiddenString(107460081745920L, UnitLabels.labels);
                // Reloads the channel list on the MainActivity2 that was passed in.
                main.reloadChannels();
                return Unit.INSTANCE;
            }
            case 7: {
                // activity action: open the source's page, prefetching its logo
                Activity activity = (Activity) p1;
                MainActivity2 main = (MainActivity2) p2;
                Closeables.hiddenString(108843061215232L, UnitLabels.labels);
                Closeables.hiddenString(108860241084416L, UnitLabels.labels);
                // Does nothing unless the debug flag is set.
                if (!ActionMenu.MenuFlags.debugEnabled) {
                    return Unit.INSTANCE;
                }
                String json = SourceParser.fallbackSource.get();
                // Nothing opens when there is no fallback source JSON or it does not parse into a
                // source.
                SourceParser.ParsedSource parsed = (json != null) ? SourceParser.parseSource(JsonReaders.parseStringMapSafe(json)) : null;
                if (parsed == null) {
                    return Unit.INSTANCE;
                }
                String logo = parsed.logo;
                if (logo != null) {
                    HttpFetcher fetcher = HttpFetcher.INSTANCE;
                    SettingsLabelFunction onError = new SettingsLabelFunction(26);
                    Lazy loggerHolder = NetworkUtils.sharedLogger;
                    // A local logo path is not fetched. A remote logo is requested through the
                    // shared OkHttp client with enqueue, so the page opens without waiting for it,
                    // and its result goes to the FileStreamSource that wraps onError.
                    if (!HttpFetcher.isLocalPath(logo)) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            Request request = HttpFetcher.buildDefaultRequest(logo, null, null, 4);
                            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) HttpFetcher.defaultClient.getValue();
                            client.getClass();
                            new RealCall(client, request).enqueue(new FileStreamSource(onError));
                        } catch (IOException e) {
                            NetworkUtils.reportException(e, null);
                        }
                    }
                }
                boolean displayApiBroken = UiHelper.displayApiBroken;
                // The page opens from parsed.id whether or not there is a logo.
                Uri uri = Uri.parse(parsed.id);
                Closeables.hiddenString(108916075659264L, UnitLabels.labels);
                UiHelper.openUrl(activity, uri);
                return Unit.INSTANCE;
            }
            case 8: {
                // compare playlist entries by title, natural order
                PlaylistStore.PlaylistEntry a = (PlaylistStore.PlaylistEntry) p1;
                PlaylistStore.PlaylistEntry b = (PlaylistStore.PlaylistEntry) p2;
                // The natural-order comparison is done by MixedComparator on the titles alone.
                return MixedComparator.compareNatural(a.title, b.title);
            }
            case 9: {
                // display mode order: 100, 50, 120, 60 Hz first, then higher refresh rates
                Display.Mode a = (Display.Mode) p1;
                Display.Mode b = (Display.Mode) p2;
                // For example, 60 and 144 Hz return -1 at the 60 test, so 60 sorts first. 90 and
                // 144 reach Integer.compare(144, 90), which is 1, so 144 sorts before 90. Equal
                // rates give 0.
                int hzA = StringUtils.roundToInt(a.getRefreshRate());
                int hzB = StringUtils.roundToInt(b.getRefreshRate());
                int result;
                if (hzA == 100 && hzB != 100) {
                    result = -1;
                } else if (hzB == 100 && hzA != 100) {
                    result = 1;
                } else if (hzA == 50 && hzB != 50) {
                    result = -1;
                } else if (hzB == 50 && hzA != 50) {
                    result = 1;
                } else if (hzA == 120 && hzB != 120) {
                    result = -1;
                } else if (hzB == 120 && hzA != 120) {
                    result = 1;
                } else if (hzA == 60 && hzB != 60) {
                    result = -1;
                } else if (hzB == 60 && hzA != 60) {
                    result = 1;
                } else {
                    result = Integer.compare(hzB, hzA);
                }
                return result;
            }
            case 10: {
                Activity activity = (Activity) p1;
                ((MainActivity2) p2).openSection(3);
                return Unit.INSTANCE;
            }
            default: {
                // channel + source -> resolved channel or fallback
                Channel2 channel2 = (Channel2) p1;
                String sourceHost = (String) p2;
                TaskScheduler.instance.getClass();
                // The channel found for the source in TaskScheduler.channelSource is returned as
                // it is; the fallback rules below apply only when none is found.
                Channel channel = EpgRepository.findChannel(TaskScheduler.channelSource, sourceHost, null, 2);
                if (channel == null) {
                    // When enabledGate is true, the code goes straight to the ALL channel.
                    if (!Settings2.enabledGate.get(true)) {
                        Boolean cached = ActivityCloser.cachedFlag;
                        boolean useFallback;
                        if (cached != null) {
                            useFallback = cached;
                        } else {
                            useFallback = Settings2.fallbackGate.get(true);
                            ActivityCloser.cachedFlag = useFallback;
                        }
                        if (!useFallback) {
                            TaskScheduler.channelCache.getClass();
                            // With fallback off, a Channel2 marked in the channel cache gets the
                            // primary channel, and any other gets its own category.
                            if (ChannelCache.isMarked(channel2)) {
                                return (Channel) ActionDialog.primary.getValue();
                            }
                            return channel2.category;
                        }
                    }
                    // Used when enabledGate is on or fallback is on.
                    channel = (Channel) ActionDialog.ALL.getValue();
                }
                return channel;
            }
        }
    }
}
