/*
 * Computes one of many unrelated default values on demand through invoke(), with the integer given
 * at construction choosing the branch of one switch. Branches return things such as divider items,
 * fixed numbers, a theme list, strings looked up from one shared label table, a codec label map,
 * launch targets, a Uri, a provider map keyed by id and a set of video file extensions. Two
 * branches act instead of answering: one merges hotkey bindings into settings storage and the
 * default one flips the overlay setting, and both return Unit. The class keeps no state besides
 * the final kind, so each call rebuilds its value from the settings, device and profile data it
 * reads at that moment.
 */
package app.actions;

import android.net.Uri;

import app.net.NetworkCache;
import app.channels.Closeables;
import app.channels.ProfileManager;
import app.collections.ArrayUtils;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.MapUtils;
import app.core.DeviceInfo;
import app.core.ImageUrls;
import app.core.UiHelper;
import app.core2.UrlBuilder;
import app.core3.ProfileMatcher;
import kotlin.jvm.functions.Function0;
import app.items.DividerItem;
import kotlin.Unit;
import app.lang.Pair;
import app.util2.MiscUtils;
import app.model2.GroupType;
import app.playback.Launchers;
import app.playback.MultiMapper;
import app.playback.PresenterFactory;
import app.playback.Provider;
import app.settings.AppFlags;
import app.settings.PlayerKeys;
import app.settings.Settings2;
import app.settings.ThemeStyle;
import app.text.StringChecks;
import app.ui.ActionDispatcher;
import app.ui.ItemFactory;
import app.ui.MenuFactory;
import app.units.UnitLabels;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.videolan.libvlc.util.Extensions;

/**
 * One Function0 that serves many unrelated defaults; the constructor's integer picks which one next()
 * computes, so each instance always yields the same kind of value.
 */
public final class DefaultsProvider implements Function0 {

    /**
     * Chooses the switch branch in invoke(). Values 0 through 26 have their own case, and every
     * other value, negative ones included, falls to the default branch that toggles the overlay
     * setting.
     */
    public final int kind;

    /**
     * Accepts any int without checking it. An unknown number is not rejected here; it only shows
     * up later as the default toggle behaviour when invoke() runs.
     */
    public DefaultsProvider(int i) {
        this.kind = i;
    }

    /**
     * Runs the branch chosen by kind on every call, so invoking the same instance twice builds two
     * separate results and repeats any side effect, such as writing key bindings again or flipping
     * the overlay flag back. The result is typed Object, so callers must cast it to the type their
     * kind produces, and a wrong cast fails only at the caller.
     */
    @Override
    public Object invoke() {
        int i = this.kind;
        // Every hidden-string lookup below names this one table; the lookup answers a placeholder
        // made from the key alone.
        String[] labels = UnitLabels.labels;
        switch (i) {
            // The case labels are the only link between kind numbers and results, so renumbering a
            // case changes what every instance built with that number returns.
            case 0:
                // Cases 0 and 17 differ only in the number passed to DividerItem, 91 here and 92
                // there, and each call makes a new item.
                return new DividerItem(91);
            case 1:
                // Cases 1 and 2 return their numbers boxed as Integer because invoke() answers
                // Object.
                return 319;
            case 2:
                return 528;
            case 3:
                // The defaults are copied into a fresh LinkedHashMap first, so the puts below
                // override matching keys in the copy and leave the map that defaultKeyBindings
                // returned unchanged. Keys that are not among the ten hotkeys keep their default
                // codes.
                Map bindings = new LinkedHashMap<>(MiscUtils.defaultKeyBindings());
                // Each pair maps one hotkey setting to a player key code. Because put replaces an
                // existing value, a default for HOTKEY_GUIDE, for example, ends up as
                // PlayerKeys.GUIDE.code whatever it was before, and if two pairs shared a key the
                // later one would win.
                for (Pair pair : Arrays.asList(
                        new Pair<>(Settings2.HOTKEY_GUIDE, PlayerKeys.GUIDE.code),
                        new Pair<>(Settings2.HOTKEY_INFO, PlayerKeys.INFO.code),
                        new Pair<>(Settings2.HOTKEY_RED, PlayerKeys.PROG_RED.code),
                        new Pair<>(Settings2.HOTKEY_GREEN, PlayerKeys.PROG_GREEN.code),
                        new Pair<>(Settings2.HOTKEY_YELLOW, PlayerKeys.PROG_YELLOW.code),
                        new Pair<>(Settings2.HOTKEY_BLUE, PlayerKeys.PROG_BLUE.code),
                        new Pair<>(Settings2.HOTKEY_MENU, PlayerKeys.MENU.code),
                        new Pair<>(Settings2.HOTKEY_SEARCH, PlayerKeys.SEARCH.code),
                        new Pair<>(Settings2.HOTKEY_TV, PlayerKeys.TV.code),
                        new Pair<>(Settings2.HOTKEY_BOOKMARK, PlayerKeys.BOOKMARK.code))) {
                    bindings.put(pair.first, pair.second);
                }
                // The merged map is written to the shared registry in one call. This branch is run
                // for that side effect, and its Unit result carries no data.
                Settings2.Registry.putKeyBindings(Settings2.REGISTRY, bindings);
                return Unit.INSTANCE;
            case 4:
                // Builds a new fixed-size list on each call, and callers see the entries in the
                // order written. Each entry pairs a looked-up label, a palette style resource, an
                // int and a second looked-up string. In this list every style whose resource name
                // ends in Glass carries 0, every one ending in Transparent carries 1, and the rest
                // carry -1.
                return Arrays.asList(
                        new ThemeStyle(Closeables.hiddenString(180762288586752L, labels), R.style.Palette_BlueGray, -1, Closeables.hiddenString(180775173488640L, labels)),
                        new ThemeStyle(Closeables.hiddenString(180818123161600L, labels), R.style.Palette_BlueGrayGlass, 0, Closeables.hiddenString(180826713096192L, labels)),
                        new ThemeStyle(Closeables.hiddenString(180869662769152L, labels), R.style.Palette_BlueGrayTransparent, 1, Closeables.hiddenString(180886842638336L, labels)),
                        new ThemeStyle(Closeables.hiddenString(180929792311296L, labels), R.style.Palette_Purple, -1, Closeables.hiddenString(180938382245888L, labels)),
                        new ThemeStyle(Closeables.hiddenString(180968447016960L, labels), R.style.Palette_DeepPurple, -1, Closeables.hiddenString(180977036951552L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181028576559104L, labels), R.style.Palette_LightBlue, -1, Closeables.hiddenString(181037166493696L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181084411133952L, labels), R.style.Palette_Cyan, -1, Closeables.hiddenString(181093001068544L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181114475905024L, labels), R.style.Palette_Teal, -1, Closeables.hiddenString(181123065839616L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181144540676096L, labels), R.style.Palette_Green, -1, Closeables.hiddenString(181153130610688L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181178900414464L, labels), R.style.Palette_Dark, -1, Closeables.hiddenString(181200375250944L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181221850087424L, labels), R.style.Palette_Brown, -1, Closeables.hiddenString(181230440022016L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181256209825792L, labels), R.style.Palette_Gray, -1, Closeables.hiddenString(181269094727680L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181290569564160L, labels), R.style.Palette_Pink, -1, Closeables.hiddenString(181312044400640L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181333519237120L, labels), R.style.Palette_Red, -1, Closeables.hiddenString(181350699106304L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181367878975488L, labels), R.style.Palette_Lime, -1, Closeables.hiddenString(181389353811968L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181410828648448L, labels), R.style.Palette_TealGlass, 0, Closeables.hiddenString(181440893419520L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181462368256000L, labels), R.style.Palette_DarkGlass, 0, Closeables.hiddenString(181492433027072L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181513907863552L, labels), R.style.Palette_SoilCarmineGlass, 0, Closeables.hiddenString(181552562569216L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181608397144064L, labels), R.style.Palette_BlueMintGlass, 0, Closeables.hiddenString(181647051849728L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181690001522688L, labels), R.style.Palette_Contrast, -1, Closeables.hiddenString(181728656228352L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181767310934016L, labels), R.style.Palette_NavyGlass, 0, Closeables.hiddenString(181797375705088L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181818850541568L, labels), R.style.Palette_ForestGreenGlass, 0, Closeables.hiddenString(181853210279936L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181909044854784L, labels), R.style.Palette_TealTransparent, 1, Closeables.hiddenString(181943404593152L, labels)),
                        new ThemeStyle(Closeables.hiddenString(181964879429632L, labels), R.style.Palette_DarkTransparent, 1, Closeables.hiddenString(181999239168000L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182020714004480L, labels), R.style.Palette_MilkChoko, -1, Closeables.hiddenString(182055073742848L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182119498252288L, labels), R.style.Palette_MilkChokoGlass, 0, Closeables.hiddenString(182153857990656L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182218282500096L, labels), R.style.Palette_MilkChokoTransparent, 1, Closeables.hiddenString(182252642238464L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182317066747904L, labels), R.style.Palette_SolarinHas, -1, Closeables.hiddenString(182351426486272L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182402966093824L, labels), R.style.Palette_SolarinHasGlass, 0, Closeables.hiddenString(182437325832192L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182488865439744L, labels), R.style.Palette_SolarinHasTransparent, 1, Closeables.hiddenString(182523225178112L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182574764785664L, labels), R.style.Palette_CharcoalSienna, -1, Closeables.hiddenString(182609124524032L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182677844000768L, labels), R.style.Palette_CharcoalSiennaGlass, 0, Closeables.hiddenString(182712203739136L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182780923215872L, labels), R.style.Palette_CharcoalSiennaTransparent, 1, Closeables.hiddenString(182815282954240L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182884002430976L, labels), R.style.Palette_MyrtleGreen, -1, Closeables.hiddenString(182918362169344L, labels)),
                        new ThemeStyle(Closeables.hiddenString(182974196744192L, labels), R.style.Palette_MyrtleGreenGlass, 0, Closeables.hiddenString(183008556482560L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183064391057408L, labels), R.style.Palette_MyrtleGreenTransparent, 1, Closeables.hiddenString(183098750795776L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183154585370624L, labels), R.style.Palette_VividBlues, -1, Closeables.hiddenString(183188945108992L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183240484716544L, labels), R.style.Palette_VividBluesGlass, 0, Closeables.hiddenString(183274844454912L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183326384062464L, labels), R.style.Palette_VividBluesTransparent, 1, Closeables.hiddenString(183360743800832L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183412283408384L, labels), R.style.Palette_ModernContrast, -1, Closeables.hiddenString(183446643146752L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183515362623488L, labels), R.style.Palette_ModernContrastGlass, 0, Closeables.hiddenString(183549722361856L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183618441838592L, labels), R.style.Palette_ModernContrastTransparent, 1, Closeables.hiddenString(183652801576960L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183721521053696L, labels), R.style.Palette_PaleNature, -1, Closeables.hiddenString(183755880792064L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183807420399616L, labels), R.style.Palette_PaleNatureGlass, 0, Closeables.hiddenString(183841780137984L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183893319745536L, labels), R.style.Palette_PaleNatureTransparent, 1, Closeables.hiddenString(183927679483904L, labels)),
                        new ThemeStyle(Closeables.hiddenString(183979219091456L, labels), R.style.Palette_EclecticShades, -1, Closeables.hiddenString(184013578829824L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184082298306560L, labels), R.style.Palette_EclecticShadesGlass, 0, Closeables.hiddenString(184116658044928L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184185377521664L, labels), R.style.Palette_EclecticShadesTransparent, 1, Closeables.hiddenString(184219737260032L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184288456736768L, labels), R.style.Palette_Brilax, -1, Closeables.hiddenString(184322816475136L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184352881246208L, labels), R.style.Palette_BrilaxGlass, 0, Closeables.hiddenString(184387240984576L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184417305755648L, labels), R.style.Palette_BrilaxTransparent, 1, Closeables.hiddenString(184451665494016L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184481730265088L, labels), R.style.Palette_RedClay, -1, Closeables.hiddenString(184516090003456L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184554744709120L, labels), R.style.Palette_RedClayGlass, 0, Closeables.hiddenString(184589104447488L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184627759153152L, labels), R.style.Palette_RedClayTransparent, 1, Closeables.hiddenString(184662118891520L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184700773597184L, labels), R.style.Palette_IcelandBeauty, -1, Closeables.hiddenString(184735133335552L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184799557844992L, labels), R.style.Palette_IcelandBeautyGlass, 0, Closeables.hiddenString(184833917583360L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184898342092800L, labels), R.style.Palette_IcelandBeautyTransparent, 1, Closeables.hiddenString(184932701831168L, labels)),
                        new ThemeStyle(Closeables.hiddenString(184997126340608L, labels), R.style.Palette_WateryGreen, -1, Closeables.hiddenString(185031486078976L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185087320653824L, labels), R.style.Palette_WateryGreenGlass, 0, Closeables.hiddenString(185121680392192L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185177514967040L, labels), R.style.Palette_WateryGreenTransparent, 1, Closeables.hiddenString(185211874705408L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185267709280256L, labels), R.style.Palette_Vermautumn, -1, Closeables.hiddenString(185302069018624L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185349313658880L, labels), R.style.Palette_VermautumnGlass, 0, Closeables.hiddenString(185383673397248L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185430918037504L, labels), R.style.Palette_VermautumnTransparent, 1, Closeables.hiddenString(185465277775872L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185512522416128L, labels), R.style.Palette_Latte, -1, Closeables.hiddenString(185542587187200L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185568356990976L, labels), R.style.Palette_LatteGlass, 0, Closeables.hiddenString(185598421762048L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185624191565824L, labels), R.style.Palette_LatteTransparent, 1, Closeables.hiddenString(185654256336896L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185680026140672L, labels), R.style.Palette_BerryBlues, -1, Closeables.hiddenString(185714385879040L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185765925486592L, labels), R.style.Palette_BerryBluesGlass, 0, Closeables.hiddenString(185800285224960L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185851824832512L, labels), R.style.Palette_BerryBluesTransparent, 1, Closeables.hiddenString(185886184570880L, labels)),
                        new ThemeStyle(Closeables.hiddenString(185937724178432L, labels), R.style.Palette_SpaSerene, -1, Closeables.hiddenString(185972083916800L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186019328557056L, labels), R.style.Palette_SpaSereneGlass, 0, Closeables.hiddenString(186053688295424L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186100932935680L, labels), R.style.Palette_SpaSereneTransparent, 1, Closeables.hiddenString(186135292674048L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186182537314304L, labels), R.style.Palette_Browny, -1, Closeables.hiddenString(186216897052672L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186246961823744L, labels), R.style.Palette_BrownyGlass, 0, Closeables.hiddenString(186281321562112L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186311386333184L, labels), R.style.Palette_BrownyTransparent, 1, Closeables.hiddenString(186345746071552L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186375810842624L, labels), R.style.Palette_FruitGarden, -1, Closeables.hiddenString(186410170580992L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186466005155840L, labels), R.style.Palette_FruitGardenGlass, 0, Closeables.hiddenString(186500364894208L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186556199469056L, labels), R.style.Palette_FruitGardenTransparent, 1, Closeables.hiddenString(186590559207424L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186646393782272L, labels), R.style.Palette_Jhabby, -1, Closeables.hiddenString(186680753520640L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186710818291712L, labels), R.style.Palette_JhabbyGlass, 0, Closeables.hiddenString(186745178030080L, labels)),
                        new ThemeStyle(Closeables.hiddenString(186775242801152L, labels), R.style.Palette_JhabbyTransparent, 1, Closeables.hiddenString(186809602539520L, labels)));
            case 5:
                // Cases 5 through 9 each return one fixed string from the shared label table,
                // looked up again on every call.
                return Closeables.hiddenString(146823457013760L, labels);
            case 6:
                return Closeables.hiddenString(146948011065344L, labels);
            case 7:
                return Closeables.hiddenString(147033910411264L, labels);
            case 8:
                return Closeables.hiddenString(146415435120640L, labels);
            case 9:
                return Closeables.hiddenString(146381075382272L, labels);
            case 10:
                // Chooses between two strings by device type: the first key when DeviceInfo
                // reports a phone, the second otherwise.
                return DeviceInfo.isPhone() ? Closeables.hiddenString(146767622438912L, labels) : Closeables.hiddenString(146784802308096L, labels);
            case 11:
                // Maps five looked-up keys to string resource ids for the codec choices, from
                // automatic and hardware through the system codec to the VLC software codec. A new
                // map is built on each call.
                return MapUtils.mapOf(new Pair[]{
                        new Pair<>(Closeables.hiddenString(153295972728832L, labels), R.string.settings_codec_auto),
                        new Pair<>(Closeables.hiddenString(153317447565312L, labels), R.string.settings_codec_hard),
                        new Pair<>(Closeables.hiddenString(153338922401792L, labels), R.string.hardware_codec_exo1),
                        new Pair<>(Closeables.hiddenString(153360397238272L, labels), R.string.cfg_codec_system),
                        new Pair<>(Closeables.hiddenString(153390462009344L, labels), R.string.settings_codec_soft_vlc)});
            case 12:
                // Cases 12 and 14 each choose one of two strings by build type, taking the first
                // key for a debug build and the second otherwise.
                return DeviceInfo.isDebugBuild() ? Closeables.hiddenString(152724742078464L, labels) : Closeables.hiddenString(152741921947648L, labels);
            case 13:
                // Reads the localized no string from the application's resources, so the
                // application object must already be reachable through AppAccess when this branch
                // runs.
                String string = BaseApplication.AppAccess.get().getString(R.string.no);
                Closeables.hiddenString(153605210374144L, labels);
                return string;
            case 14:
                return DeviceInfo.isDebugBuild() ? Closeables.hiddenString(152857886064640L, labels) : Closeables.hiddenString(152883655868416L, labels);
            case 15:
                // Returns a one-element immutable list, so callers cannot add to it. Each call
                // makes a new one.
                return Collections.singletonList("box_mac");
            case 16:
                // Reads the name of whichever profile is current at call time, so the answer
                // follows profile switches. The field access throws if currentProfile is null.
                return ProfileManager.currentProfile.name;
            case 17:
                return new DividerItem(92);
            case 18:
                // Reads the TV guide setting again on every call instead of keeping a copy here.
                return Settings2.tvGuideSetting.get(true);
            case 19:
                // values() on an enum returns a new array on each call, so a caller may change it
                // without affecting the enum.
                return GroupType.values();
            case 20:
                // Lists eight launch targets, each made of two looked-up strings and the launcher
                // that starts it. The first and third both use ExtrasLauncher. The fixed-size list
                // keeps this order, and each call builds new launcher objects.
                return Arrays.asList(
                        new Launchers.LaunchTarget(Closeables.hiddenString(36730560315392L, labels), Closeables.hiddenString(36764920053760L, labels), new Launchers.ExtrasLauncher()),
                        new Launchers.LaunchTarget(Closeables.hiddenString(36876589203456L, labels), Closeables.hiddenString(36893769072640L, labels), new Launchers.ComponentLauncher()),
                        new Launchers.LaunchTarget(Closeables.hiddenString(36966783516672L, labels), Closeables.hiddenString(36996848287744L, labels), new Launchers.ExtrasLauncher()),
                        new Launchers.LaunchTarget(Closeables.hiddenString(37112812404736L, labels), Closeables.hiddenString(37134287241216L, labels), new Launchers.DataExtraLauncher()),
                        new Launchers.LaunchTarget(Closeables.hiddenString(37233071489024L, labels), Closeables.hiddenString(37254546325504L, labels), new Launchers.TitleExtraLauncher()),
                        new Launchers.LaunchTarget(Closeables.hiddenString(37336150704128L, labels), Closeables.hiddenString(37357625540608L, labels), new Launchers.BaseLauncher()),
                        new Launchers.LaunchTarget(Closeables.hiddenString(37464999723008L, labels), Closeables.hiddenString(37499359461376L, labels), new Launchers.ChooserLauncher()),
                        new Launchers.LaunchTarget(Closeables.hiddenString(37503654428672L, labels), Closeables.hiddenString(37525129265152L, labels), new Launchers.ViewLauncher()));
            case 21:
                // The selected id is read once into a local so the null check and the comparison
                // see the same value. Null counts as false instead of failing on unboxing.
                Integer num = ProfileMatcher.selectedId;
                return num != null && num.intValue() == 25;
            case 22:
                // Builds a URL through the factory from the number 6 and a looked-up string, then
                // adds one more looked-up path segment to the Uri.Builder it exposes.
                UrlBuilder urlBuilder = UrlBuilder.UrlBuilderFactory.build(6, Closeables.hiddenString(94789928222720L, labels), null);
                String pathSegment = Closeables.hiddenString(94880122535936L, labels);
                Uri.Builder builder = urlBuilder.builder;
                // appendPath encodes the segment before adding it, so a slash inside it stays part
                // of that one segment and does not split it into more path parts.
                builder.appendPath(pathSegment);
                return builder.build();
            case 23:
                // The first constructor argument is the provider's id and becomes its key in the
                // map built below. The playlist provider has no name and passes none of the
                // optional arguments.
                Provider playlistProvider = new Provider("_playlist", null, 0, new MenuFactory(7), 1, null, null, null, null, null, null, 131018);
                Provider debugProvider;
                // The debug provider exists only while the debug flag is on, and its id comes from
                // NetworkCache instead of a literal. When the flag is off the map ends up with
                // eight entries instead of nine.
                if (AppFlags.debugEnabled) {
                    debugProvider = new Provider(NetworkCache.get(82), null, 0, new PresenterFactory(4), 16, null, null, null, null, null, null, 131018);
                } else {
                    debugProvider = null;
                }
                Provider ottProvider = new Provider("_ottporg", null, 0, new ItemFactory(9), 5, null, null, null, null, null, null, 131018);
                // The name is read from the thumbUrl holder and cast to String, so a non-String
                // value there fails with a ClassCastException at this line.
                String xcName = (String) ImageUrls.thumbUrl.getValue();
                // The server parameter comes from the channelUrl holder, and singletonMap makes a
                // one-entry immutable map.
                Map xcParams = Collections.singletonMap("server", ImageUrls.channelUrl.getValue());
                // Both arrays list the versions in the same order, the higher number first: "v2"
                // with "2", then "v1" with "1".
                String[] xcVersions = {"v2", "v1"};
                String[] xcVersionIds = {"2", "1"};
                // This is app.ui.ActionDispatcher. The vportal and ms providers further down use
                // app.playback.ActionDispatcher, a different class written with its full name to
                // keep the two apart.
                ActionDispatcher actionDispatcher = new ActionDispatcher(10);
                // _xc and _xc1 are the only providers given version arrays and a parameter map,
                // and both pass 128780 as the last number.
                Provider xcProvider = new Provider("_xc", xcName, 0, actionDispatcher, 11, xcVersions, xcVersionIds, xcParams, null, null, null, 128780);
                String stalkerName = (String) ImageUrls.tagUrl.getValue();
                MultiMapper multiMapper = new MultiMapper(2);
                // The stalker and stalker MAC providers are the only ones given a hook argument,
                // built with 25 and 23, and both pass 65484 as the last number.
                ProviderHook stalkerHook = new ProviderHook(25);
                Provider stalkerProvider = new Provider("_stalker", stalkerName, 0, multiMapper, 35, null, null, null, null, null, stalkerHook, 65484);
                String stalkerMacName = (String) ImageUrls.epgUrl.getValue();
                MenuFactory stalkerMacFactory = new MenuFactory(8);
                ProviderHook stalkerMacHook = new ProviderHook(23);
                Provider stalkerMacProvider = new Provider("_stalkermac", stalkerMacName, 0, stalkerMacFactory, 33, null, null, null, null, null, stalkerMacHook, 65484);
                // The v1 variant builds its name by appending " v1" to a fresh read of the
                // thumbUrl value. It gets its own parameter map and version arrays, equal in
                // content to those of _xc.
                String xcV1Name = ImageUrls.thumbUrl.getValue() + " v1";
                Map xcV1Params = Collections.singletonMap("server", ImageUrls.channelUrl.getValue());
                String[] xcV1Versions = {"v2", "v1"};
                String[] xcV1VersionIds = {"2", "1"};
                // The slots are filled in the order that becomes the map's iteration order:
                // playlist, debug, ott, xc, stalker, stalker MAC, xc v1, vportal, ms.
                Provider[] providerArray = new Provider[9];
                providerArray[0] = playlistProvider;
                // May be null when debugging is off; a null slot is left out of the map.
                providerArray[1] = debugProvider;
                providerArray[2] = ottProvider;
                providerArray[3] = xcProvider;
                providerArray[4] = stalkerProvider;
                providerArray[5] = stalkerMacProvider;
                providerArray[6] = new Provider("_xc1", xcV1Name, 0, new MenuFactory(6), 11, xcV1Versions, xcV1VersionIds, xcV1Params, null, null, null, 128780);
                // vportal is the only provider whose id and name are both literals, and the only
                // one passing 32768 instead of 0 as the third argument.
                Provider vportalProvider = new Provider("vportal", "vportal", 32768, new app.playback.ActionDispatcher(2), 1, null, null, null, null, null, null, 131012);
                String msName = (String) ImageUrls.streamUrl.getValue();
                // Like vportal, the ms provider is served by app.playback.ActionDispatcher, built
                // with 3 where vportal's is built with 2.
                Provider msProvider = new Provider("_ms", msName, 0, new app.playback.ActionDispatcher(3), 3, null, null, null, null, null, null, 131020);
                providerArray[7] = vportalProvider;
                providerArray[8] = msProvider;
                // Nulls are filtered out before sizing, so the capacity reflects only the
                // providers that exist.
                ArrayList providers = ArrayUtils.filterNotNull(providerArray);
                // The map's initial capacity comes from capacityFor applied to the provider count,
                // with 16 as a floor, so with eight or nine providers any smaller result becomes
                // 16.
                int capacity = CapacityUtils.capacityFor(CollectionUtils.sizeOrDefault(providers));
                if (capacity < 16) {
                    capacity = 16;
                }
                // providers keyed by their id, in declaration order
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                // The size is read once and items are fetched by index. A put on an existing key
                // keeps that key's first position but takes the new value, so two providers with
                // the same id would leave only the later one in the map.
                int size = providers.size();
                for (int i2 = 0; i2 < size; i2++) {
                    Object obj = providers.get(i2);
                    linkedHashMap.put(((Provider) obj).id, obj);
                }
                // The map is mutable and built fresh, so a caller that changes it does not affect
                // later calls.
                return linkedHashMap;
            case 24:
                // Each LibVLC video extension is passed through StringChecks.afterChar with '.'
                // and collected into a list, which is then added to a HashSet. The set drops
                // duplicates and does not keep the library's order.
                AbstractCollection extensions = new HashSet<>();
                Iterable iterable = Extensions.VIDEO;
                // The list is presized to the expected number of entries so it need not grow while
                // they are added.
                int expectedSize = CollectionUtils.sizeOrDefault(iterable);
                ArrayList arrayList = new ArrayList<>(expectedSize);
                for (String extension : (Iterable<String>) iterable) {
                    arrayList.add(StringChecks.afterChar('.', extension, extension));
                }
                extensions.addAll(arrayList);
                // The caller gets the set; the list built on the way is not kept.
                return extensions;
            case 25:
                // Has no side effect; the call only returns Unit.
                return Unit.INSTANCE;
            case 26:
                // Passes 200 to UiHelper.dpToPx and returns its result boxed.
                return UiHelper.dpToPx(200);
            default:
                // Any kind not matched above lands here. It reads the overlay flag, passing true
                // to getBoolean, and stores the negation, so each call flips the setting and two
                // calls in a row restore the starting value.
                Settings2.Registry registry = Settings2.REGISTRY;
                Settings2 settings2 = Settings2.OVERLAY_ENABLED;
                Settings2.put(registry, settings2, !settings2.getBoolean(true));
                return Unit.INSTANCE;
        }
    }
}
