/*
 * Runs one of many small deferred actions, chosen by kind, on the payload object, and returns
 * either kotlin Unit for side-effect-only actions or a produced value such as a view, provider,
 * policy, id list, rank or drawable. Values 0 to 28 each have their own branch, and any other kind
 * falls through to the default branch, which initializes categories on a PlainVodFragment. Besides
 * the two final fields, the branches read global state such as PlaylistStore.activeItems,
 * TaskScheduler, NetworkUtils and StudioCache. Whatever a branch throws is rethrown unchanged
 * through sneakyThrow, so checked exceptions leave b() without being declared.
 */
package app.tasks2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.util.Log;

import appnovatica.tv.R;

import actions.RetryPrompt;
import app.cache.CacheEntries.PlaylistCache;
import app.channels.CategoryManager;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.DeviceInfo;
import app.core2.NetworkUtils;
import app.epg.EpgUpdater;
import app.epg.search.EpgChannel;
import app.epg2.Epg;
import app.folder.CachedContentSource;
import app.folder.VodNode;
import app.iptv.PortalClient;
import app.iptv.PortalSource;
import app.iptv.XtreamProvider;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.CategoryGroup;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.PlaylistStore.PlaylistEntry;
import app.playback.Provider;
import app.display.HudUpdateTask;
import app.settings.ActionConfig;
import app.settings.ListRule;
import app.settings.MenuState;
import app.settings.OptionLabelMapper;
import app.settings.OptionValues;
import app.settings.RuleFunctions;
import app.settings.Settings2;
import app.settings.SettingsActionHandler;
import app.settings.SettingsLabels;
import app.settings.SettingsTextProvider;
import app.settings.SettingsTextSupplier;
import app.settings.SettingsSummary;
import app.serial.StringUtils;
import app.units.UnitLabels;
import app.ui.actions.ChannelPickerDialog;
import app.ui.actions.PlainVodFragment;
import premium.PremiumManager;
import premium.PremiumValidator;
import player.ListCollector;
import subtitle.SubtitlePicker;
import actions.AccountDevicesMenu;
import actions.LoginPrompt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerMenu;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.VodPlayActivity;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.search.GlobalSearchProvider;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;

/**
 * Runs one of several small deferred actions; {@code kind} selects the action and
 * {@code payload} is the object it works on.
 */
public final class TaskDispatcher implements ua.a_2 {

    /**
     * Branch selector, fixed at construction; the same instance always runs the same action each
     * time b() is called.
     */
    public final int kind;
    /**
     * Cast inside b() to the type its branch expects; a payload that does not match its kind fails
     * with ClassCastException at that cast, which is then rethrown.
     */
    public final Object payload;

    public TaskDispatcher(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The whole switch sits inside one try so that any Throwable, checked or not, reaches the
     * caller through sneakyThrow instead of being wrapped.
     */
    @Override
    public final Object b() {
        try {
            final int opId = kind;
            // Label table read on every call; only cases 6 and 13 pass it on to
            // Closeables.hiddenString.
            String[] cells = UnitLabels.labels;
            final Object arg = payload;
            switch (opId) {
                case 0: {
                    FutureShowSheet channelSettings = (FutureShowSheet) arg;
                    // Stores the sheet's show in the shared TaskScheduler filter with the flag set
                    // to true.
                    TaskScheduler.filter.store(channelSettings.show, true);
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    h.n_2 host = (h.n_2) arg;
                    return host.findViewById(R.id.content_wrapper);
                }
                case 2: {
                    FilterToggle toggle = (FilterToggle) arg;
                    ModalController g = toggle.loader;
                    // Each call creates a new inner Session bound to the toggle's loader, so
                    // repeated runs do not share a session.
                    return g.new Session();
                }
                case 3: {
                    ModalController smallLoader = (ModalController) arg;
                    // The completion callback is optional; when it is null, the branch does
                    // nothing and still returns Unit.
                    kotlin.jvm.functions.Function0<kotlin.Unit> cb = smallLoader.onComplete;
                    if (cb != null) {
                        cb.invoke();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 4: {
                    DataLoader loader = (DataLoader) arg;
                    Context ctx = loader.context;
                    // The recognizer is created on the loader's context, so it is tied to that
                    // context's lifetime.
                    return SpeechRecognizer.createSpeechRecognizer(ctx);
                }
                case 5: {
                    // Wraps the portal source's account in a new XtreamProvider; the ternary
                    // passes null through unchanged, so the new provider refers to the same
                    // PlaylistEntry object or to none.
                    BaseProvider ps = (PortalSource) arg;
                    BaseProvider xt = new XtreamProvider(null, 44);
                    PlaylistEntry src = ps.account;
                    xt.account = src == null ? null : src;
                    return xt;
                }
                case 6: {
                    PortalClient pc = (PortalClient) arg;
                    // Builds two key/value pairs from the label table and hands the map made from
                    // them to fetchWithRetry; the fetch's return value is not used and the branch
                    // returns Unit.
                    app.lang.Pair[] pairs = new app.lang.Pair[2];
                    String s0 = Closeables.hiddenString(64390149701632L, cells);
                    String s1 = Closeables.hiddenString(64411624538112L, cells);
                    pairs[0] = new app.lang.Pair<>(s0, s1);
                    String s2 = Closeables.hiddenString(64467459112960L, cells);
                    String s3 = Closeables.hiddenString(64497523884032L, cells);
                    pairs[1] = new app.lang.Pair<>(s2, s3);
                    PortalClient.fetchWithRetry(pc, ia.z_2.K(pairs), false, false, null, false, 30);
                    return kotlin.Unit.INSTANCE;
                }
                case 7: {
                    XtreamProvider xtreamProvider = (XtreamProvider) arg;
                    PlaylistEntry entry = xtreamProvider.account;
                    // The account entry must be non-null here, or reading its attributes throws;
                    // the "pp:dur" text is parsed by StringUtils.parseDuration and the result is
                    // formatted by formatDecimal with 5 as its first argument.
                    String s = entry.attributes.get("pp:dur");
                    long d = StringUtils.parseDuration(s);
                    return StringUtils.formatDecimal(5, d);
                }
                case 8: {
                    AccountDevicesMenu menu = (AccountDevicesMenu) arg;
                    menu.showPremiumMenu();
                    return kotlin.Unit.INSTANCE;
                }
                case 9: {
                    LoginPrompt prompt = (LoginPrompt) arg;
                    app.lang.Lazy sl = NetworkUtils.sharedLogger;
                    // With delayMs fixed at -1, the first branch runs and the prompt is posted
                    // immediately instead of after a delay.
                    long delayMs = (long) (-1);
                    // RetryPrompt wraps the login prompt as the runnable given to the Handler that
                    // NetworkUtils.sharedLogger lazily supplies.
                    RetryPrompt pi = new RetryPrompt(prompt);
                    if (delayMs <= 0) {
                        app.lang.Lazy handler = NetworkUtils.sharedLogger;
                        ((Handler) handler.getValue()).post(pi);
                    } else {
                        app.lang.Lazy handler = NetworkUtils.sharedLogger;
                        ((Handler) handler.getValue()).postDelayed(pi, delayMs);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 10: {
                    MenuState menu = (MenuState) arg;
                    BaseApplication appInstance = BaseApplication.instance;
                    // The menu is enabled only when a premium manager exists and reports premium;
                    // a missing manager counts as not premium.
                    PremiumManager ms = BaseApplication.AppAccess.get().premiumManager;
                    if (ms != null && ms.isPremium()) {
                        menu.isEnabled = true;
                    } else {
                        menu.isEnabled = false;
                    }
                    // onConfirm runs after isEnabled has been updated, so the callback always sees
                    // the new state.
                    kotlin.jvm.functions.Function0<kotlin.Unit> cb = menu.onConfirm;
                    if (cb != null) {
                        cb.invoke();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 11: {
                    List<Channel2> group = (List<Channel2>) arg;
                    // The lookup map comes from ProviderFactory(18) on the first getValue; the
                    // Lazy wrapper is created once per call and shared by every channel in the
                    // loop.
                    app.lang.Lazy map = new app.lang.Lazy<>(new ProviderFactory(18));
                    for (Channel2 ch : group) {
                        Map<String, String> m = (Map<String, String>) map.getValue();
                        String name = ch.name;
                        // Names are lowercased with the default locale before lookup, so keys in
                        // the map must use the same casing; for example "News HD" is looked up as
                        // "news hd".
                        if (name.length() != 0) {
                            name = name.toLowerCase(Locale.getDefault());
                        }
                        String dbId = m.get(name);
                        // Falls back to the alias only when the name finds nothing; an alias is
                        // lowercased the same way, and a null alias looks up a null key.
                        if (dbId == null) {
                            Map<String, String> m2 = (Map<String, String>) map.getValue();
                            String key = ch.alias;
                            if (key != null) {
                                if (key.length() != 0) {
                                    key = key.toLowerCase(Locale.getDefault());
                                }
                            } else {
                                key = (String) null;
                            }
                            dbId = m2.get(key);
                        }
                        // The "ie" attribute is written for every channel, including null when
                        // neither the name nor the alias matched.
                        ch.putAttribute("ie", dbId);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 12: {
                    CategoryManager manager = (CategoryManager) arg;
                    // Asks the category manager to rebuild its bookmarks; nothing is returned
                    // besides Unit.
                    manager.rebuildBookmarks();
                    return kotlin.Unit.INSTANCE;
                }
                case 13: {
                    PremiumManager manager = (PremiumManager) arg;
                    PremiumManager.PremiumPolicy policy;
                    boolean platformCheck;
                    boolean isTv;

                    // Chooses the premium policy type: when StudioCache reports disabled or a TV
                    // device, a plain PremiumPolicy is used, otherwise a PremiumValidator; either
                    // way the manager is linked back into it.
                    platformCheck = StudioCache.isDisabled;
                    isTv = StudioCache.isTvDevice;
                    if (platformCheck) {
                        policy = new PremiumManager.PremiumPolicy();
                    } else if (isTv) {
                        policy = new PremiumManager.PremiumPolicy();
                    } else {
                        policy = new PremiumValidator();
                    }

                    Closeables.hiddenString(25211458027520L, cells);
                    policy.manager = manager;
                    return policy;
                }
                case 14: {
                    GlobalSearchProvider provider = (GlobalSearchProvider) arg;
                    String[] cols = GlobalSearchProvider.COLUMNS;
                    try {
                        Context ctx = provider.getContext();
                        if (ctx != null) {
                            ContentResolver r = ctx.getContentResolver();
                            if (r != null) {
                                Uri uri = Uri.parse("content://" + (String) provider.lazyFactory.getValue()
                                        + "/search_suggest_query");
                                r.notifyChange(uri, null);
                            }
                        }
                    } catch (Exception e) {
                        // Failures are reported and not rethrown, so this branch always returns
                        // Unit.
                        NetworkUtils.reportException(e, null);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 15: {
                    String pathWithScheme = (String) arg;
                    try {
                        String path = db.l_2.E0(pathWithScheme, "file://");
                        File f = new File(path);
                        if (f.exists()) {
                            String parent = f.getParent();
                            // only cached EPG images get their timestamp refreshed
                            if (parent != null && db.k_2.W(parent, "imgepg", false)) {
                                app.lang.Lazy le = NetworkUtils.sharedLogger;
                                // Uses the current time shifted by NetworkUtils.lastErrorTime, the
                                // same adjusted clock that case 17 uses.
                                long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                                f.setLastModified(now);
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 16: {
                    ArrayList<EpgChannel> channelsWithPrograms = (ArrayList<EpgChannel>) arg;
                    // Keeps only active playlist entries whose provider is not special, then
                    // collects their ids in list order.
                    List<PlaylistEntry> items = PlaylistStore.activeItems;
                    ArrayList<PlaylistEntry> regularEntries = new ArrayList<>();
                    for (PlaylistEntry e : items) {
                        Provider prov = e.provider;
                        if (!prov.isSpecial()) {
                            regularEntries.add(e);
                        }
                    }

                    // The initial capacity comes from ia.k_2.H over the filtered entries; it only
                    // sizes the list.
                    ArrayList<Integer> entryIds = new ArrayList<>(ia.k_2.H(regularEntries));
                    for (PlaylistEntry entry : regularEntries) {
                        entryIds.add(Integer.valueOf(entry.id));
                    }

                    // ids of entries that no EPG channel refers to
                    ArrayList<Integer> existingIds = new ArrayList<>(entryIds);
                    // removeAll drops every occurrence of each referenced id; for example, entries
                    // 1, 2, 3 and EPG channels referring to [2] and [3, 5] leave [1]. Channels
                    // with null sourceIds are skipped.
                    for (EpgChannel epg : channelsWithPrograms) {
                        List<Integer> ids = epg.sourceIds;
                        if (ids != null) {
                            existingIds.removeAll(ids);
                        }
                    }

                    return existingIds;
                }
                case 17: {
                    StackedIconView iconsView = (StackedIconView) arg;
                    app.lang.Pair status = MainActivity2.defaults;
                    // The "net" icon is shown only while the device has no network and is removed
                    // as soon as it is online again.
                    boolean online = DeviceInfo.isNetworkAvailable();
                    if (online) {
                        iconsView.removeIconByTag("net");
                    } else {
                        StackedIconView.getOrAddIconView(iconsView, "net", 2291, null, null, 28);
                    }
                    app.lang.Lazy sl4 = NetworkUtils.sharedLogger;
                    // The adjusted clock is compared against a fixed threshold; once past it, the
                    // "time" icon is removed, and before it, the icon is added.
                    long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                    BaseApplication appG2 = BaseApplication.instance;
                    BaseApplication.AppAccess.get();
                    boolean expired = now > 1767564101867L;
                    if (expired) {
                        iconsView.removeIconByTag("time");
                    } else {
                        StackedIconView.getOrAddIconView(iconsView, "time", 1485, null, null, 28);
                    }
                    List<PlaylistEntry> entries = PlaylistStore.activeItems;
                    // The "cache" icon appears only when at least one active entry is pinned; an
                    // empty entry list or no pinned entry removes it, and the loop stops at the
                    // first pinned entry.
                    boolean hasAccounts = !entries.isEmpty();
                    if (hasAccounts) {
                        Iterator<PlaylistEntry> iter = entries.iterator();
                        boolean anyPinned = false;
                        while (iter.hasNext()) {
                            if (iter.next().pinned) {
                                anyPinned = true;
                                break;
                            }
                        }
                        if (anyPinned) {
                            StackedIconView.getOrAddIconView(iconsView, "cache", 355, null, null, 28);
                        } else {
                            iconsView.removeIconByTag("cache");
                        }
                    } else {
                        iconsView.removeIconByTag("cache");
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 18: {
                    StudioActivity host = (StudioActivity) arg;
                    // Builds a two-item settings list for OPTION_A and OPTION_B and shows it on
                    // the host activity; each item combines a label, actions and a summary helper
                    // built from small integer selectors.
                    int targetIndex = StudioActivity.defaultIndex;
                    OptionLabelMapper selector = new OptionLabelMapper(18);
                    Settings2 opt0 = Settings2.OPTION_A;
                    SettingsTextProvider label0 = new SettingsTextProvider(24);

                    RuleFunctions actions0 = new RuleFunctions(13);
                    SettingsSummary summary0 = new SettingsSummary(22);
                    ActionConfig c0 = new ActionConfig(false, label0, null, null, actions0, null, null, opt0, null, summary0,
                            null, null, null, null, null, null, false, null, false, false, false, false, 8387949);
                    Settings2 opt1 = Settings2.OPTION_B;
                    SettingsActionHandler label1 = new SettingsActionHandler(29);
                    SettingsLabels actions1 = new SettingsLabels(21);
                    OptionValues summary1 = new OptionValues(29);
                    SettingsTextSupplier options1 = new SettingsTextSupplier(1);
                    // Unlike the first item, the second also passes an options supplier in its
                    // fifteenth argument.
                    ActionConfig c1 = new ActionConfig(false, label1, null, null, actions1, null, null, opt1, null, summary1,
                            null, null, null, null, options1, null, false, null, false, false, false, false, 8371565);
                    List<ActionConfig> items = Arrays.asList(c0, c1);
                    ListRule rule = new ListRule(false, selector, null, null, null, null, null, null, null, null, null,
                            null, null, items, null, null, false, null, false, false, false, false, 8380413);
                    // The list rule is shown with host as the activity and null as its second
                    // argument.
                    rule.show(host, null);
                    return kotlin.Unit.INSTANCE;
                }
                case 19: {
                    VodPlayController controller = (VodPlayController) arg;
                    // Selects track 1 on the VOD play controller; the branch returns Unit.
                    controller.selectTrack(1);
                    return kotlin.Unit.INSTANCE;
                }
                case 20: {
                    PlayerMenu menu = (PlayerMenu) arg;
                    VodPlayActivity a = menu.activity;
                    VodPlayController state = menu.playerState;
                    VodPlayController.PlaybackInfo pi = state.info;
                    VodNode node = pi.vodItem;
                    // The subtitle picker opens only when the current VOD item exists and carries
                    // Epg info; a null node or null info leaves the menu unchanged.
                    Epg info = node == null ? (Epg) null : node.info;
                    if (info != null) {
                        // The picker reports back through a ListCollector built with 14 and the
                        // menu.
                        ListCollector listener = new ListCollector(14, menu);
                        new SubtitlePicker(a, info, listener).show();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 21: {
                    EpgUpdater epg = (EpgUpdater) arg;
                    // Triggers an EPG refresh on the given updater.
                    epg.refresh();
                    return kotlin.Unit.INSTANCE;
                }
                case 22: {
                    CachedContentSource source = (CachedContentSource) arg;
                    int rank = source.rank;
                    // The new PlaylistCache is built from the source's rank.
                    return new PlaylistCache(rank);
                }
                case 23: {
                    CategoryClickListener clicker = (CategoryClickListener) arg;
                    // Performs the category click directly on the listener.
                    clicker.onClick();
                    return kotlin.Unit.INSTANCE;
                }
                case 24: {
                    CategoryGroup dir = (CategoryGroup) arg;
                    // A non-null sortKey takes precedence; otherwise the kind's ordinal selects a
                    // constant, for example ordinal 8 gives 1311, ordinal 22 gives 337, and
                    // ordinal 3 falls to the default branch. The computed value is returned but
                    // not stored back into sortKey.
                    Integer cachedRank = (Integer) dir.sortKey;
                    Object resultRank = null;
                    if (cachedRank != null) {
                        resultRank = cachedRank;
                    } else {
                        // kinds without a mapping leave the result null
                        switch (dir.kind.ordinal()) {
                            case 0:
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 6: {
                                resultRank = 565;
                                break;
                            }
                            case 7:
                            case 8:
                            case 9: {
                                resultRank = 1311;
                                break;
                            }
                            case 10:
                            case 11:
                            case 12: {
                                resultRank = 742;
                                break;
                            }
                            case 13:
                            case 14:
                            case 15: {
                                resultRank = 845;
                                break;
                            }
                            case 16:
                            case 17:
                            case 18: {
                                resultRank = 1724;
                                break;
                            }
                            case 19:
                            case 20:
                            case 21: {
                                resultRank = 1229;
                                break;
                            }
                            case 22: {
                                resultRank = 337;
                                break;
                            }
                            case 23: {
                                resultRank = 729;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                    return resultRank;
                }
                case 25: {
                    HudUpdateTask hud = (HudUpdateTask) arg;
                    Activity a = hud.activity;
                    Resources res = a.getResources();
                    // The dimension is resolved in pixels and the int cast truncates, so 52.7
                    // becomes 52.
                    float dimen = res.getDimension(R.dimen.play_menu_cell_height);
                    return (int) dimen;
                }
                case 26: {
                    // decodes an SVG source into a bitmap drawable
                    x2.v_2 req = (x2.v_2) arg;
                    // The request carries the source (a), the decode options (b) and a flag (c)
                    // that decides whether the viewBox supplies the intrinsic size.
                    x2.r_2 source = req.a;
                    g3.k_2 opts = req.b;
                    okio.BufferedSource stream = source.q();
                    o3.f_2 doc;
                    try {
                        doc = o3.f_2.c(stream.inputStream());
                    } catch (Throwable e) {
                        // On a parse failure, the stream is closed with the failure attached
                        // through closeSuppressed and the original throwable is rethrown; on
                        // success, the stream is closed right after parsing.
                        try {
                            throw e;
                        } finally {
                            Closeables.closeSuppressed(stream, e);
                        }
                    }
                    stream.close();
                    o3.f_2.q0_2 root = doc.a;
                    // A document without a root element is rejected; the same check is repeated
                    // before each later access to doc.a.
                    if (root == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    o3.f_2.a_2 vb = root.o;
                    RectF vbRect = vb == null ? (RectF) null : new RectF(vb.a, vb.b, vb.a(), vb.b());
                    float w;
                    float h;
                    // Intrinsic size comes from the viewBox when req.c is set and a viewBox
                    // exists; otherwise it comes from the document's own width and height values
                    // in doc.a().
                    if (req.c && vbRect != null) {
                        w = vbRect.width();
                        h = vbRect.height();
                    } else {
                        if (doc.a == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        w = doc.a().c;
                        if (doc.a == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        h = doc.a().d;
                    }
                    h3.f_2 scale = opts.e;
                    h3.g_2 reqSize = opts.d;
                    app.lang.Pair sizes;
                    // When the requested size equals h3.g_2.c, the intrinsic size is used, with
                    // 512 replacing any non-positive side, so w=0 and h=100 give 512 by 100.
                    // Otherwise each requested side is resolved with l3.i.a under the scale
                    // option.
                    if (b4.b_2.e(reqSize, h3.g_2.c)) {
                        float defaultH = h > 0.0f ? h : 512.0f;
                        Float fDefaultW = w > 0.0f ? w : 512.0f;
                        Float fDefaultH = defaultH;
                        sizes = new app.lang.Pair<>(fDefaultW, fDefaultH);
                    } else {
                        h3.a_2 reqW = reqSize.a;
                        h3.a_2 reqH = reqSize.b;
                        Float resolvedW = l3.i.a(reqW, scale);
                        Float resolvedH = l3.i.a(reqH, scale);
                        sizes = new app.lang.Pair<>(resolvedW, resolvedH);
                    }
                    float targetW = ((Number) sizes.e).floatValue();
                    float targetH = ((Number) sizes.j).floatValue();

                    int outW;
                    int outH;
                    // With a positive intrinsic size, ordinal 0 of the scale option uses the
                    // larger ratio and ordinal 1 the smaller. For example, 100x50 scaled to
                    // 200x200 gives ratios 2 and 4, so ordinal 0 yields 400x200 and ordinal 1
                    // yields 200x100; the int casts truncate.
                    if (w > 0.0f && h > 0.0f) {
                        h3.f_2 scaleType = opts.e;
                        float scaleX = targetW / w;
                        float scaleY = targetH / h;
                        int choiceIdx = scaleType.ordinal();
                        float choiceVal;
                        if (choiceIdx != 0) {
                            if (choiceIdx != 1) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            choiceVal = Math.min(scaleX, scaleY);
                        } else {
                            choiceVal = Math.max(scaleX, scaleY);
                        }
                        outW = (int) (choiceVal * w);
                        outH = (int) (choiceVal * h);
                    } else {
                        // Without a usable intrinsic size, the target size is used directly after
                        // rounding.
                        outW = StringUtils.roundToInt(targetW);
                        outH = StringUtils.roundToInt(targetH);
                    }

                    // A document with a size but no viewBox gets one spanning 0,0 to w,h, so its
                    // content scales with the 100% width and height set next instead of keeping
                    // its original units.
                    if (vbRect == null && w > 0.0f && h > 0.0f) {
                        o3.f_2.q0_2 docRoot = doc.a;
                        if (docRoot == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        docRoot.o = new o3.f_2.a_2(0.0f, 0.0f, w, h);
                    }

                    o3.f_2.e0_2 sizedRoot = doc.a;
                    if (sizedRoot == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    // Width and height set to 100% make the root resolve to the full canvas
                    // viewport supplied below.
                    sizedRoot.r = o3.i.s("100%");
                    sizedRoot = doc.a;
                    if (sizedRoot == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    sizedRoot.s = o3.i.s("100%");

                    Bitmap.Config cfgOut = opts.b;
                    // A null or HARDWARE config is replaced by ARGB_8888, because a hardware
                    // bitmap cannot be drawn into through a Canvas.
                    Bitmap bmp = Bitmap.createBitmap(outW, outH,
                            cfgOut == null || cfgOut == Bitmap.Config.HARDWARE ? Bitmap.Config.ARGB_8888 : cfgOut);
                    g3.l_2.b_2 cssEntry = opts.l.e.get("coil#css");

                    Canvas canvas = new Canvas(bmp);
                    float canvasW = canvas.getWidth();
                    float canvasH = canvas.getHeight();
                    o3.f_2.a_2 baseView = new o3.f_2.a_2(0.0f, 0.0f, canvasW, canvasH);
                    // The renderer must have its canvas and document assigned before any of the
                    // state set-up below runs.
                    o3.g_2 renderer = new o3.g_2();
                    renderer.a = canvas;
                    renderer.b = doc;

                    o3.f_2.e0_2 rootElem = doc.a;
                    if (rootElem == null) {
                        Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.");
                    } else {
                        o3.f_2.a_2 vbDoc = rootElem.o;
                        o3.e_2 sheet = rootElem.n;
                        // A fresh state is created and given the default style through S, then a
                        // copy of it is pushed, so the stack starts with the root state; the two
                        // extra stacks must exist before drawing begins.
                        renderer.c = new o3.g_2.g_3();
                        renderer.d = new Stack<>();
                        renderer.S(renderer.c, o3.f_2.d0_2.a());

                        o3.g_2.g_3 root0 = renderer.c;
                        root0.f = null;
                        root0.h = false;
                        renderer.d.push(new o3.g_2.g_3(root0));

                        renderer.f = new Stack<>();
                        renderer.e = new Stack<>();

                        // The root's own visibility flag overrides the default when it is set.
                        Boolean vis = rootElem.d;
                        if (vis != null) {
                            renderer.c.h = vis;
                        }

                        renderer.P();

                        // The viewport starts at the canvas size; the root's 100% width and height
                        // are resolved against it, so they equal the canvas dimensions.
                        o3.f_2.a_2 canvasViewBox = new o3.f_2.a_2(baseView);
                        o3.f_2.o_2 rootWlen = rootElem.r;
                        if (rootWlen != null) {
                            canvasViewBox.c = rootWlen.b(renderer, canvasViewBox.c);
                        }
                        o3.f_2.o_2 rootHlen = rootElem.s;
                        if (rootHlen != null) {
                            canvasViewBox.d = rootHlen.b(renderer, canvasViewBox.d);
                        }

                        // G draws the root into this viewport with its viewBox and stylesheet; P
                        // and O are called directly before and after it.
                        renderer.G(rootElem, canvasViewBox, vbDoc, sheet);
                        renderer.O();
                    }

                    // The drawable uses the resources of the context held in the options, and it
                    // wraps the bitmap drawn above.
                    Resources crossRes = opts.a.getResources();
                    BitmapDrawable drawable = new BitmapDrawable(crossRes, bmp);
                    return new x2.e_2(drawable, true);
                }
                case 27: {
                    Channel channel = (Channel) arg;
                    // Pairs the channel with a null second value.
                    return new app.lang.Pair<>(channel, null);
                }
                case 28: {
                    ChannelPickerDialog dialog = (ChannelPickerDialog) arg;
                    Iterable<Channel> visible = EpgRepository
                            .getVisibleChannels(TaskScheduler.channelSource, 5);
                    ArrayList<ChannelMeta> metas = new ArrayList<>(ia.k_2.H(visible));
                    for (Channel ch : visible) {
                        ChannelMeta meta = ch.toMeta();
                        metas.add(meta);
                    }
                    for (ChannelMeta c2 : metas) {
                        Boolean hidden = c2.hidden;
                        Boolean hiddenValue = Boolean.TRUE;
                        // Every meta whose hidden value does not match TRUE under b4.b_2.e,
                        // including null, is set to TRUE.
                        boolean shouldUpdate = !b4.b_2.e(hidden, hiddenValue);
                        if (shouldUpdate) {
                            c2.hidden = hiddenValue;
                            kotlin.Unit stmtResult = kotlin.Unit.INSTANCE;
                            // The provider is refreshed once for each changed meta, so hiding
                            // three channels triggers three refreshes.
                            TaskScheduler.provider.refresh();
                        }
                    }

                    Activity dlgActivity = dialog.activity;
                    kotlin.jvm.functions.Function0<kotlin.Unit> doneAction = dialog.onDismiss;
                    // A new picker dialog is built from the old dialog's activity and its dismiss
                    // callback.
                    ChannelPickerDialog reopened = new ChannelPickerDialog(dlgActivity, null, null,
                            doneAction, null, 32);
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    PlainVodFragment plain = (PlainVodFragment) arg;
                    // Any kind above 28 lands here and expects a PlainVodFragment payload.
                    plain.initCategories();
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates with its own
        // type and stack trace, without being wrapped.
        throw (T) thrown;
    }
}
