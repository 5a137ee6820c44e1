/*
 * Wraps a Channel2 and defines two helper types. EntryKey compares and hashes by channelId alone.
 * EpgEntry is an inner record per key whose numeric value comes from a Lazy built over a
 * DispatchTask tied to the entry and its holder.
 */
package app.epg.search;

import app.model2.Channel2;

import app.tasks.DispatchTask;

import java.util.List;

public final class EpgChannelHolder {
    public final Channel2 channel;

    public EpgChannelHolder(Channel2 channel) {
        this.channel = channel;
    }

    /**
     * title is carried along but ignored by equals and hashCode, so two keys with one channelId
     * and different titles count as the same map key. channelId must be non-null, because hashCode
     * calls it directly.
     */
    public static final class EntryKey {
        public final String title;
        public final String channelId;

        public EntryKey(String title, String channelId) {
            this.title = title;
            this.channelId = channelId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            Class<?> otherClass = other != null ? other.getClass() : null;
            if (!(EntryKey.class.equals(otherClass))) {
                return false;
            }
            String otherChannelId = ((EntryKey) other).channelId;
            return b4.b_2.e(this.channelId, otherChannelId);
        }

        @Override
        public final int hashCode() {
            return this.channelId.hashCode();
        }
    }

    /**
     * Being an inner class, each entry must be created through a holder, as in owner.new EpgEntry,
     * and its DispatchTask receives that holder.
     */
    public final class EpgEntry {
        public final String key;
        public List<String> values;
        public String label;
        public final app.lang.Lazy lazyValue;

        public EpgEntry(String key, List<String> values, String label) {
            this.key = key;
            this.values = values;
            this.label = label;

            DispatchTask task = new DispatchTask(this, 16, EpgChannelHolder.this);
            this.lazyValue = new app.lang.Lazy<>(task);
        }

        /**
         * The lazy result must be a Number; any other type fails at the cast.
         */
        public final double getLazyValue() {
            Number value = ((Number) this.lazyValue.getValue());
            return value.doubleValue();
        }
    }
}
