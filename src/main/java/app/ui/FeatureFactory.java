/*
 * Puts several small functions behind one callback type, chosen by the constructor's kind. Kinds 0
 * and 1 are visibility checks for menu actions; each combines an app feature, provider flag bits,
 * settings and the child-lock state. Kinds 2 to 7 build a playlist source for a playlist entry,
 * and kind 8 and above return a channel's display name. The child-lock value is read from settings
 * once and then kept in a shared static cache that later checks reuse.
 */
package app.ui;

import app.functions.Callback;

import app.actions.ProviderFlags;
import app.channels.ActivityCloser;
import app.channels.Closeables;
import app.core3.ProviderTypes;
import app.iptv.ChannelListLoader;
import app.iptv.IptvSource;
import app.iptv.PlaylistSource2;
import app.iptv.RemotePlaylistSource;
import app.iptv.StreamUrlBuilder;
import app.iptv.XtreamProvider;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.settings.ActionMenu;
import app.settings.Settings2;
import app.units.UnitLabels;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;

public final class FeatureFactory implements Callback {

    public final int kind;

    public FeatureFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean result = false;
        switch (this.kind) {
            case 0: {
                ChannelLabel.ActionContext it2 = (ChannelLabel.ActionContext) arg;
                // Every condition must pass for the result to be true; the first one that fails
                // leaves it false.
                boolean enabled = ActionMenu.MenuFlags.alwaysShown;
                if (enabled) {
                    // Uses the cached child-lock flag when there is one. Otherwise it reads the
                    // setting and stores the value below, so later checks that read this cache
                    // skip the settings lookup.
                    boolean childLocked = ActivityCloser.cachedFlag != null ? ActivityCloser.cachedFlag.booleanValue() : Settings2.childLockSetting.getBoolean(true);
                    if (ActivityCloser.cachedFlag == null) {
                        ActivityCloser.cachedFlag = Boolean.valueOf(childLocked);
                    }
                    if (!childLocked) {
                        BaseApplication companion = BaseApplication.instance;
                        // Both provider bits 8 and 2 must be set: flags 10 passes, but flags 8 or
                        // 2 alone fails. The timeshift offset is cast to int and must not be
                        // negative.
                        if (BaseApplication.AppAccess.get().isTrialActive()
                                && (ProviderFlags.flags & 8) == 8
                                && (ProviderFlags.flags & 2) == 2
                                && Settings2.timeshiftSetting.getBoolean(true)
                                && ((int) Settings2.timeshiftOffset.getLong(true)) >= 0) {
                            PlaylistStore store = PlaylistStore.INSTANCE;
                            // The action becomes visible only when the store reports a
                            // multi-source playlist.
                            if (PlaylistStore.hasMultiSource()) {
                                result = true;
                            }
                        }
                    }
                }
                return result;
            }
            case 1: {
                ChannelLabel.ActionContext it3 = (ChannelLabel.ActionContext) arg;
                // Needs the VOD feature, provider bit 0x80 (128) and the VOD setting. For example,
                // flags 0x82 passes and flags 0x02 fails. The child lock must then be off.
                if (MainActivity2.AppFeatures.VOD.enabled && (ProviderFlags.flags & 0x80) == 128
                        && Settings2.vodSetting.getBoolean(true)) {
                    boolean childLocked = ActivityCloser.cachedFlag != null ? ActivityCloser.cachedFlag.booleanValue() : Settings2.childLockSetting.getBoolean(true);
                    if (ActivityCloser.cachedFlag == null) {
                        ActivityCloser.cachedFlag = Boolean.valueOf(childLocked);
                    }
                    if (!childLocked) {
                        result = true;
                    }
                }
                return result;
            }
            case 2: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                Closeables.hiddenString(93991064305664L, UnitLabels.labels);

                return new IptvSource();
            }
            case 3: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                String[] labels = UnitLabels.labels;

                Closeables.hiddenString(94966021881856L, labels);
                return new ChannelListLoader(Closeables.hiddenString(94978906783744L, labels));
            }
            case 4: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                Closeables.hiddenString(94016834109440L, UnitLabels.labels);

                RemotePlaylistSource source = new RemotePlaylistSource(null, null, 15);
                // The remote source is marked as already loaded before it is returned.
                source.hasLoaded = true;

                return source;
            }
            case 5: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                Closeables.hiddenString(94098438488064L, UnitLabels.labels);
                return new ChannelListLoader(null);
            }
            case 6: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                String[] labels = UnitLabels.labels;

                Closeables.hiddenString(96245922136064L, labels);
                return new XtreamProvider(Closeables.hiddenString(96258807037952L, labels), 62);
            }
            case 7: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                Closeables.hiddenString(94459215740928L, UnitLabels.labels);

                PlaylistSource2 builder = new StreamUrlBuilder(null, null, 15);

                // The builder's default mode is set to Flussonic before it is returned.
                builder.defaultMode = ProviderTypes.Flussonic;
                return builder;
            }
            case 8: {
                Channel2 channel = (Channel2) arg;
                Closeables.hiddenString(120014271152128L, UnitLabels.labels);
                return channel.displayName();
            }
            case 9: {
                Channel2 channel = (Channel2) arg;
                Closeables.hiddenString(120525372260352L, UnitLabels.labels);
                return channel.displayName();
            }
            // Kinds 8 and 9 and every kind above 9 give the channel's display name.
            default: {
                Channel2 channel = (Channel2) arg;
                Closeables.hiddenString(120795955200000L, UnitLabels.labels);
                return channel.displayName();
            }
        }
    }
}
