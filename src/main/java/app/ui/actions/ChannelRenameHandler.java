/*
 * Applies a new name entered for a channel entry. The input is sanitized, and if it differs from
 * the entry's current title, every selected channel whose folder equals the old title is moved to
 * the new name, matching group preferences are rewritten and the optional next callback runs. A
 * null result from sanitizing, or an unchanged name, leaves everything as it is and skips next.
 */
package app.ui.actions;

import java.util.ArrayList;
import java.util.List;

import app.serial.StringUtils;
import app.channels.ChannelLists;
import app.channels.ChannelMeta;
import app.channels.TaskScheduler;
import app.playstate.Preference;
import app.model2.Channel;

public final class ChannelRenameHandler implements ua.l_2 {
    public final Channel channel;
    public final List<Preference> groups;
    public final kotlin.jvm.functions.Function0 next;
    public final String groupName;

    public ChannelRenameHandler(Channel channel, List<Preference> list, kotlin.jvm.functions.Function0 function0, String str) {
        this.channel = channel;
        this.groups = list;
        this.next = function0;
        this.groupName = str;
    }

    @Override
    public final Object a(Object obj) {
        String channelName = (String) obj;

        // oldChannelName and name both hold the title as read before any change.
        String oldChannelName = this.channel.title;
        String displayName = StringUtils.sanitize(channelName);
        if (displayName == null) {
            return kotlin.Unit.INSTANCE;
        }

        String name = this.channel.title;

        if (!displayName.equals(name)) {
            // Metadata is collected from the selected channels first and filtered afterwards, so
            // only entries whose folder equals the old title are renamed. For example, with title
            // News and folders News and Sport, only the News entries change.
            Iterable<Channel> visibleChannels = (Iterable<Channel>) ChannelLists.select(TaskScheduler.channels, 5);
            ArrayList<ChannelMeta> allChannels = new ArrayList<>(ia.k_2.H(visibleChannels));

            for (Channel ch : visibleChannels) {
                allChannels.add(ch.toMeta());
            }

            ArrayList<ChannelMeta> matchedChannels = new ArrayList<>();
            for (ChannelMeta meta : allChannels) {
                if (b4.b_2.e(meta.folder, name)) {
                    matchedChannels.add(meta);
                }
            }

            for (ChannelMeta meta : matchedChannels) {
                meta.folder = displayName;
                // The provider is refreshed once per renamed entry, so n matches cause n
                // refreshes.
                TaskScheduler.provider.refresh();
            }

            for (Preference group : groups) {
                String resolvedGroup = group.resolve();
                String groupName = resolvedGroup;
                // Only preferences whose resolved value equals groupName are rewritten, using the
                // old title, the new name and false.
                if (b4.b_2.e(groupName, this.groupName)) {
                    String updatedGroup = db.k_2.Y(groupName, oldChannelName, displayName, false);
                    group.setValue(updatedGroup);
                }
            }

            kotlin.jvm.functions.Function0 next = this.next;
            if (next != null) {
                next.invoke();
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
