/*
 * Returns, on each invoke, one value picked by an int selector fixed at construction. The values
 * include localized menu labels that a shared override map can replace, fixed integers, a 95-entry
 * theme map keyed by name, strings chosen by the stereoMode setting or by the build type, a map of
 * names to further suppliers, and new container or factory objects. The instance keeps no state
 * besides the selector; its variable inputs are static fields of other classes, such as
 * StudioCache.cache, AppSettings.stereoMode, ProfileMatcher.selectedId,
 * MainActivity2.AppFeatures.Search.enabled and PlaylistStore.allItems, read at the moment of the
 * call. No order of calls is required, because no case writes to any shared state. Callers receive
 * Object and must cast to the type their chosen case returns.
 */
package app.actions;

import android.util.SparseArray;

import com.google.android.gms.internal.play_billing.z5_2;

import appnovatica.tv.R;
import app.lang.Pair;
import app.serial.CharUtils;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.MapUtils;
import app.core.DeviceInfo;
import kotlin.jvm.functions.Function0;
import app.units.UnitLabels;
import app.media.TimeoutDataSourceFactory;
import app.model2.Channel;
import app.playback.CategoryType;
import app.playback.PlaylistStore;
import app.prefs.PrefsProvider;
import app.core3.DefaultValueProvider;
import app.core3.ProfileMatcher;
import app.settings.AppSettings;
import app.settings.ThemeStyle;
import app.channels.Closeables;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import app.text.StringChecks;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Supplies one of many unrelated values, chosen by the selector fixed at construction. Each
 * instance always returns the same kind of value, so callers and the cases must agree on the
 * numbering.
 */
public final class SettingsSupplier2 implements Function0 {
    /**
     * Read only by invoke. Being final and public, it lets other code see which value an instance
     * yields, but it cannot be changed after construction.
     */
    public final int selector;

    /**
     * The selector is not range-checked. Any value without its own case, including negative
     * numbers, falls through to the default branch instead of failing.
     */
    public SettingsSupplier2(int i) {
        // Only the number is stored here; nothing is looked up or built. An instance can therefore
        // be created before the application object or the settings are ready, and all the work
        // waits until invoke.
        this.selector = i;
    }

    /**
     * Every call re-runs its case. Cases that build objects return a new instance each time, so a
     * caller that needs one shared instance has to keep the result.
     */
    @Override
    public final Object invoke() {
        // Every outer case ends in a return, so no case falls through into the next. Adding a case
        // only needs a new label with a return of its own.
        switch (this.selector) {
            // Case 0 gives the archive menu label, with an override taking precedence over the
            // resource.
            case 0: {
                // StudioCache.cache is a HashMap<String, String>, so a key mapped to null reads
                // the same as a missing key, and both lead to the resource string. A non-null
                // override, even an empty one, is returned unchanged.
                String archiveName = studio.daldefen.ottnavigator.StudioCache.cache.get("archive");
                // An override under "archive" wins over the localized resource string. The
                // resource is only read when no override is present.
                return archiveName == null
                        ? BaseApplication.AppAccess.get().getString(R.string.menu_archive)
                        : archiveName;
            }
            // The int constants here and in case 19 are autoboxed to Integer because invoke
            // returns Object. A caller must cast to Integer or Number, not to Long or Short. Each
            // constant stands alone, so changing one affects only callers built with that
            // selector.
            case 1:
                return 1080;
            case 2:
                return 764;
            case 3:
                return 840;
            case 4:
                return 1037;
            case 5:
                return 1621;
            // Each call makes a new map and 95 new ThemeInfo objects. A caller that reads the
            // theme list often should keep the returned map instead of invoking again.
            case 6: {
                // The array length must equal the number of assignments below. A slot left unset
                // stays null and makes the loop fail on next.name.
                ThemeStyle.ThemeRegistry.ThemeInfo[] themeInfoArr = new ThemeStyle.ThemeRegistry.ThemeInfo[95];
                // The label table is read into a local once and passed to every name lookup below.
                // All 95 names therefore come from the same table, even if the static field is
                // reassigned during the loop.
                String[] labels = UnitLabels.labels;
                // Each entry takes a normal text style, a name, the highlight style of the same
                // family, and an int, in that order. A new theme needs a Normal and Highlight
                // style pair in the resources, a new slot index and a larger array length.
                themeInfoArr[0] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Red50, Closeables.hiddenString(186856847179776L, labels), R.style.TextColorHighlight_Red50, 16772078);
                themeInfoArr[1] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Red100, Closeables.hiddenString(186878322016256L, labels), R.style.TextColorHighlight_Red100, 16764370);
                themeInfoArr[2] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Red200, Closeables.hiddenString(186899796852736L, labels), R.style.TextColorHighlight_Red200, 15702682);
                themeInfoArr[3] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_RedA100, Closeables.hiddenString(186921271689216L, labels), R.style.TextColorHighlight_RedA100, 16747136);
                themeInfoArr[4] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_RedA200, Closeables.hiddenString(186942746525696L, labels), R.style.TextColorHighlight_RedA200, 16732754);
                themeInfoArr[5] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Pink50, Closeables.hiddenString(186964221362176L, labels), R.style.TextColorHighlight_Pink50, 16573676);
                themeInfoArr[6] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Pink100, Closeables.hiddenString(186989991165952L, labels), R.style.TextColorHighlight_Pink100, 16301008);
                themeInfoArr[7] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Pink200, Closeables.hiddenString(187015760969728L, labels), R.style.TextColorHighlight_Pink200, 16027569);
                themeInfoArr[8] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_PinkA100, Closeables.hiddenString(187041530773504L, labels), R.style.TextColorHighlight_PinkA100, 16744619);
                themeInfoArr[9] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_PinkA200, Closeables.hiddenString(187067300577280L, labels), R.style.TextColorHighlight_PinkA200, 16728193);
                themeInfoArr[10] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Purple50, Closeables.hiddenString(187093070381056L, labels), R.style.TextColorHighlight_Purple50, 15984117);
                themeInfoArr[11] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Purple100, Closeables.hiddenString(187127430119424L, labels), R.style.TextColorHighlight_Purple100, 14794471);
                themeInfoArr[12] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Purple200, Closeables.hiddenString(187161789857792L, labels), R.style.TextColorHighlight_Purple200, 13538264);
                themeInfoArr[13] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_PurpleA100, Closeables.hiddenString(187196149596160L, labels), R.style.TextColorHighlight_PurpleA100, 15368444);
                themeInfoArr[14] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_PurpleA200, Closeables.hiddenString(187230509334528L, labels), R.style.TextColorHighlight_PurpleA200, 14696699);
                themeInfoArr[15] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepPurple50, Closeables.hiddenString(187264869072896L, labels), R.style.TextColorHighlight_DeepPurple50, 15591414);
                themeInfoArr[16] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepPurple100, Closeables.hiddenString(187316408680448L, labels), R.style.TextColorHighlight_DeepPurple100, 13747433);
                themeInfoArr[17] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepPurple200, Closeables.hiddenString(187367948288000L, labels), R.style.TextColorHighlight_DeepPurple200, 11771355);
                themeInfoArr[18] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepPurpleA100, Closeables.hiddenString(187419487895552L, labels), R.style.TextColorHighlight_DeepPurpleA100, 11766015);
                themeInfoArr[19] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepPurpleA200, Closeables.hiddenString(187471027503104L, labels), R.style.TextColorHighlight_DeepPurpleA200, 8146431);
                themeInfoArr[20] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Indigo50, Closeables.hiddenString(187522567110656L, labels), R.style.TextColorHighlight_Indigo50, 15264502);
                themeInfoArr[21] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Indigo100, Closeables.hiddenString(187556926849024L, labels), R.style.TextColorHighlight_Indigo100, 12962537);
                themeInfoArr[22] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Indigo200, Closeables.hiddenString(187591286587392L, labels), R.style.TextColorHighlight_Indigo200, 10463450);
                themeInfoArr[23] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_IndigoA100, Closeables.hiddenString(187625646325760L, labels), R.style.TextColorHighlight_IndigoA100, 9215743);
                themeInfoArr[24] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_IndigoA200, Closeables.hiddenString(187660006064128L, labels), R.style.TextColorHighlight_IndigoA200, 5467646);
                themeInfoArr[25] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Blue50, Closeables.hiddenString(187694365802496L, labels), R.style.TextColorHighlight_Blue50, 14938877);
                themeInfoArr[26] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Blue100, Closeables.hiddenString(187720135606272L, labels), R.style.TextColorHighlight_Blue100, 12312315);
                themeInfoArr[27] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Blue200, Closeables.hiddenString(187745905410048L, labels), R.style.TextColorHighlight_Blue200, 9489145);
                themeInfoArr[28] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_BlueA100, Closeables.hiddenString(187771675213824L, labels), R.style.TextColorHighlight_BlueA100, 8565247);
                themeInfoArr[29] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_BlueA200, Closeables.hiddenString(187797445017600L, labels), R.style.TextColorHighlight_BlueA200, 4492031);
                themeInfoArr[30] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightBlue50, Closeables.hiddenString(187823214821376L, labels), R.style.TextColorHighlight_LightBlue50, 14808574);
                themeInfoArr[31] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightBlue100, Closeables.hiddenString(187870459461632L, labels), R.style.TextColorHighlight_LightBlue100, 11789820);
                themeInfoArr[32] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightBlue200, Closeables.hiddenString(187917704101888L, labels), R.style.TextColorHighlight_LightBlue200, 8508666);
                themeInfoArr[33] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightBlueA100, Closeables.hiddenString(187964948742144L, labels), R.style.TextColorHighlight_LightBlueA100, 8444159);
                themeInfoArr[34] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightBlueA200, Closeables.hiddenString(188012193382400L, labels), R.style.TextColorHighlight_LightBlueA200, 4244735);
                themeInfoArr[35] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Cyan50, Closeables.hiddenString(188059438022656L, labels), R.style.TextColorHighlight_Cyan50, 14743546);
                themeInfoArr[36] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Cyan100, Closeables.hiddenString(188085207826432L, labels), R.style.TextColorHighlight_Cyan100, 11725810);
                themeInfoArr[37] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Cyan200, Closeables.hiddenString(188110977630208L, labels), R.style.TextColorHighlight_Cyan200, 8445674);
                themeInfoArr[38] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_CyanA100, Closeables.hiddenString(188136747433984L, labels), R.style.TextColorHighlight_CyanA100, 8716287);
                themeInfoArr[39] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_CyanA200, Closeables.hiddenString(188162517237760L, labels), R.style.TextColorHighlight_CyanA200, 1638399);
                themeInfoArr[40] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Teal50, Closeables.hiddenString(188188287041536L, labels), R.style.TextColorHighlight_Teal50, 14742257);
                themeInfoArr[41] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Teal100, Closeables.hiddenString(188214056845312L, labels), R.style.TextColorHighlight_Teal100, 11722715);
                themeInfoArr[42] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Teal200, Closeables.hiddenString(188239826649088L, labels), R.style.TextColorHighlight_Teal200, 8440772);
                themeInfoArr[43] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_TealA100, Closeables.hiddenString(188265596452864L, labels), R.style.TextColorHighlight_TealA100, 11010027);
                themeInfoArr[44] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_TealA200, Closeables.hiddenString(188291366256640L, labels), R.style.TextColorHighlight_TealA200, 6619098);
                themeInfoArr[45] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Green50, Closeables.hiddenString(188317136060416L, labels), R.style.TextColorHighlight_Green50, 15267305);
                themeInfoArr[46] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Green100, Closeables.hiddenString(188347200831488L, labels), R.style.TextColorHighlight_Green100, 13166281);
                themeInfoArr[47] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Green200, Closeables.hiddenString(188377265602560L, labels), R.style.TextColorHighlight_Green200, 10868391);
                themeInfoArr[48] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_GreenA100, Closeables.hiddenString(188407330373632L, labels), R.style.TextColorHighlight_GreenA100, 12187338);
                themeInfoArr[49] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_GreenA200, Closeables.hiddenString(188437395144704L, labels), R.style.TextColorHighlight_GreenA200, 6942894);
                themeInfoArr[50] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightGreen50, Closeables.hiddenString(188467459915776L, labels), R.style.TextColorHighlight_LightGreen50, 15857897);
                themeInfoArr[51] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightGreen100, Closeables.hiddenString(188518999523328L, labels), R.style.TextColorHighlight_LightGreen100, 14478792);
                themeInfoArr[52] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightGreen200, Closeables.hiddenString(188570539130880L, labels), R.style.TextColorHighlight_LightGreen200, 12968357);
                themeInfoArr[53] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightGreenA100, Closeables.hiddenString(188622078738432L, labels), R.style.TextColorHighlight_LightGreenA100, 13434768);
                themeInfoArr[54] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LightGreenA200, Closeables.hiddenString(188673618345984L, labels), R.style.TextColorHighlight_LightGreenA200, 11730777);
                themeInfoArr[55] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Lime50, Closeables.hiddenString(188725157953536L, labels), R.style.TextColorHighlight_Lime50, 16382951);
                themeInfoArr[56] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Lime100, Closeables.hiddenString(188750927757312L, labels), R.style.TextColorHighlight_Lime100, 15791299);
                themeInfoArr[57] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Lime200, Closeables.hiddenString(188776697561088L, labels), R.style.TextColorHighlight_Lime200, 15134364);
                themeInfoArr[58] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LimeA100, Closeables.hiddenString(188802467364864L, labels), R.style.TextColorHighlight_LimeA100, 16056193);
                themeInfoArr[59] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_LimeA200, Closeables.hiddenString(188828237168640L, labels), R.style.TextColorHighlight_LimeA200, 15662913);
                themeInfoArr[60] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Yellow50, Closeables.hiddenString(188854006972416L, labels), R.style.TextColorHighlight_Yellow50, 16776679);
                themeInfoArr[61] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Yellow100, Closeables.hiddenString(188888366710784L, labels), R.style.TextColorHighlight_Yellow100, 16775620);
                themeInfoArr[62] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Yellow200, Closeables.hiddenString(188922726449152L, labels), R.style.TextColorHighlight_Yellow200, 16774557);
                themeInfoArr[63] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_YellowA100, Closeables.hiddenString(188957086187520L, labels), R.style.TextColorHighlight_YellowA100, 16777101);
                themeInfoArr[64] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_YellowA200, Closeables.hiddenString(188991445925888L, labels), R.style.TextColorHighlight_YellowA200, 16776960);
                themeInfoArr[65] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Amber50, Closeables.hiddenString(189025805664256L, labels), R.style.TextColorHighlight_Amber50, 16775393);
                themeInfoArr[66] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Amber100, Closeables.hiddenString(189055870435328L, labels), R.style.TextColorHighlight_Amber100, 16772275);
                themeInfoArr[67] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Amber200, Closeables.hiddenString(189085935206400L, labels), R.style.TextColorHighlight_Amber200, 16769154);
                themeInfoArr[68] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_AmberA100, Closeables.hiddenString(189115999977472L, labels), R.style.TextColorHighlight_AmberA100, 16770431);
                themeInfoArr[69] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_AmberA200, Closeables.hiddenString(189146064748544L, labels), R.style.TextColorHighlight_AmberA200, 16766784);
                themeInfoArr[70] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Orange50, Closeables.hiddenString(189176129519616L, labels), R.style.TextColorHighlight_Orange50, 16774112);
                themeInfoArr[71] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Orange100, Closeables.hiddenString(189210489257984L, labels), R.style.TextColorHighlight_Orange100, 16769202);
                themeInfoArr[72] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Orange200, Closeables.hiddenString(189244848996352L, labels), R.style.TextColorHighlight_Orange200, 16764032);
                themeInfoArr[73] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_OrangeA100, Closeables.hiddenString(189279208734720L, labels), R.style.TextColorHighlight_OrangeA100, 16765312);
                themeInfoArr[74] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_OrangeA200, Closeables.hiddenString(189313568473088L, labels), R.style.TextColorHighlight_OrangeA200, 16755520);
                themeInfoArr[75] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepOrange50, Closeables.hiddenString(189347928211456L, labels), R.style.TextColorHighlight_DeepOrange50, 16509415);
                themeInfoArr[76] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepOrange100, Closeables.hiddenString(189399467819008L, labels), R.style.TextColorHighlight_DeepOrange100, 16764092);
                themeInfoArr[77] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepOrange200, Closeables.hiddenString(189451007426560L, labels), R.style.TextColorHighlight_DeepOrange200, 16755601);
                themeInfoArr[78] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepOrangeA100, Closeables.hiddenString(189502547034112L, labels), R.style.TextColorHighlight_DeepOrangeA100, 16752256);
                themeInfoArr[79] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_DeepOrangeA200, Closeables.hiddenString(189554086641664L, labels), R.style.TextColorHighlight_DeepOrangeA200, 16739904);
                themeInfoArr[80] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Brown50, Closeables.hiddenString(189605626249216L, labels), R.style.TextColorHighlight_Brown50, 15723497);
                themeInfoArr[81] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Brown100, Closeables.hiddenString(189635691020288L, labels), R.style.TextColorHighlight_Brown100, 14142664);
                themeInfoArr[82] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Brown200, Closeables.hiddenString(189665755791360L, labels), R.style.TextColorHighlight_Brown200, 12364452);
                themeInfoArr[83] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Brown300, Closeables.hiddenString(189695820562432L, labels), R.style.TextColorHighlight_Brown300, 10586239);
                themeInfoArr[84] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Gray50, Closeables.hiddenString(189725885333504L, labels), R.style.TextColorHighlight_Gray50, 16448250);
                themeInfoArr[85] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Gray100, Closeables.hiddenString(189751655137280L, labels), R.style.TextColorHighlight_Gray100, 16119285);
                themeInfoArr[86] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Gray200, Closeables.hiddenString(189777424941056L, labels), R.style.TextColorHighlight_Gray200, 15658734);
                themeInfoArr[87] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Gray300, Closeables.hiddenString(189803194744832L, labels), R.style.TextColorHighlight_Gray300, 14737632);
                themeInfoArr[88] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_BlueGray50, Closeables.hiddenString(189828964548608L, labels), R.style.TextColorHighlight_BlueGray50, 15527921);
                themeInfoArr[89] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_BlueGray100, Closeables.hiddenString(189871914221568L, labels), R.style.TextColorHighlight_BlueGray100, 13621468);
                themeInfoArr[90] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_BlueGray200, Closeables.hiddenString(189914863894528L, labels), R.style.TextColorHighlight_BlueGray200, 11583173);
                themeInfoArr[91] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_BlueGray300, Closeables.hiddenString(189957813567488L, labels), R.style.TextColorHighlight_BlueGray300, 9479342);
                themeInfoArr[92] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Black50, Closeables.hiddenString(190000763240448L, labels), R.style.TextColorHighlight_Black50, 2105376);
                themeInfoArr[93] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_Black100, Closeables.hiddenString(190030828011520L, labels), R.style.TextColorHighlight_Black100, 0);
                // Index 94 is the last slot of the 95-entry array. An assignment to index 95 would
                // throw ArrayIndexOutOfBoundsException, so a new entry has to raise the array
                // length first.
                themeInfoArr[94] = new ThemeStyle.ThemeRegistry.ThemeInfo(R.style.TextColorNormal_White, Closeables.hiddenString(190060892782592L, labels), R.style.TextColorHighlight_White, 16777215);
                // This is a fixed-size view over the array. Only the map built from it is
                // returned, so the list's fixed size never reaches callers.
                List<ThemeStyle.ThemeRegistry.ThemeInfo> themes = Arrays.asList(themeInfoArr);
                // The list size passes through CollectionUtils.sizeOrDefault and
                // CapacityUtils.mapCapacity before the floor below is applied. With 95 entries,
                // the helpers' result is used as is whenever it is 16 or more.
                int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(themes));
                // The capacity is never set below 16. That is the usual default capacity of a map,
                // so this small table never starts with a smaller one.
                if (capacity < 16) {
                    // The floor only raises a capacity and never lowers it, so it cannot make the
                    // map too small for the entries.
                    capacity = 16;
                }
                // A LinkedHashMap keeps the entries in array order, so lists built from its values
                // show themes in the order written above.
                Map<Object, ThemeStyle.ThemeRegistry.ThemeInfo> linkedHashMap = new LinkedHashMap<>(capacity);
                // Iteration follows the array from index 0 to 94, which fixes the insertion order
                // that the LinkedHashMap keeps.
                for (ThemeStyle.ThemeRegistry.ThemeInfo next : themes) {
                    // The entries are keyed by name. If two entries share a name, the later one
                    // replaces the value but the key keeps its first position in the order.
                    linkedHashMap.put(next.name, next);
                }
                // The declared key type is Object, so callers get no compile-time String keys even
                // though each stored key is an entry's name field. The map is mutable, but each
                // call builds a new one, so a caller's edits never reach later calls.
                return linkedHashMap;
            }
            // Case 7 maps the stored mode to one of three strings. One is for the four exact
            // values listed, one is for modes that start with a looked-up prefix, and a final one
            // covers everything else, including null.
            case 7: {
                String[] labels = UnitLabels.labels;
                // The setting is read once into a local, so the switch and the prefix test below
                // see the same value even if the setting changes during the call.
                String mode = AppSettings.stereoMode.value();
                // A string switch on null throws a NullPointerException. A missing mode therefore
                // skips the switch and falls through to the last fallback below.
                if (mode != null) {
                    // side-by-side modes share one value
                    switch (mode) {
                        // A string switch compares with equals, which is case-sensitive. "SBS" or
                        // "sbs " with a trailing space does not match here and goes on to the
                        // prefix test, while "sbs_h" returns at once.
                        case "sbs":
                        case "sbs_h":
                        case "sbs_l":
                        case "sbs_s":
                            // All four side-by-side variants give the same result. They are
                            // checked before the affix test, so these exact values win even if
                            // they would also match the affix.
                            return Closeables.hiddenString(146836341915648L, labels);
                        // Any other non-null mode leaves the switch here instead of returning, so
                        // it reaches the prefix test below.
                        default:
                            break;
                    }
                }
                // The null test is repeated because this line is also reached when mode is null. A
                // null mode always gives the final value.
                return mode != null && StringChecks.startsWith(mode, Closeables.hiddenString(146849226817536L, labels), false)
                        ? Closeables.hiddenString(146870701654016L, labels)
                        : Closeables.hiddenString(146883586555904L, labels);
            }
            // Cases 8 to 12 each return one string looked up from the label table with a fixed
            // key. Nothing is cached in the instance, so every call repeats the lookup.
            case 8:
                return Closeables.hiddenString(146965190934528L, UnitLabels.labels);
            case 9:
                return Closeables.hiddenString(147059680215040L, UnitLabels.labels);
            case 10:
                return Closeables.hiddenString(147124104724480L, UnitLabels.labels);
            case 11:
                return Closeables.hiddenString(146398255251456L, UnitLabels.labels);
            case 12:
                return Closeables.hiddenString(146814867079168L, UnitLabels.labels);
            // Case 13 builds a four-entry map from raw Pair objects. Each pair's first element is
            // a name looked up from the label table, and its second is a provider object from one
            // of four provider classes.
            case 13: {
                // The map values are suppliers, not results. Building the map does not run them,
                // and nothing is computed until a caller invokes one.
                Pair[] pairArr = new Pair[4];
                // The table is read once per call, and all four key names come from it.
                String[] labels = UnitLabels.labels;
                // The provider objects are created each time the map is built, so two calls give
                // maps whose values are distinct instances.
                pairArr[0] = new Pair<>(Closeables.hiddenString(153794188935168L, labels), new DefaultsProvider(13));
                pairArr[1] = new Pair<>(Closeables.hiddenString(153807073837056L, labels), new SettingsSupplier(15));
                // This entry points back to this class with selector 15. It yields the constant
                // string of case 15 when invoked, and there is no recursion into case 13.
                pairArr[2] = new Pair<>(Closeables.hiddenString(153832843640832L, labels), new SettingsSupplier2(15));
                pairArr[3] = new Pair<>(Closeables.hiddenString(153867203379200L, labels), new DefaultValueProvider(19));
                // MapUtils.mapOf receives the whole array in one call, and only the resulting map
                // is returned.
                return MapUtils.mapOf(pairArr);
            }
            // Case 14 chooses between two looked-up strings by build type alone; no setting or
            // override is consulted.
            case 14: {
                String[] labels = UnitLabels.labels;
                // The result depends only on whether this is a debug build, so it is the same for
                // the whole lifetime of the process.
                return DeviceInfo.isDebugBuild() ? Closeables.hiddenString(152497108811776L, labels) : Closeables.hiddenString(152522878615552L, labels);
            }
            // Case 15 is also what the supplier stored under the third key of case 13 returns when
            // it is invoked.
            case 15:
                return Closeables.hiddenString(153738354360320L, UnitLabels.labels);
            // Case 16 gets a preferences object for the application returned by
            // BaseApplication.AppAccess.get() at call time. The instance never holds the context
            // itself.
            case 16:
                return PrefsProvider.get(BaseApplication.AppAccess.get());
            case 17:
                // A new empty SparseArray is returned on every call, so callers never share or see
                // each other's entries.
                return new SparseArray<>();
            // Case 18 follows the same override-then-resource order as case 0, using the
            // "vod-video" key and the movies folder resource.
            case 18: {
                // An override under "vod-video" is returned exactly as stored. Only the resource
                // fallback gets its first letter capitalized below.
                String moviesName = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
                // A null here means the key is missing or mapped to null in the override map. In
                // either case the localized folder name is used.
                if (moviesName == null) {
                    // The folder name is fetched from the application's resources on each call; no
                    // copy is kept between calls.
                    moviesName = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
                    // This guard stops charAt(0) from throwing on an empty resource string. An
                    // empty string is returned unchanged.
                    if (moviesName.length() > 0) {
                        // capitalize the first character
                        StringBuilder builder = new StringBuilder();
                        // If the resource text starts with 'm', that character is lowercase, so
                        // CharUtils.titlecase supplies the new first character. A text starting
                        // with 'M' or with a digit keeps its first character through
                        // String.valueOf. z5_2.k then gets the builder, that first-character
                        // string, the original text and the index 1, and its result becomes the
                        // returned name.
                        char first = moviesName.charAt(0);
                        // Only a lowercase first character is title-cased, using the default
                        // locale. Uppercase and non-letter characters are kept as they are.
                        moviesName = z5_2.k(builder,
                                Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault())
                                        : String.valueOf(first), moviesName, 1);
                    }
                }
                // The result is either the raw override or the resource text with its first
                // character possibly changed.
                return moviesName;
            }
            // Another fixed value, autoboxed to Integer like cases 1 to 5.
            case 19:
                return 1068;
            // Returns the static flag's value at the moment of the call, so a later change to the
            // flag shows up on the next invoke.
            case 20:
                return MainActivity2.AppFeatures.Search.enabled;
            // Case 21 reads the settings label straight from resources. Unlike cases 0, 18 and 22,
            // it does no override lookup.
            case 21: {
                String string2 = BaseApplication.AppAccess.get().getString(R.string.menu_settings);
                Closeables.hiddenString(109049219645440L, UnitLabels.labels);
                return string2;
            }
            // Case 22 gets its override key from the label table instead of a string literal, then
            // falls back to the archive menu resource as case 0 does.
            case 22: {
                // This is the same override map that cases 0 and 18 read, held in a local for the
                // lookup below.
                HashMap<String, String> overrides = studio.daldefen.ottnavigator.StudioCache.cache;
                String[] labels = UnitLabels.labels;
                // The override key and the fallback resource are the same ones the archive label
                // uses in case 0. This case looks the key up through the label table instead.
                String str3 = overrides.get(Closeables.hiddenString(108327665139712L, labels));
                // Null means the key is absent or stored as null; the resource string then takes
                // its place.
                if (str3 == null) {
                    str3 = BaseApplication.AppAccess.get().getString(R.string.menu_archive);
                    Closeables.hiddenString(108366319845376L, labels);
                }
                // Unlike case 18, this fallback is returned without changing its first character.
                return str3;
            }
            // Case 23 makes a new Channel from three parts: the All category, a string from the
            // label table, and the localized all-channels name.
            case 23: {
                CategoryType categoryType = CategoryType.All;
                String[] labels = UnitLabels.labels;
                // The second constructor argument comes from the label table with a fixed key.
                String str4 = Closeables.hiddenString(27492085661696L, labels);
                // Resolved from resources on each call, so the channel gets whatever localized
                // text the resources give at that moment.
                String string3 = BaseApplication.AppAccess.get().getString(R.string.category_all_channels);
                Closeables.hiddenString(27552215203840L, labels);
                // Each call creates a new Channel in the All category, named with the localized
                // all-channels string.
                return new Channel(categoryType, str4, string3);
            }
            // Callers that compare by identity get the same object on every call. This differs
            // from case 17 and the other cases that allocate a new object.
            case 24:
                // The same shared empty list is returned every time, so callers must not try to
                // add to it.
                return EmptyLists.EMPTY;
            // Case 25 reports whether the static selected id equals 25.
            case 25: {
                // The static field is copied into a local first, so the null check and the
                // comparison act on the same value even if the field is reassigned between them.
                Integer num = ProfileMatcher.selectedId;
                // This is null-safe. A null currentValue gives false, and the result is true only
                // when the value is exactly 25.
                return num != null && num.intValue() == 25;
            }
            // Case 26 hands out a separate factory object on each call.
            case 26:
                // Each call creates a new factory, so no state is shared between data sources
                // built from different calls.
                return new TimeoutDataSourceFactory();
            // The cast does not guard against null. A null allItems passes the cast and then
            // throws NullPointerException at isEmpty, so the store's list must be set before this
            // branch runs. A value that is not a Collection throws ClassCastException instead.
            default:
                // Returns true when PlaylistStore.allItems holds at least one item. Every selector
                // without its own case, including ones above 26 and negative ones, lands here.
                return !((Collection<?>) PlaylistStore.allItems).isEmpty();
        }
    }
}
