/*
 * Bundles unrelated two-argument actions into one Function2, with the kind set at construction
 * choosing the branch in invoke. The actions navigate between screens of the main activity, decode
 * a length-prefixed byte payload from a MessagePack unpacker, format times from a TimeInfo and an
 * optional offset text, store a selection list, and write a profile through a ValuePacker. All of
 * invoke sits inside one try block, so checked exceptions from these calls can leave a method that
 * declares none.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

import app.backup.ProfileCodec;
import app.channels.Closeables;
import app.core.DurationFormat;
import app.core.UiHelper;
import app.core2.LazyThreadLocal;
import app.core2.NetworkUtils;
import app.core2.ValuePacker;
import app.core3.Formatter;
import app.model2.Channel2;
import app.playstate.BytesPayload;
import app.serial.StringUtils;
import app.settings.AppSettings;
import app.ui.actions.VodFragment;
import app.units.UnitLabels;
import app.lang.Lazy;
import kotlin.Unit;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function2;
import org.msgpack.core.MessageUnpacker;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.StudioActivity;
import appnovatica.tv.R;

public final class SwitchActionHandler implements Function2 {
    public final int kind;

    public SwitchActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        try {
        int i = 0;
        switch (this.kind) {
            // Kinds 0 and 8 both open section 1 of the main activity.
            case 0:
                Activity activity = (Activity) first;
                ((MainActivity2) second).openSection(1);
                return Unit.INSTANCE;
            case 1:
                // length-prefixed byte payload
                MessageUnpacker input = (MessageUnpacker) first;
                // The two-byte prefix is read as a big-endian short, the ByteBuffer default.
                // Example: prefix bytes 0x00 0x03 give length 3, and three single-byte reads then
                // fill the array.
                int length = java.nio.ByteBuffer.wrap(input.readPayload(2)).getShort();
                // A zero length returns an empty payload without reading further.
                if (length == 0) {
                    return new BytesPayload(new byte[0]);
                }
                byte[] bytes = new byte[length];
                int index = 0;
                while (index < length) {
                    bytes[index] = input.readPayload(1)[0];
                    index++;
                }
                return new BytesPayload(bytes);
            case 2:
                Formatter.TimeInfo info = (Formatter.TimeInfo) first;
                String offsetText = (String) second;
                if (offsetText != null) {
                    // The offset text is parsed into a number of seconds added to the time; with
                    // no text the offset stays 0.
                    i = Formatter.Offsets.parse(offsetText);
                }
                // Time and offset are in seconds and are turned into milliseconds before
                // formatting. The result is the two-digit day of the month in the default locale.
                return new SimpleDateFormat("dd", Locale.getDefault()).format(Long.valueOf((info.time + i) * 1000L));
            case 3:
                Formatter.TimeInfo info2 = (Formatter.TimeInfo) first;
                String offsetText2 = (String) second;
                if (offsetText2 != null) {
                    i = Formatter.Offsets.parse(offsetText2);
                }
                LazyThreadLocal lazyThreadLocal = DurationFormat.timeFormat;
                Lazy handlerLazy = NetworkUtils.mainHandler;
                // This kind ignores the TimeInfo's time. It formats the current clock, corrected
                // by NetworkUtils.timeOffset, plus the offset seconds, using the per-thread format
                // held by DurationFormat.dateFormat.
                return ((SimpleDateFormat) DurationFormat.dateFormat.local.get()).format(Long.valueOf(i * 1000L + (System.currentTimeMillis() + NetworkUtils.timeOffset)));
            case 4:
                Formatter.TimeInfo info3 = (Formatter.TimeInfo) first;
                String offsetText3 = (String) second;
                if (offsetText3 != null) {
                    i = Formatter.Offsets.parse(offsetText3);
                }
                LazyThreadLocal lazyThreadLocal2 = DurationFormat.timeFormat;
                // Uses the same format as kind 3 but applies it to the TimeInfo's own time plus
                // the offset.
                return ((SimpleDateFormat) DurationFormat.dateFormat.local.get()).format(Long.valueOf((info3.time + i) * 1000L));
            case 5:
                Formatter.TimeInfo info4 = (Formatter.TimeInfo) first;
                String offsetText4 = (String) second;
                // The offset text is not used here. Example: time 7200 and base 3600 give "60",
                // the gap in minutes.
                return String.valueOf((info4.time - info4.base) / 60);
            case 6:
                Collection current = (Collection) first;
                Collection added = (Collection) second;
                // Only the first collection is saved, joined with commas into the selectedItems
                // setting.
                AppSettings.selectedItems.setValue(ListUtils.join(current, ",", null, null, null, 62));
                return Unit.INSTANCE;
            case 7:
                ProfileCodec.writeProfile((ValuePacker) first, (Channel2) second);
                return Unit.INSTANCE;
            case 8:
                Activity activity2 = (Activity) first;
                MainActivity2 mainActivity = (MainActivity2) second;
                Closeables.hiddenString(137511967916032L, UnitLabels.labels);
                Closeables.hiddenString(137567802490880L, UnitLabels.labels);
                mainActivity.openSection(1);
                return Unit.INSTANCE;
            case 9:
                Activity activity3 = (Activity) first;
                MainActivity2 mainActivity2 = (MainActivity2) second;
                Closeables.hiddenString(107932528148480L, UnitLabels.labels);
                Closeables.hiddenString(107949708017664L, UnitLabels.labels);
                BaseApplication application = BaseApplication.instance;
                // StudioActivity is started only while the trial check passes; otherwise a
                // premium-required message is shown and nothing is started.
                if (BaseApplication.AppAccess.get().isTrialActive()) {
                    activity3.startActivity(new Intent(activity3, StudioActivity.class));
                    return Unit.INSTANCE;
                }
                String message = BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium);
                Closeables.hiddenString(108009837559808L, UnitLabels.labels);
                UiHelper.showMessage(activity3, message, null);
                return Unit.INSTANCE;
            default:
                Activity activity4 = (Activity) first;
                MainActivity2 mainActivity3 = (MainActivity2) second;
                Closeables.hiddenString(106609678221312L, UnitLabels.labels);
                Closeables.hiddenString(106665512796160L, UnitLabels.labels);
                // Each call builds a new VodFragment, so no fragment instance is reused from an
                // earlier visit.
                mainActivity3.showScreen(Closeables.hiddenString(106704167501824L, UnitLabels.labels), new VodFragment(), false, new StringUtils());
                return Unit.INSTANCE;
        }
        } catch (Throwable thrown) {
            // Any throwable, including checked ones such as the IOException the unpacker can
            // raise, leaves invoke unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
