/*
 * Returns one value chosen by the constructor's kind, recomputed on every invoke call. Most
 * branches read settings, localized strings or device features, while a few run a job and return
 * Unit.INSTANCE. The largest, kind 19, writes onto each channel from the channels scheduler an EPG
 * id under the attribute "ie", looked up in a loaded config entry's mappings. In debug mode only,
 * it also writes a matched source title or number under "if". Other branches build a tag-key
 * index, a sorted quality label list and an ABI comparison.
 */
package app.tasks;

import app.collections.EmptyMaps;
import android.os.Build;

import com.google.android.gms.internal.cast.m5_2;

import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.StreamResolver;
import app.channels.TaskScheduler;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.core.DeviceInfo;
import app.core.SourceMap;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.core3.SignatureChecker;
import app.core3.TagParser;
import kotlin.jvm.functions.Function0;
import remote.RemoteRequest;
import kotlin.Unit;
import app.model2.Channel2;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import vlc.AppContext;
import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.sorting.LabelComparator;
import app.units.UnitLabels;
import app.util.ObjectUtils;

import appnovatica.tv.R;

import premium.PremiumManager;
import premium.ProductTier;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * One Function0 class serving many unrelated lazily computed values, chosen by kind; each case is
 * independent and the kind number is the only link between a caller and its value.
 */
public final class ConfigValueSupplier implements Function0 {
    /**
     * Fixed selector for invoke; 0 to 28 have their own cases and every other value reaches the
     * default branch.
     */
    public final int kind;

    public ConfigValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.kind) {
            case 0:
                // Narrowed from long to int.
                return Integer.valueOf((int) Settings2.descriptionSize.getLong(true));
            case 1:
                return BaseApplication.AppAccess.get().getString(R.string.menu_tv_guide);
            case 2:
                return BaseApplication.AppAccess.get().getString(R.string.player_menu_playback_parameters_title);
            case 3:
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.pla_menu_type_grid), " (",
                        BaseApplication.AppAccess.get().getString(R.string.pos_center_center), ")");
            case 4:
                // True exactly when the view mode setting equals 1.
                boolean z = false;
                if (AppSettings.viewMode.getInt() == 1) {
                    z = true;
                }
                if (z) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 5:
                // False only when this is not a debug build and forceExtras is off; either
                // condition alone gives true.
                if (!DeviceInfo.isDebugBuild() && !Settings2.forceExtras.getBoolean(true)) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            case 6:
                return Closeables.hiddenString(43538083479552L, UnitLabels.labels);
            case 7:
                return Closeables.hiddenString(43207370997760L, UnitLabels.labels);
            case 8:
                return Integer.valueOf(UiHelper.scaled(150));
            case 9:
                return Closeables.hiddenString(44925357916160L, UnitLabels.labels);
            case 10:
                // True for a television device or the TV feature; the desktop feature counts only
                // outside debug builds.
                if (DeviceInfo.isTelevision() || ((Boolean) DeviceInfo.tvFeature.getValue()).booleanValue() || (!DeviceInfo.isDebugBuild() && ((Boolean) DeviceInfo.desktopFeature.getValue()).booleanValue())) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 11:
                return DeviceInfo.getApp().getApplicationInfo();
            case 12:
                return Closeables.hiddenString(17038135263232L, UnitLabels.labels);
            case 13:
                return Closeables.hiddenString(17360257810432L, UnitLabels.labels);
            case 14:
                return Closeables.hiddenString(17699560226816L, UnitLabels.labels);
            case 15:
                return Closeables.hiddenString(16488379449344L, UnitLabels.labels);
            case 16:
                return Closeables.hiddenString(16801912061952L, UnitLabels.labels);
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Nothing is activated when no premium manager exists yet.
                PremiumManager premiumManager = BaseApplication.AppAccess.get().premiumManager;
                if (premiumManager != null) {
                    premiumManager.activate();
                }
                return Unit.INSTANCE;
            case 19:
                ConfigRegistry.instance.getClass();
                CacheEntry entry = ConfigLoader.load(ConfigRegistry.instance, null);
                Map map = entry != null ? entry.mappings : null;
                // A missing entry or one without mappings falls back to EmptyMaps.INSTANCE, so the
                // loop below still runs against an empty map.
                if (map == null) {
                    map = EmptyMaps.INSTANCE;
                }
                TaskScheduler.INSTANCE.getClass();
                List<Channel2> channels = (List<Channel2>) EpgRepository.getProgramsForChannel(TaskScheduler.channels, null, false, 50);
                // Look up the EPG id by name, then by alternative name, then by the "epg" attribute
                for (Channel2 channel2 : channels) {
                    String name = channel2.name;
                    // Keys are lowercased with the default locale, so the mappings must hold
                    // lowercase keys to match; an empty name is looked up as the empty string.
                    if (name.length() != 0) {
                        name = name.toLowerCase(Locale.getDefault());
                    }
                    String value = (String) map.get(name);
                    if (value == null) {
                        String altName = channel2.epgId;
                        if (altName != null && altName.length() != 0) {
                            altName = altName.toLowerCase(Locale.getDefault());
                        }
                        value = (String) map.get(altName);
                        if (value == null) {
                            // Third and last fallback: the channel's own "epg" attribute,
                            // lowercased the same way.
                            String epg = (String) ((Map) channel2.attributes().values).get("epg");
                            if (epg != null && epg.length() != 0) {
                                epg = epg.toLowerCase(Locale.getDefault());
                            }
                            value = (String) map.get(epg);
                        }
                    }
                    // value may still be null when none of the three lookups matched; it is stored
                    // regardless.
                    channel2.putAttribute("ie", value);
                }
                // The channel-map source is read only in debug mode; otherwise str stays null, the
                // flag is false, and the second pass is skipped.
                if (AppFlags.debugEnabled) {
                    str = Settings2.channelMapSource.getString(true);
                } else {
                    str = null;
                }
                if (str != null || AppFlags.debugEnabled) {
                    try {
                        LinkedHashMap map3 = SourceMap.parse(str, BaseApplication.AppAccess.get());
                        TaskScheduler.INSTANCE.getClass();
                        // The channel list is fetched again rather than reusing the list from the
                        // first pass.
                        Iterator it = ((List<Channel2>) EpgRepository.getProgramsForChannel(TaskScheduler.channels, null, false, 50)).iterator();
                        while (it.hasNext()) {
                            Channel2 channel22 = (Channel2) it.next();
                            // The matched entry's title is preferred, then its number as text;
                            // with no match, or a match lacking both, "if" is set to null.
                            SourceMap.ChannelName c = StreamResolver.match(channel22, map3);
                            String r = c != null ? c.title : null;
                            if (r == null) {
                                if (c != null && c.number != null) {
                                    r = c.number.toString();
                                } else {
                                    r = null;
                                }
                            }
                            channel22.putAttribute("if", r);
                        }
                    } catch (Exception e) {
                        NetworkUtils.logError(e, null);
                    }
                }
                return Unit.INSTANCE;
            case 20:
                return Arrays.asList("18+", "(18+)", "+18");
            case 21:
                // Keeps only tiers not yet purchased, in the order Plus, Lite, Pro, Basic, then
                // collects their labels in that order.
                Iterable tiers = Arrays.asList(new ProductTier[]{ProductTier.Plus.INSTANCE, ProductTier.Lite.INSTANCE,
                        ProductTier.Pro.INSTANCE, ProductTier.Basic.INSTANCE});
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : tiers) {
                    if (!((ProductTier) obj2).purchased) {
                        arrayList.add(obj2);
                    }
                }
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSize(arrayList));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(((ProductTier) it2.next()).label);
                }
                ListUtils.join(arrayList2, "ads_pack");
                return Unit.INSTANCE;
            case 22:
                // Locale.ROOT and GMT make the same instant format identically on every device; a
                // new instance is returned per call.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd", Locale.ROOT);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                return simpleDateFormat;
            case 23:
                // Builds an index from both code and alias to the tag keys using them; one key
                // appears under two entries when it has both, and insertion order follows
                // TagKey.ENTRIES.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator<TagParser.TagKey> it3 = TagParser.TagKey.ENTRIES.iterator();
                while (it3.hasNext()) {
                    TagParser.TagKey next = it3.next();
                    String str2 = next.code;
                    // A tag key with a null code or alias is simply not indexed under that value.
                    if (str2 != null) {
                        ArrayList arrayList3 = (ArrayList) linkedHashMap.get(str2);
                        if (arrayList3 == null) {
                            arrayList3 = new ArrayList();
                            linkedHashMap.put(str2, arrayList3);
                        }
                        arrayList3.add(next);
                    }
                    String str3 = next.alias;
                    if (str3 != null) {
                        ArrayList arrayList4 = (ArrayList) linkedHashMap.get(str3);
                        if (arrayList4 == null) {
                            arrayList4 = new ArrayList();
                            linkedHashMap.put(str3, arrayList4);
                        }
                        arrayList4.add(next);
                    }
                }
                return linkedHashMap;
            case 24:
                return new RemoteRequest();
            case 25:
                List<String> asList = Arrays.asList("sd", "hd", "hd 50", "hd 50fps", "hd premium+", "hd orig", "hd 50 orig", "fhd", "uhd", "4k", "orig");
                // Sorted by LabelComparator and copied into a list, so the result order comes from
                // that comparator rather than from the order written here.
                return ListUtils.toList(ListUtils.sortedWith(asList, new LabelComparator<>()));
            case 26:
                // True only when AppContext.supported holds and the first supported ABI differs
                // from the expected value; with no ABIs listed, null is what gets compared.
                if (AppContext.supported) {
                    String[] strArr = Build.SUPPORTED_ABIS;
                    Closeables.hiddenString(2503965933568L, UnitLabels.labels);
                    String str4 = null;
                    if (strArr.length != 0) {
                        str4 = strArr[0];
                    }
                    String expected = Closeables.hiddenString(2568390443008L, UnitLabels.labels);
                    if (!ObjectUtils.areEqual(str4, expected)) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            case 27:
                // run() is called directly, so the check executes synchronously on the calling
                // thread.
                new SignatureChecker().run();
                return Unit.INSTANCE;
            case 28:
                return BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider);
            default:
                // A cached label under the key live overrides the localized live-menu title.
                String str5 = studio.daldefen.ottnavigator.StudioCache.cache.get("live");
                if (str5 == null) {
                    str5 = BaseApplication.AppAccess.get().getString(R.string.menu_live);
                }
                return str5;
        }
    }
}
