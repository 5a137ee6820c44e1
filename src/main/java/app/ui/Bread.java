/*
 * Holds a breadcrumb as a group id plus a label that can pass between screens as a Parcelable or
 * Serializable. The Factory builds one for a channel and decides which group to record.
 * resolveCover turns the stored group back into a Channel through EpgRepository.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.channels.ChannelCache;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.lang.Lazy;
import app.util.ObjectUtils;

public final class Bread implements Serializable, Parcelable {

    /**
     * Reads group and then label, the same order writeToParcel writes them. channelId is not in
     * the parcel; the constructor rebuilds it from the label.
     */
    public static final Parcelable.Creator<Bread> CREATOR = new Parcelable.Creator() {

        @Override
        public final Object createFromParcel(Parcel in) {
            return new Bread(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Bread[size];
        }
    };

    public final String group;
    public final String label;

    /** The channel id that a player breadcrumb carries in its label (see the launchers). */
    public final String channelId;

    public Bread(String group, String label) {
        this.group = group;
        this.label = label;
        // channelId and label always hold the same string.
        this.channelId = label;
    }

    // A group id with its category, labelled by the category's title.
    public Bread(String group, Channel category) {
        this(group, category != null ? category.title : null);
    }

    /** The category of this breadcrumb's group (resolveCover), as the live screen reads it. */
    public final Channel getCategory() {
        return resolveCover();
    }

    /**
     * Looked up on every call rather than cached, so the result follows the current channelSource.
     */
    public final Channel resolveCover() {
        TaskScheduler.Companion.getClass();
        return EpgRepository.findChannel(TaskScheduler.channelSource, this.group, null, 2);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Example: group "g1" with label "42" prints as Bread{g1/42}; a null field prints as null.
        return "Bread{" + this.group + "/" + this.label + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group);
        dest.writeString(this.label);
    }

    public static final class Factory {

        /**
         * For a marked channel, the primary group is kept when the previous breadcrumb was already
         * in it. In every other case, the channel's own category is used.
         */
        public static Bread create(Bread previous, Channel2 channel2) {
            TaskScheduler.Companion.getClass();
            TaskScheduler.provider.getClass();
            Channel group;
            if (ChannelCache.isMarked(channel2)) {
                String previousGroup = previous != null ? previous.group : null;
                Lazy lazy = ActionDialog.primary;
                if (ObjectUtils.areEqual(previousGroup, ((Channel) lazy.getValue()).id)) {
                    group = (Channel) lazy.getValue();
                } else {
                    group = channel2.category;
                }
            } else {
                group = channel2.category;
            }
            String model3Group = null;
            if (group != null) {
                model3Group = group.id;
            } else {
                Channel parent = channel2.category;
                if (parent != null) {
                    model3Group = parent.id;
                }
            }
            // The label is the channel id, which also becomes channelId; the group stays null when
            // no category was found.
            return new Bread(model3Group, channel2.id);
        }
    }
}
