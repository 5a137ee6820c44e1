/*
 * Bundles several one-argument functions, chosen by the kind given at construction. Kinds 0 and 1
 * decide whether the settings and archive menu actions show, and kind 2 turns a wallpaper number
 * into an image URI. Kinds 3 to 9 build a playlist source for a playlist entry, kinds 10 and 11
 * give labels, and kind 12 and above wrap a view in a VOD list holder. Each call casts its
 * argument to the type its kind expects, so an argument of the wrong type fails with a
 * ClassCastException.
 */
package app.ui;

import app.functions.Callback;

import android.net.Uri;
import android.view.View;

import app.actions.ProviderFlags;
import app.channels.ActivityCloser;
import app.channels.Closeables;
import app.core2.UrlBuilder;
import app.tasks2.ProviderTaskSupplier;
import app.iptv.ActionItem;
import app.iptv.GoodGameProvider;
import app.iptv.M3uPlaylistSource;
import app.iptv.OttIntegration;
import app.iptv.PlaylistSource2;
import app.iptv.TimeshiftSource;
import app.iptv.ToggleItem;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.settings.AppSettings;
import app.settings.MenuState;
import app.settings.Settings2;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.VodFragment;
import app.units.UnitLabels;
import appnovatica.tv.R;
import kotlin.jvm.functions.Function1;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;

public final class ItemFactory implements Callback {

    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Starts as true. Only the archive check uses it, clearing it at each failed condition;
        // the other kinds return their own values.
        boolean result = true;
        switch (this.kind) {
            case 0: {
                ChannelLabel.ActionContext it = (ChannelLabel.ActionContext) arg;
                return MainActivity2.AppFeatures.Settings.enabled;
            }
            case 1: {
                ChannelLabel.ActionContext it2 = (ChannelLabel.ActionContext) arg;
                // Archive needs the feature flag, provider bit 2 and the archive setting. After
                // that, the child lock must be off, the lock preference must be available and the
                // store must have an active session.
                if (MainActivity2.AppFeatures.Archive.enabled && (ProviderFlags.flags & 2) == 2
                        && Settings2.archiveSetting.getBoolean(true)) {
                    // This is the same cached child-lock flag: read from settings once, then kept
                    // in the shared cache.
                    boolean childLocked = ActivityCloser.cachedFlag != null ? ActivityCloser.cachedFlag.booleanValue() : Settings2.childLockSetting.getBoolean(true);
                    if (ActivityCloser.cachedFlag == null) {
                        ActivityCloser.cachedFlag = Boolean.valueOf(childLocked);
                    }
                    if (!childLocked && AppSettings.lockPreference.isAvailable()) {
                        PlaylistStore store = PlaylistStore.INSTANCE;
                        if (!PlaylistStore.hasActiveSession()) {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
                return result;
            }
            case 2: {
                int wallpaperType = ((Integer) arg).intValue();
                String extension;
                // The numbers 3, 6, 7, 10, 12, 20 and 21 skip the wallpaper naming and take the
                // bare-number .jpg path in the outer else branch.
                if (wallpaperType != 3 && wallpaperType != 6 && wallpaperType != 7 && wallpaperType != 10
                        && wallpaperType != 12 && wallpaperType != 20 && wallpaperType != 21) {
                    // Number 25 and numbers 33 to 77 get the wallpaper prefix with .jpg. Numbers 0
                    // to 32, apart from those excluded above, get it with .png. For example, 40
                    // takes the .jpg branch and 5 takes the .png branch.
                    if (wallpaperType == 25 || 33 <= wallpaperType && wallpaperType < 78) {
                        extension = android.support.v4.media.a_2.i(wallpaperType, "wallpaper", ".jpg");
                    } else if (wallpaperType >= 0 && wallpaperType < 33) {
                        extension = android.support.v4.media.a_2.i(wallpaperType, "wallpaper", ".png");
                    } else {
                        // Negative numbers and numbers from 78 up fall back to the bare-number
                        // .jpg path.
                        extension = StringFormat.appendSuffix(wallpaperType, ".jpg");
                    }
                } else {
                    extension = StringFormat.appendSuffix(wallpaperType, ".jpg");
                }

                String[] labels = UnitLabels.labels;

                // The base URI comes from the URL factory. Three fixed path segments follow, and
                // the chosen file name is appended last, so it always ends the path.
                Uri.Builder imageBase = UrlBuilder.Factory.build(6, Closeables.hiddenString(106257490903040L, labels), null).builder;

                imageBase.appendPath(Closeables.hiddenString(106313325477888L, labels));
                imageBase.appendPath(Closeables.hiddenString(106330505347072L, labels));
                imageBase.appendPath(Closeables.hiddenString(106360570118144L, labels));
                imageBase.appendPath(extension);

                return imageBase.build();
            }
            case 3: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;

                Closeables.hiddenString(98432060489728L, UnitLabels.labels);
                return new GoodGameProvider();
            }
            case 4: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                String[] labels = UnitLabels.labels;

                Closeables.hiddenString(94622424498176L, labels);
                return new TimeshiftSource(Closeables.hiddenString(94635309400064L, labels));
            }
            case 5: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;

                Closeables.hiddenString(94296006983680L, UnitLabels.labels);
                return new OttIntegration();
            }
            case 6: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                Closeables.hiddenString(95876554948608L, UnitLabels.labels);

                // This source gets a task supplier built from the entry itself, with kind 1.
                return new PlaylistSource2(null, new ProviderTaskSupplier(entry, 1), 7);
            }
            case 7: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                Closeables.hiddenString(94270237179904L, UnitLabels.labels);
                return new ToggleItem();
            }
            case 8: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;
                Closeables.hiddenString(94510755348480L, UnitLabels.labels);
                return new ActionItem(null, null, 15);
            }
            case 9: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) arg;

                M3uPlaylistSource source = new M3uPlaylistSource();
                // The M3U source's archive depth is set to 72 before it is returned.
                source.archiveDays = 72;

                return source;
            }
            case 10: {
                Channel2 channel = (Channel2) arg;
                Closeables.hiddenString(121423020425216L, UnitLabels.labels);
                return channel.displayName();
            }
            case 11: {
                MenuState it3 = (MenuState) arg;
                BaseApplication companion = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.select_sort_order);
            }
            case 12: {
                View view = (View) arg;
                return new PlainVodFragment.VodHolder(view);
            }
            // Kind 13 and every higher kind build the VOD item holder.
            default: {
                View p1 = (View) arg;
                return new VodFragment.VodItemViewHolder(p1);
            }
        }
    }
}
