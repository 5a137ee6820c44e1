package app.settings;

import actions.EntryHandlers;
import actions.ItemHandlers;
import actions.OptionHandlers;
import actions.PrefHandlers;
import actions.SettingHandlers;
import actions.ValueHandlers;
import choices.ChoiceHandlers;
import app.playstate.Preference;
import studio.daldefen.ottnavigator.StudioCache;
import app.channels.Closeables;
import app.units.UnitLabels;

/**
 * Table of app preferences held as static finals. All 68 are built together the first time any
 * member of AppSettings is touched, so each key is decoded once and every Preference and handler
 * object is shared for the life of the class. If any initializer throws, class initialization
 * fails and every later access to AppSettings fails as well.
 */
public final class AppSettings {

    /**
     * Constructor arguments are positional: a decoded key, then three flag/handler pairs, then an
     * int. Keep the slots aligned when adding an entry. The same handler classes appear in more
     * than one slot, so a handler placed in the wrong slot can still compile.
     */
    public static final Preference pref01 = new Preference(Closeables.hiddenString(147132694659072L, UnitLabels.labels), true, null, false, null, false, null, 3572);
    public final static Preference pref02 = new Preference(Closeables.hiddenString(147171349364736L, UnitLabels.labels), false, null, false, null, false, null, 3572);
    public final static Preference pref03 = new Preference(Closeables.hiddenString(147192824201216L, UnitLabels.labels), false, null, false, null, false, null, 3574);
    /**
     * Each handler is built with an int, and across the whole table no handler class is created
     * twice with the same int.
     */
    public final static Preference pref04 = new Preference(Closeables.hiddenString(147205709103104L, UnitLabels.labels), false, new PrefHandlers(8), false, null, false, null, 3578);
    public final static Preference pref05 = new Preference(Closeables.hiddenString(147227183939584L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref06 = new Preference(Closeables.hiddenString(147274428579840L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref07 = new Preference(Closeables.hiddenString(147295903416320L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref08 = new Preference(Closeables.hiddenString(147321673220096L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref09 = new Preference(Closeables.hiddenString(147347443023872L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref10 = new Preference(Closeables.hiddenString(147381802762240L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref11 = new Preference(Closeables.hiddenString(147420457467904L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref12 = new Preference(Closeables.hiddenString(147459112173568L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref13 = new Preference(Closeables.hiddenString(147502061846528L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref14 = new Preference(Closeables.hiddenString(147545011519488L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref15 = new Preference(Closeables.hiddenString(147587961192448L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref16 = new Preference(Closeables.hiddenString(147613730996224L, UnitLabels.labels), false, null, false, null, false, null, 3580);
    public final static Preference pref17 = new Preference(Closeables.hiddenString(147630910865408L, UnitLabels.labels), false, null, false, null, false, null, 3574);
    public final static Preference pref18 = new Preference(Closeables.hiddenString(147648090734592L, UnitLabels.labels), false, new OptionHandlers(7), false, null, true, null, 3578);
    public final static Preference pref19 = new Preference(Closeables.hiddenString(147686745440256L, UnitLabels.labels), false, new PrefHandlers(10), true, null, true, null, 3562);
    public final static Preference pref20 = new Preference(Closeables.hiddenString(147729695113216L, UnitLabels.labels), false, new ChoiceHandlers(14), true, null, true, null, 3562);
    /**
     * This is one of only two entries, with pref28, that fill all three handler slots. These two
     * also carry the lowest trailing ints in the table.
     */
    public final static Preference pref21 = new Preference(Closeables.hiddenString(147772644786176L, UnitLabels.labels), false, new EntryHandlers(7), false, new SettingHandlers(10), true, new PrefHandlers(12), 2202);
    public final static Preference pref22 = new Preference(Closeables.hiddenString(147815594459136L, UnitLabels.labels), false, new ItemHandlers(9), true, null, true, null, 3562);
    public final static Preference pref23 = new Preference(Closeables.hiddenString(147862839099392L, UnitLabels.labels), false, new OptionHandlers(11), true, null, true, null, 3306);
    public final static Preference pref24 = new Preference(Closeables.hiddenString(147922968641536L, UnitLabels.labels), false, new ValueHandlers(11), true, null, true, null, 3562);
    public final static Preference pref25 = new Preference(Closeables.hiddenString(147974508249088L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref26 = new Preference(Closeables.hiddenString(148017457922048L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref27 = new Preference(Closeables.hiddenString(148090472366080L, UnitLabels.labels), false, new ChoiceHandlers(12), true, null, true, null, 3306);
    /**
     * This is the second entry with all three handler slots set. Here ChoiceHandlers sits in the
     * middle slot and EntryHandlers in the last.
     */
    public final static Preference pref28 = new Preference(Closeables.hiddenString(148159191842816L, UnitLabels.labels), false, new ItemHandlers(8), false, new ChoiceHandlers(15), true, new EntryHandlers(8), 2490);
    public final static Preference pref29 = new Preference(Closeables.hiddenString(148193551581184L, UnitLabels.labels), false, new SettingHandlers(11), false, null, true, null, 3578);
    public final static Preference pref30 = new Preference(Closeables.hiddenString(148219321384960L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref31 = new Preference(Closeables.hiddenString(148257976090624L, UnitLabels.labels), false, null, false, null, true, null, 3326);
    /**
     * The flag is read from StudioCache.isDisabled once, during class initialization. Changing
     * isDisabled afterwards does not update this Preference. It reflects isDisabled only if that
     * value was set before AppSettings was first loaded.
     */
    public final static Preference pref32 = new Preference(Closeables.hiddenString(148296630796288L, UnitLabels.labels), false, new PrefHandlers(13), !StudioCache.isDisabled, null, true, null, 3562);
    public final static Preference pref33 = new Preference(Closeables.hiddenString(148339580469248L, UnitLabels.labels), false, new ItemHandlers(10), false, null, true, null, 3578);
    public final static Preference pref34 = new Preference(Closeables.hiddenString(148382530142208L, UnitLabels.labels), false, new OptionHandlers(12), false, null, true, null, 3290);
    public final static Preference pref35 = new Preference(Closeables.hiddenString(148438364717056L, UnitLabels.labels), false, new ValueHandlers(12), true, null, true, null, 3562);
    public final static Preference pref36 = new Preference(Closeables.hiddenString(148489904324608L, UnitLabels.labels), false, new ItemHandlers(5), false, null, true, null, 3290);
    public final static Preference pref37 = new Preference(Closeables.hiddenString(148528559030272L, UnitLabels.labels), false, new ValueHandlers(7), false, null, true, null, 3290);
    public final static Preference pref38 = new Preference(Closeables.hiddenString(148571508703232L, UnitLabels.labels), false, new ChoiceHandlers(11), true, null, true, null, 3562);
    public final static Preference pref39 = new Preference(Closeables.hiddenString(148618753343488L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    /**
     * pref01, pref40 to pref42, pref44 and pref45 are the only entries with the first flag set.
     */
    public final static Preference pref40 = new Preference(Closeables.hiddenString(148696062754816L, UnitLabels.labels), true, null, false, null, true, null, 3580);
    public final static Preference pref41 = new Preference(Closeables.hiddenString(148726127525888L, UnitLabels.labels), true, null, true, null, true, null, 3564);
    public final static Preference pref42 = new Preference(Closeables.hiddenString(148773372166144L, UnitLabels.labels), true, null, false, null, true, null, 3580);
    public final static Preference pref43 = new Preference(Closeables.hiddenString(148824911773696L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    /**
     * This is the only entry with the first two flags set and the third cleared.
     */
    public final static Preference pref44 = new Preference(Closeables.hiddenString(148880746348544L, UnitLabels.labels), true, null, true, null, false, null, 3564);
    public final static Preference pref45 = new Preference(Closeables.hiddenString(148932285956096L, UnitLabels.labels), true, null, true, null, true, null, 3564);
    public final static Preference pref46 = new Preference(Closeables.hiddenString(148979530596352L, UnitLabels.labels), false, new EntryHandlers(4), true, null, true, null, 3562);
    public final static Preference pref47 = new Preference(Closeables.hiddenString(149043955105792L, UnitLabels.labels), false, new SettingHandlers(7), true, null, false, null, 3562);
    public final static Preference pref48 = new Preference(Closeables.hiddenString(149086904778752L, UnitLabels.labels), false, new PrefHandlers(9), true, null, false, null, 3562);
    public final static Preference pref49 = new Preference(Closeables.hiddenString(149129854451712L, UnitLabels.labels), false, new ItemHandlers(6), true, null, false, null, 3562);
    public final static Preference pref50 = new Preference(Closeables.hiddenString(149185689026560L, UnitLabels.labels), false, new OptionHandlers(8), true, null, false, null, 3306);
    public final static Preference pref51 = new Preference(Closeables.hiddenString(149258703470592L, UnitLabels.labels), false, new ValueHandlers(8), false, null, true, null, 3322);
    public final static Preference pref52 = new Preference(Closeables.hiddenString(149284473274368L, UnitLabels.labels), false, new EntryHandlers(5), false, null, true, null, 3322);
    public final static Preference pref53 = new Preference(Closeables.hiddenString(149310243078144L, UnitLabels.labels), false, new SettingHandlers(8), false, null, true, null, 3290);
    public final static Preference pref54 = new Preference(Closeables.hiddenString(149357487718400L, UnitLabels.labels), false, new ItemHandlers(7), false, null, true, null, 3546);
    public final static Preference pref55 = new Preference(Closeables.hiddenString(149391847456768L, UnitLabels.labels), false, new OptionHandlers(9), true, null, true, null, 3562);
    public final static Preference pref56 = new Preference(Closeables.hiddenString(149443387064320L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref57 = new Preference(Closeables.hiddenString(149482041769984L, UnitLabels.labels), false, new ValueHandlers(9), true, null, true, null, 3562);
    public final static Preference pref58 = new Preference(Closeables.hiddenString(149559351181312L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref59 = new Preference(Closeables.hiddenString(149640955559936L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref60 = new Preference(Closeables.hiddenString(149688200200192L, UnitLabels.labels), false, new ChoiceHandlers(13), false, null, true, null, 3546);
    public final static Preference pref61 = new Preference(Closeables.hiddenString(149769804578816L, UnitLabels.labels), false, new EntryHandlers(6), false, null, true, null, 3546);
    public final static Preference pref62 = new Preference(Closeables.hiddenString(149851408957440L, UnitLabels.labels), false, null, false, null, false, null, 3580);
    public final static Preference pref63 = new Preference(Closeables.hiddenString(149898653597696L, UnitLabels.labels), false, null, false, null, false, null, 3582);
    public final static Preference pref64 = new Preference(Closeables.hiddenString(149975963009024L, UnitLabels.labels), false, null, false, null, false, null, 3582);
    public final static Preference pref65 = new Preference(Closeables.hiddenString(150048977453056L, UnitLabels.labels), false, new SettingHandlers(9), true, null, false, null, 3562);
    public final static Preference pref66 = new Preference(Closeables.hiddenString(150121991897088L, UnitLabels.labels), false, new PrefHandlers(11), true, null, false, null, 3562);
    public final static Preference pref67 = new Preference(Closeables.hiddenString(150169236537344L, UnitLabels.labels), false, new OptionHandlers(10), true, null, true, null, 3562);
    public final static Preference pref68 = new Preference(Closeables.hiddenString(150212186210304L, UnitLabels.labels), false, new ValueHandlers(10), true, null, false, null, 3562);
}
