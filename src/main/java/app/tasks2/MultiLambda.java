/*
 * One Function2 holds ten unrelated two-argument actions, chosen by kind, with a bound arg fixed
 * at construction. Each action casts arg, p1 and p2 to the types it expects and returns
 * Unit.INSTANCE, except the char search, which returns a match or null. The actions start
 * playback, update a label, search text, read JSON, forward a callback, serialise a VOD node,
 * start an activity, open a VOD screen or set codecs.
 */
package app.tasks2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.JsonReader;
import android.widget.TextView;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.util.ObjectUtils;
import app.serial.StringUtils;
import app.text.StringChecks;
import app.core.DeviceInfo;
import app.core.PlayerLauncher;
import app.core.UiHelper;
import app.lang.Pair;
import kotlin.Unit;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.core2.ValuePacker;
import app.playstate.Preference;
import app.epg2.EpgSerializer;
import app.folder.VodNode;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.jvm.functions.Function2;
import app.backup.PlaylistEntry;
import app.channels.Closeables;
import app.ui.Bread;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.GroupType;
import app.model2.Show;
import app.display.PlaybackState;
import app.display.PlayerKeyHandler;
import app.ui.actions.VodFragment;
import app.units.UnitLabels;

public final class MultiLambda implements Function2 {
    /**
     * Picks the action; 0 through 9 are explicit, any other value runs the codec update.
     */
    public final int kind;
    /**
     * Bound value whose type depends on kind, such as an Activity, a TextView or a PlaylistEntry.
     */
    public final Object arg;

    public MultiLambda(int i, Object obj) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every Throwable, checked ones included, is rethrown unchanged through sneakyThrow, so
        // callers of invoke see it without a declared throws clause.
        try {
        switch (this.kind) {
            case 0: { // a program inside the playable window is started directly, otherwise its settings open
                Activity callerActivity = (Activity) arg;
                Channel2 channel = (Channel2) p1;
                Show currentProgram = (Show) p2;
                // Playback needs both tests: the program starts after the channel's current time
                // and ends before now plus NetworkUtils.clockOffset.
                if (currentProgram.getStartMillis() > channel.getCurrentMillis() && currentProgram.getEndMillis() < System.currentTimeMillis() + NetworkUtils.clockOffset) {
                    PlayerLauncher.playOnActivity(callerActivity, channel, currentProgram, channel.category);
                } else {
                    new ChannelSettings(currentProgram, callerActivity).play();
                }
                return Unit.INSTANCE;
            }
            // With p1 = 0 and p2 = 12 the label reads "1 / 12".
            case 1: { // "position / total" label, position shown one-based
                ((TextView) arg).setText((((Integer) p1).intValue() + 1) + " / " + ((Integer) p2).intValue());
                return Unit.INSTANCE;
            }
            case 2: { // next occurrence of any of the chars as (index, length)
                char[] chars = (char[]) arg;
                CharSequence str = (CharSequence) p1;
                Integer posOpt = (Integer) p2;
                int pos = StringChecks.indexOfAny(str, chars, posOpt, false);
                // Each match is one char long, so the length is always 1; no match gives null.
                return pos < 0 ? null : new Pair<>(pos, 1);
            }
            case 3: { // reads the next string value into the map under the key
                String key = (String) arg;
                HashMap<String, String> source = (HashMap<String, String>) p1;
                JsonReader input = (JsonReader) p2;
                try {
                    // An IOException from the reader reaches the caller unchecked.
                    source.put(key, input.nextString());
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            }
            case 4: { // forwards to the optional callback
                Function2 button2Action = (Function2) arg;
                Integer position = (Integer) p1;
                String action = (String) p2;
                // A null callback makes this action do nothing.
                if (button2Action != null) {
                    button2Action.invoke(position, action);
                }
                return Unit.INSTANCE;
            }
            case 5: { // starts playback, taking the channel id from the given channel or the channel's own
                d1.q_2 context = (d1.q_2) arg;
                Channel2 channel = (Channel2) p1;
                Channel multi = (Channel) p2;
                String channelId;
                // An explicit Channel takes precedence. If neither it nor channel.category exists,
                // the Bread gets a null id.
                if (multi != null) {
                    channelId = multi.id;
                } else {
                    Channel singular = channel.category;
                    channelId = singular != null ? singular.id : null;
                }
                PlaybackState.Companion.launch(context, 0, channel, null, new Bread(channelId, channel.name), 0L, null, false, false, 992);
                return Unit.INSTANCE;
            }
            case 6: { // writes the group path and the node's fields, then its EPG info
                PlaylistEntry entry = (PlaylistEntry) arg;
                ValuePacker writer = (ValuePacker) p1;
                Pair scrollPosAndStash = (Pair) p2;
                List groupNameStack = (List) scrollPosAndStash.first;
                VodNode node = (VodNode) scrollPosAndStash.second;
                StringBuilder buffer = entry.buffer;
                // The write order defines the record layout, so whatever reads these records must
                // read the fields in the same order.
                writer.packStringList(groupNameStack);
                // Kind ordinal, index and firstIndex are stored as single bytes, keeping only
                // their low 8 bits.
                writer.packByte((byte) node.kind.ordinal());
                writer.packInt(node.position);
                writer.packByte((byte) node.index);
                Integer codeOverride = node.codeOverride;
                // A null codeOverride is written as 0, while a null extraCode below is written as
                // -1.
                writer.packInt(codeOverride != null ? codeOverride.intValue() : 0);
                long expiresAt = node.expiresAt;
                // Long.MAX_VALUE becomes -1; any other value is stored as whole seconds, so 90,500
                // ms is written as 90.
                writer.packInt(expiresAt == Long.MAX_VALUE ? -1 : (int) (expiresAt / 1000L));
                writer.packString(node.hint);
                writer.packString(node.label);
                Integer extraCode = node.extraCode;
                writer.packInt(extraCode != null ? extraCode.intValue() : -1);
                writer.packString(node.sourceUrl);
                writer.packStringMap(node.attributes);
                // A null adult flag is written as false.
                boolean adult = ObjectUtils.areEqual(node.adult, Boolean.TRUE);
                // 0xC3 / 0xC2 boolean markers
                writer.output.packBoolean(adult);
                writer.packByte((byte) node.firstIndex);
                writer.packInt(node.lastIndex);
                writer.packString(node.cachedPath);
                // The EPG info goes last, written with the entry's shared StringBuilder.
                EpgSerializer.writeEvent(writer.packer, node.info, buffer);
                return Unit.INSTANCE;
            }
            case 7: { // starts the external activity described by the target
                DeviceInfo.LauncherInfo target = (DeviceInfo.LauncherInfo) arg;
                Activity owner = (Activity) p1;

                Intent activityIntent = new Intent(target.action);
                String component = target.recentsComponent;
                // A component string is applied only when present, so without one the intent
                // resolves by action and category.
                if (component != null)
                    activityIntent.setComponent(ComponentName.unflattenFromString(component));
                String category = target.category;
                if (category != null)
                    activityIntent.addCategory(category);
                try {
                    owner.startActivity(activityIntent);
                } catch (Exception e) {
                    // A failed start shows the exception message, or "?" if it has none.
                    String message = e.getMessage();
                    UiHelper.showMessage(owner, message == null ? "?" : message, null);
                }
                return Unit.INSTANCE;
            }
            case 8: { // opens the top node of the source unless it is a show
                Preference source = (Preference) arg;
                MainActivity2 main = (MainActivity2) p2;
                // The preference value is resolved to a path and looked up as a group; p1 is not
                // used.
                VodNode topNode = TaskScheduler.sorter.findGroupByPath(source.resolve());
                VodNode topDir = null;
                if (topNode != null) {
                    // Show nodes are never opened here, only other group kinds.
                    if (topNode.kind != GroupType.Show) {
                        topDir = topNode;
                    }
                    if (topDir != null) {
                        String tag = Closeables.hiddenString(108203111088128L, UnitLabels.labels);
                        VodFragment fragment = new VodFragment();
                        fragment.pendingGroup = topDir;
                        // The screen tag comes from Closeables.hiddenString.
                        main.showScreen(tag, fragment, false, new StringUtils());
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: { // same as case 0, from the player
                PlayerActivity owner = ((PlayerKeyHandler) arg).activity;
                Channel2 channel = (Channel2) p1;
                Show currentProgram = (Show) p2;
                // Same rule as case 0, launched from the player's activity.
                if (currentProgram.getStartMillis() > channel.getCurrentMillis() && currentProgram.getEndMillis() < System.currentTimeMillis() + NetworkUtils.clockOffset) {
                    PlayerLauncher.playOnActivity(owner, channel, currentProgram, channel.category);
                } else {
                    new ChannelSettings(currentProgram, owner).play();
                }
                return Unit.INSTANCE;
            }
            default: { // sets the pair's first value as codec on every channel (0 clears it) and saves
                Pair timeInfoAndChannelAttrKeys = (Pair) arg;
                Iterable attributeKeys = (Collection) p1;
                for (Channel2 c : (Iterable<Channel2>) attributeKeys) {
                    ChannelInfo info = c.settings();
                    Object codec = timeInfoAndChannelAttrKeys.first;
                    // A first value of 0 clears the codec by storing null; any other number is
                    // stored as given.
                    if (((Number) codec).intValue() == 0) {
                        codec = null;
                    }
                    info.codec = (Integer) codec;
                    // Persist runs once per channel, inside the loop.
                    TaskScheduler.provider.saver.persist();
                }
                return Unit.INSTANCE;
            }
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast to T unchecked at run time, so the original throwable is thrown as is
     * and the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
