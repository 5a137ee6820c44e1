/*
 * Describes a provider entry: a name, a display title, a numeric type, a factory callback,
 * optional URLs, aliases, extras and tags, plus mutable groups, hidden and enabledCheck state. The
 * constructor fills each field from its argument unless a bit in the mask tells it to use a fixed
 * default instead. ProviderPresets builds the built-in entries. getProviders merges the primary
 * list from lazyPrimary, then the secondary list, the default providers and the hidden secondary
 * defaults into one map keyed by name, so later sources replace earlier ones that share a name.
 * getDisplayName chooses between a settings string, the title, a string resource and a fallback
 * string.
 */
package app.playback;

import appnovatica.tv.R;

import app.actions.ActionSupplier;
import app.actions.ChoiceSupplier;
import app.actions.DefaultsProvider;
import app.actions.SettingsSupplier;
import app.actions.SettingsSupplier2;
import app.channels.Closeables;
import app.core3.DefaultValueProvider;
import app.settings.AppFlags;
import app.settings.SettingValueProvider;
import app.settings.SettingsLabelFunction;
import app.settings.SettingsValueProvider;
import app.ui.FeatureFactory;
import app.ui.ItemFactory;
import app.ui.MenuFactory;
import app.ui.ScreenFactory;
import app.channels.TaskScheduler;
import app.units.UnitLabels;
import app.lang.Lazy;
import app.lang.Pair;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.EmptyMaps;
import app.collections.MapUtils;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only groups, hidden and enabledCheck can change after construction; every other field is final
 * and fixed by the masked constructor.
 */
public final class ItemAction {
    /**
     * Key used by getProviders and the value of toString, so entries that share a name replace one
     * another in the provider map.
     */
    public final String name;
    /**
     * Either 0 or R.string.provider_generic, chosen by mask bit 4; no caller value reaches it.
     * getDisplayName reads it only when title is null.
     */
    public final int titleResId;
    public final String title;
    /**
     * Zero when mask bit 8 is set, whatever the caller passed; isSpecial tests bit 32768 of this
     * value.
     */
    public final int flags;
    /**
     * Stored as given; no mask bit replaces it.
     */
    public final Callback<ProviderSpec.Args, ProviderInstance> factory;
    public final int type;
    public final String[] urls;
    public final String[] aliases;
    public final Map<String, String> extras;
    public final List<String> tags;
    /**
     * Always a new SettingsSupplier(21); no constructor argument feeds it.
     */
    public final SettingsSupplier cache;
    /**
     * Starts as an empty array. getProviders gives each default provider the same single-element
     * array, so changing that array's element changes the groups of every default at once.
     */
    public String[] groups;
    /**
     * False until getProviders marks the entries from secondaryDefaults as hidden; nothing else
     * here sets it.
     */
    public boolean hidden;

    /**
     * When mask bit 65536 is set, this is a new SettingsSupplier2(24) instead of the caller's
     * supplier.
     */
    public final Function0<List<InputKey>> channelsSupplier;
    /**
     * Not final, so secondaryDefaults can set it after construction. It is null when mask bit 8192
     * is set.
     */
    public Function0<Boolean> enabledCheck;

    public static final Lazy lazyPrimary;
    public static final Lazy lazySecondary;
    /**
     * Single instance; its synchronized getProviders lets only one thread build a map at a time.
     */
    public static final ProviderPresets presets;

    // Each set bit in mask replaces the matching argument with its default value.
    public ItemAction(String name2, String title2, int flags2, Callback actionDispatcher, int type, String[] urls2, String[] aliases2, Map<String, String> extras2, List<String> tags2, SettingsSupplier2 enabledCheck2, Function0<List<InputKey>> action2, int mask) {
        // Worked example with mask 126924: bits 4, 8, 64, 128, 2048, 8192 and 65536 are set, while
        // 2 and 4096 are clear. So title and tags are kept, titleResId and flags become 0, urls
        // and aliases become empty arrays, extras becomes EmptyMaps.INSTANCE, enabledCheck becomes
        // null and the supplier becomes SettingsSupplier2(24).
        String[] selArr = (mask & 64) != 0 ? new String[0] : urls2;
        String[] aliasesArr = (mask & 128) != 0 ? new String[0] : aliases2;
        new LinkedHashMap();
        Map extrasMap = (mask & 2048) != 0 ? EmptyMaps.INSTANCE : extras2;
        List tagsList = (mask & 4096) != 0 ? EmptyLists.INSTANCE : tags2;
        SettingsSupplier settingsSupplier = new SettingsSupplier(21);
        Function0 supplier = (mask & 65536) != 0 ? new SettingsSupplier2(24) : action2;
        String[] strings = UnitLabels.labels;
        // the decoded values are not used
        Closeables.hiddenString(97680441212928L, strings);
        Closeables.hiddenString(97719095918592L, strings);
        Closeables.hiddenString(97753455656960L, strings);
        Closeables.hiddenString(97804995264512L, strings);
        Closeables.hiddenString(97860829839360L, strings);
        Closeables.hiddenString(97903779512320L, strings);
        Closeables.hiddenString(97951024152576L, strings);
        Closeables.hiddenString(97985383890944L, strings);
        Closeables.hiddenString(98041218465792L, strings);
        this.name = name2;
        // Bit 2 drops the title, which makes getDisplayName fall back to titleResId.
        this.title = (mask & 2) != 0 ? null : title2;
        this.titleResId = (mask & 4) != 0 ? 0 : R.string.provider_generic;
        this.flags = (mask & 8) != 0 ? 0 : flags2;
        this.factory = actionDispatcher;
        this.type = type;
        this.urls = selArr;
        this.aliases = aliasesArr;
        this.extras = extrasMap;
        this.tags = tagsList;
        this.enabledCheck = (mask & 8192) == 0 ? enabledCheck2 : null;
        this.cache = settingsSupplier;
        this.channelsSupplier = supplier;
        this.groups = new String[0];
    }

    /**
     * True only when bit 32768 of flags is set. For example flags 128, which two presets keep by
     * clearing mask bit 8, gives false.
     */
    public final boolean isSpecial() {
        return (this.flags & 32768) == 32768;
    }

    /**
     * Cannot produce an instance: throw null raises a NullPointerException on every call, so
     * objects come only from the masked constructor.
     */
    public ItemAction() {
        throw null;
    }

    /**
     * Resolution order: while TaskScheduler.started is true, the settings_provider string wins
     * over everything. Otherwise the title is used, then the string for titleResId if it is
     * non-zero, then a fixed fallback string.
     */
    public final String getDisplayName() {
        boolean started = TaskScheduler.started;
        String[] strings = UnitLabels.labels;
        if (started) {
            String string = BaseApplication.AppAccess.get().getString(R.string.settings_provider);
            Closeables.hiddenString(98127117811712L, strings);
            return string;
        }
        // Every preset mask leaves bit 2 clear, so for presets the title is the second constructor
        // argument and the resource branch runs only if that argument was null.
        String displayName = this.title;
        if (displayName == null) {
            int resId = this.titleResId;
            // Zero means no resource was kept. That is the case for every preset, since all their
            // masks set bit 4.
            if (resId == 0) {
                return Closeables.hiddenString(98191542321152L, strings);
            }
            displayName = BaseApplication.AppAccess.get().getString(resId);
            Closeables.hiddenString(98195837288448L, strings);
        }
        return displayName;
    }

    @Override
    public final String toString() {
        // Returns the raw name, not the display name, which is the same value getProviders uses as
        // the map key.
        return this.name;
    }

    /**
     * Holds the built-in ItemAction lists. Its static builders create new objects on every call,
     * so changes made to one result do not reach earlier or later results.
     */
    public static final class ProviderPresets {

        /**
         * Returns a fixed-size list from Arrays.asList, so add or remove throws
         * UnsupportedOperationException. The masks differ in which arguments they keep: 131020
         * replaces urls, aliases, extras, tags, enabledCheck and the supplier, while 126924 also
         * keeps tags. 128972 is 131020 without bit 2048, so extras stay. 59340 clears 2048 and
         * 65536, so both the extras and the ChoiceSupplier stay. 128780 also keeps urls and
         * aliases. 131012 and 126916 clear bit 8, so flags 128 survives.
         */
        public static List<ItemAction> defaultProviders() {
            String[] strings = UnitLabels.labels;
            return Arrays.asList(
                    new ItemAction(Closeables.hiddenString(89721866813440L, strings), Closeables.hiddenString(89760521519104L, strings), 0, new FeatureFactory(2), 4, null, null, null, Collections.singletonList(Closeables.hiddenString(89794881257472L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(89829240995840L, strings), Closeables.hiddenString(89863600734208L, strings), 0, new SettingsLabelFunction(27), 1, null, null, null, Arrays.asList(Closeables.hiddenString(89919435309056L, strings), Closeables.hiddenString(89940910145536L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(89966679949312L, strings), Closeables.hiddenString(90018219556864L, strings), 0, new FeatureFactory(4), 4, null, null, Collections.singletonMap(Closeables.hiddenString(90056874262528L, strings), Closeables.hiddenString(90082644066304L, strings)), Arrays.asList(Closeables.hiddenString(90147068575744L, strings), Closeables.hiddenString(90185723281408L, strings)), null, new ChoiceSupplier(28), 59340),
                    new ItemAction(Closeables.hiddenString(90224377987072L, strings), Closeables.hiddenString(90263032692736L, strings), 0, new MultiMapper(1), 4, null, null, null, Collections.singletonList(Closeables.hiddenString(90301687398400L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(90318867267584L, strings), Closeables.hiddenString(90357521973248L, strings), 0, new FeatureFactory(5), 4, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(90396176678912L, strings), Closeables.hiddenString(90443421319168L, strings), 0, new ActionDispatcher(0), 4, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(90490665959424L, strings), Closeables.hiddenString(90529320665088L, strings), 0, new PresenterFactory(1), 2, null, null, null, Collections.singletonList(Closeables.hiddenString(90585155239936L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(90610925043712L, strings), Closeables.hiddenString(90645284782080L, strings), 0, new ItemFactory(7), 2, null, null, null, Collections.singletonList(Closeables.hiddenString(90679644520448L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(90709709291520L, strings), Closeables.hiddenString(90748363997184L, strings), 128, new ScreenFactory(6), 2, null, null, null, null, null, null, 131012),
                    new ItemAction(Closeables.hiddenString(90881507983360L, strings), Closeables.hiddenString(90937342558208L, strings), 128, new ItemFactory(5), 2, null, null, null, Collections.singletonList(Closeables.hiddenString(90842853277696L, strings)), null, null, 126916),
                    new ItemAction(Closeables.hiddenString(90993177133056L, strings), Closeables.hiddenString(91027536871424L, strings), 0, new MenuFactory(4), 2, null, null, null, Collections.singletonList(Closeables.hiddenString(91104846282752L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(91134911053824L, strings), Closeables.hiddenString(91177860726784L, strings), 0, new ScreenFactory(7), 4, null, null, null, Collections.singletonList(Closeables.hiddenString(91220810399744L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(91250875170816L, strings), Closeables.hiddenString(91289529876480L, strings), 0, new FeatureFactory(7), 4, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(91341069484032L, strings), Closeables.hiddenString(91379724189696L, strings), 0, new MenuFactory(5), 2, null, null, null, Collections.singletonList(Closeables.hiddenString(91409788960768L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(91435558764544L, strings), Closeables.hiddenString(91491393339392L, strings), 0, new ActionDispatcher(1), 2, null, null, null, Collections.singletonList(Closeables.hiddenString(91538637979648L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(91581587652608L, strings), Closeables.hiddenString(91620242358272L, strings), 0, new PresenterFactory(3), 2, null, null, MapUtils.mapOf(new Pair[]{new Pair<>(Closeables.hiddenString(91684666867712L, strings), Closeables.hiddenString(91710436671488L, strings)), new Pair<>(Closeables.hiddenString(91736206475264L, strings), Closeables.hiddenString(91757681311744L, strings))}), null, null, null, 128972),
                    new ItemAction(Closeables.hiddenString(91774861180928L, strings), Closeables.hiddenString(91796336017408L, strings), 0, new ItemFactory(8), 2, null, null, null, Collections.singletonList(Closeables.hiddenString(91834990723072L, strings)), null, null, 126924),
                    new ItemAction(Closeables.hiddenString(91860760526848L, strings), Closeables.hiddenString(91882235363328L, strings), 0, new ScreenFactory(9), 2, null, null, MapUtils.mapOf(new Pair[]{new Pair<>(Closeables.hiddenString(91903710199808L, strings), Closeables.hiddenString(91929480003584L, strings)), new Pair<>(Closeables.hiddenString(91955249807360L, strings), Closeables.hiddenString(91976724643840L, strings))}), null, null, null, 128972),
                    new ItemAction(Closeables.hiddenString(91993904513024L, strings), Closeables.hiddenString(92045444120576L, strings), 0, new MenuFactory(1), 4, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(92096983728128L, strings), Closeables.hiddenString(92135638433792L, strings), 0, new SettingsValueProvider(28), 4, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(92174293139456L, strings), Closeables.hiddenString(92208652877824L, strings), 0, new ItemFactory(4), 2, null, null, MapUtils.mapOf(new Pair[]{new Pair<>(Closeables.hiddenString(92260192485376L, strings), Closeables.hiddenString(92285962289152L, strings)), new Pair<>(Closeables.hiddenString(92311732092928L, strings), Closeables.hiddenString(92333206929408L, strings))}), null, null, null, 128972),
                    new ItemAction(Closeables.hiddenString(92350386798592L, strings), Closeables.hiddenString(92384746536960L, strings), 0, new ScreenFactory(4), 2, null, null, MapUtils.mapOf(new Pair[]{new Pair<>(Closeables.hiddenString(92419106275328L, strings), Closeables.hiddenString(92444876079104L, strings)), new Pair<>(Closeables.hiddenString(92470645882880L, strings), Closeables.hiddenString(92492120719360L, strings))}), null, null, null, 128972),
                    new ItemAction(Closeables.hiddenString(92509300588544L, strings), Closeables.hiddenString(92556545228800L, strings), 0, new SettingValueProvider(29), 16, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(92620969738240L, strings), Closeables.hiddenString(92663919411200L, strings), 0, new FeatureFactory(3), 4, null, null, null, null, null, null, 131020),
                    create(Closeables.hiddenString(92706869084160L, strings)),
                    new ItemAction(Closeables.hiddenString(92741228822528L, strings), Closeables.hiddenString(92784178495488L, strings), 0, new MenuFactory(2), 2, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(92857192939520L, strings), Closeables.hiddenString(92874372808704L, strings), 0, new SettingsLabelFunction(28), 4, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(92913027514368L, strings), Closeables.hiddenString(92947387252736L, strings), 0, new SettingsValueProvider(29), 12, new String[]{Closeables.hiddenString(92981746991104L, strings), Closeables.hiddenString(93028991631360L, strings), Closeables.hiddenString(93084826206208L, strings), Closeables.hiddenString(93119185944576L, strings)}, new String[]{Closeables.hiddenString(93149250715648L, strings), Closeables.hiddenString(93183610454016L, strings), Closeables.hiddenString(93205085290496L, strings), Closeables.hiddenString(93235150061568L, strings)}, Collections.singletonMap(Closeables.hiddenString(93252329930752L, strings), Closeables.hiddenString(93282394701824L, strings)), null, null, null, 128780),
                    new ItemAction(Closeables.hiddenString(93321049407488L, strings), Closeables.hiddenString(93355409145856L, strings), 0, new ScreenFactory(5), 4, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(93402653786112L, strings), Closeables.hiddenString(93432718557184L, strings), 0, new MultiMapper(0), 4, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(93467078295552L, strings), Closeables.hiddenString(93522912870400L, strings), 0, new MenuFactory(3), 4, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(93578747445248L, strings), Closeables.hiddenString(93600222281728L, strings), 0, new SettingsLabelFunction(29), 2, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(93621697118208L, strings), Closeables.hiddenString(93664646791168L, strings), 0, new PresenterFactory(0), 2, null, null, null, null, null, null, 131020),
                    new ItemAction(Closeables.hiddenString(93716186398720L, strings), Closeables.hiddenString(93737661235200L, strings), 0, new ItemFactory(6), 4, null, null, null, null, null, null, 131020)
            );
        }

        /**
         * Builds two entries. The first comes from create, and the second uses mask 122828, which
         * is 131020 without bit 8192, so its SettingsSupplier2(25) is kept as enabledCheck.
         */
        public static List<ItemAction> secondaryDefaults() {
            ItemAction[] actions = new ItemAction[2];
            String[] strings = UnitLabels.labels;
            ItemAction first = create(Closeables.hiddenString(93806380711936L, strings));
            // Mask 131020 in create sets enabledCheck to null, so it is assigned here after
            // construction; this is why the field is not final.
            first.enabledCheck = new ActionSupplier(21);
            actions[0] = first;
            actions[1] = new ItemAction(Closeables.hiddenString(93857920319488L, strings), Closeables.hiddenString(93918049861632L, strings), 0, new FeatureFactory(6), 2, null, null, null, null, new SettingsSupplier2(25), null, 122828);
            return Arrays.asList(actions);
        }

        /**
         * Shared template for entries that have only a name: a fixed title string,
         * PresenterFactory(2), type 2 and mask 131020, so every optional argument takes its
         * default.
         */
        public static ItemAction create(String name) {
            return new ItemAction(name, Closeables.hiddenString(93763431038976L, UnitLabels.labels), 0, new PresenterFactory(2), 2, null, null, null, null, null, null, 131020);
        }

        /**
         * Returns a new HashMap on each call, built under the ProviderPresets lock. Sources are
         * merged by putAll in a fixed order: primary, secondary, default providers, hidden
         * defaults. For a shared name the later source wins; for example, a default provider
         * replaces a primary entry with the same name. Being a HashMap, the result keeps no
         * insertion order.
         */
        public final synchronized Map<String, ItemAction> getProviders() {
            // When StudioCache.isDisabled is set, no source is read and the static
            // EmptyMaps.INSTANCE is returned instead of a new map.
            if (StudioCache.isDisabled) {
                return EmptyMaps.INSTANCE;
            }
            Map<String, ItemAction> map = new HashMap<String, ItemAction>();

            // The value held by lazyPrimary must be an Iterable of ItemAction, or the casts throw
            // ClassCastException.
            Iterable primary = (Iterable) lazyPrimary.getValue();
            int primaryCapacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSize(primary));
            // Sized from mapCapacity of the element count, but never below 16. Within one list a
            // repeated name keeps the last element.
            Map primaryByName = new LinkedHashMap(primaryCapacity < 16 ? 16 : primaryCapacity);
            Iterator iterator = primary.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                primaryByName.put(((ItemAction) element).name, element);
            }
            map.putAll(primaryByName);

            // When isSecondary is set, only primary entries are returned; the secondary list and
            // both preset lists are skipped.
            if (!StudioCache.isSecondary) {
                Iterable secondary = (Iterable) lazySecondary.getValue();
                int secondaryCapacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSize(secondary));
                Map secondaryByName = new LinkedHashMap(secondaryCapacity < 16 ? 16 : secondaryCapacity);
                Iterator iterator2 = secondary.iterator();
                while (iterator2.hasNext()) {
                    Object element = iterator2.next();
                    secondaryByName.put(((ItemAction) element).name, element);
                }
                map.putAll(secondaryByName);

                boolean enabled = AppFlags.isEnabled;
                // one array shared by every default provider
                String[] defaultGroups = {Closeables.hiddenString(89429809037312L, UnitLabels.labels)};
                // Built fresh here, so groups is set on new objects and never on the entries held
                // by the Lazy lists.
                Iterable defaults = defaultProviders();
                Iterator iterator3 = defaults.iterator();
                while (iterator3.hasNext()) {
                    ((ItemAction) iterator3.next()).groups = defaultGroups;
                }
                int defaultsCapacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSize(defaults));
                Map defaultsByName = new LinkedHashMap(defaultsCapacity < 16 ? 16 : defaultsCapacity);
                Iterator iterator4 = defaults.iterator();
                while (iterator4.hasNext()) {
                    Object element = iterator4.next();
                    defaultsByName.put(((ItemAction) element).name, element);
                }
                map.putAll(defaultsByName);

                // Also new objects on each call. Both entries are marked hidden before they enter
                // the map, yet they can still be found by name like any other provider.
                Iterable hiddenDefaults = secondaryDefaults();
                Iterator iterator5 = hiddenDefaults.iterator();
                while (iterator5.hasNext()) {
                    ((ItemAction) iterator5.next()).hidden = true;
                }
                int hiddenCapacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSize(hiddenDefaults));
                Map hiddenByName = new LinkedHashMap(hiddenCapacity >= 16 ? hiddenCapacity : 16);
                Iterator iterator6 = hiddenDefaults.iterator();
                while (iterator6.hasNext()) {
                    Object element = iterator6.next();
                    hiddenByName.put(((ItemAction) element).name, element);
                }
                map.putAll(hiddenByName);
            }

            map.putAll(EmptyMaps.INSTANCE);
            return map;
        }
    }


    static {
        // Two hidden-string lookups, made before presets and the Lazy holders are created.
        Closeables.hiddenString(98535139704832L);
        Closeables.hiddenString(98569499443200L);
        presets = new ProviderPresets();
        // Source of the primary list, which getProviders reads on every call unless
        // StudioCache.isDisabled is set.
        lazyPrimary = new Lazy<>(new DefaultValueProvider(28));
        // Source of the secondary list, which getProviders reads only when StudioCache.isSecondary
        // is clear.
        lazySecondary = new Lazy<>(new DefaultsProvider(22));
    }

}
