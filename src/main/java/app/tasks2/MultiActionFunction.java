/*
 * Callback that runs one of twenty unrelated bodies, chosen by a kind fixed at construction,
 * against the captured target and the argument passed to invoke. The bodies recolour theme
 * previews, update description panels, cut substrings, parse JSON from readers and strings, and
 * post work to a shared Handler. Others check parental codes, decode an input stream for a reader,
 * launch archive playback, refresh launcher tiles and rewrite manifest text. Each branch casts
 * target and argument to the types its kind expects. Kinds 3 and 17 return strings, kinds 8, 15
 * and 16 booleans, kind 11 the reader's int, and the rest Unit; any throwable leaves through
 * rethrow unchanged.
 */
package app.tasks2;

import android.content.res.TypedArray;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.View;
import android.widget.TextView;

import appnovatica.tv.R;

import app.actions.BrowseFragment;
import app.actions.ProviderFlags;
import app.browse.SearchPanel;
import app.browse.TaskDispatcher;
import app.refs.CategoryHolder;
import app.channels.EpgRepository;
import app.channels.Closeables;
import app.channels.ParentalLock;
import app.channels.SafeTaskRunner;
import app.channels.SearchController;
import app.channels.TaskScheduler;
import app.collections.ArrayUtils;
import app.collections.EmptyLists;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.items.DividerItem;
import app.epg.search.SearchFormats;
import app.epg.search.SearchReader;
import app.folder.VodCatalog;
import app.folder.VodNode;
import app.functions.Callback;
import app.core.UiHelper;
import app.io.ExtraInputStream;
import app.iptv.AccountInfoParser;
import app.iptv.DispatchingFunction;
import app.iptv.JsonKeyHandler;
import app.iptv.MultiFunction;
import app.iptv.PortalApi;
import app.lang.Lazy;
import kotlin.Unit;
import app.media.ClearKeyDashManifestParser;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.util.ObjectUtils;
import app.playback.UiLogger;
import app.playstate.Preference;
import app.ranges.IntProgression;
import app.results.ResultInfo;
import app.serial.StringUtils;
import app.settings.AppSettings;
import app.settings.MenuState;
import app.settings.ThemeStyle;
import app.subtitle.SubtitleLoader;
import app.text.RegexMatch;
import app.text.StringChecks;
import app.collections.ListUtils;
import app.ui.LauncherPanel;
import app.ui.Bread;
import app.ui.SelectionList;
import app.ui.actions.PlainVodFragment;
import app.units.UnitLabels;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class MultiActionFunction implements Callback {

    // Selects which callback body runs for the captured target.
    public final int kind;
    /**
     * The object the selected body works on; its runtime type must match the cast in that kind's
     * branch.
     */
    public final Object target;

    public MultiActionFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind to 11, so invoke decodes the given input stream and passes it to this reader;
     * only the reader is stored.
     */
    public MultiActionFunction(SearchFormats f, SearchReader reader) {
        this.kind = 11;
        this.target = reader;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // obj2 carries the parsed list for kind 7 and z the boolean result for kinds 8 and 15.
            // Both start empty, so a branch that skips its work passes on the fallback list or
            // returns false.
            Object obj2 = null;
            boolean z = false;
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    // Kind 0 recolours the palette dialog's preview views for the key passed in.
                    // The dialog's flags are tested in order: saved palettes first, then dark
                    // only, then light only, then a current theme. Only the first match runs.
                    PaletteSelectDialog dialog = (PaletteSelectDialog) this.target;
                    String key = (String) obj;
                    String[] strArr = UnitLabels.labels;
                    Closeables.hiddenString(133045201928192L, strArr);
                    if (dialog.useSavedPalettes) {
                        ThemeStyle palette = PaletteSelectDialog.findPaletteByKey(key);
                        if (palette != null) {
                            int theme = palette.sortOrder;
                            ActivityDialog dialogContext = dialog.dialog;
                            if (dialogContext == null) {
                                dialogContext = null;
                            }
                            // The palette style is applied to the activity theme with force true,
                            // replacing existing values. Its five colour attributes are then read
                            // in attrSet order.
                            dialogContext.activity.getTheme().applyStyle(theme, true);
                            int[] attrSet = {R.attr.bg_light, R.attr.bg_normal, R.attr.bg_dark, R.attr.fg_normal, R.attr.fg_highlight};
                            ActivityDialog dialogContext2 = dialog.dialog;
                            if (dialogContext2 == null) {
                                dialogContext2 = null;
                            }
                            TypedArray typedArray = dialogContext2.activity.obtainStyledAttributes(theme, attrSet);
                            Closeables.hiddenString(132461086375936L, strArr);
                            // Missing background attributes fall back to opaque black (-16777216)
                            // and missing foreground attributes to white (-1).
                            int bgLight = typedArray.getColor(0, -16777216);
                            int bgNormal = typedArray.getColor(1, -16777216);
                            int bgDark = typedArray.getColor(2, -16777216);
                            int fgNormal = typedArray.getColor(3, -1);
                            int fgHighlight = typedArray.getColor(4, -1);
                            // Mapping: the dark preview gets bgDark, the normal and secondary
                            // previews get bgNormal, and the highlight preview gets bgLight with
                            // fgHighlight text. All other preview text uses fgNormal.
                            View view = dialog.darkPreview;
                            if (view == null) {
                                Closeables.hiddenString(132581345460224L, strArr);
                                view = null;
                            }
                            view.setBackgroundColor(bgDark);
                            TextView textView = dialog.darkPreview;
                            if (textView == null) {
                                Closeables.hiddenString(132628590100480L, strArr);
                                textView = null;
                            }
                            textView.setTextColor(fgNormal);
                            View view2 = dialog.normalPreview;
                            if (view2 == null) {
                                Closeables.hiddenString(132675834740736L, strArr);
                                view2 = null;
                            }
                            view2.setBackgroundColor(bgNormal);
                            TextView textView2 = dialog.normalPreview;
                            if (textView2 == null) {
                                Closeables.hiddenString(132723079380992L, strArr);
                                textView2 = null;
                            }
                            textView2.setTextColor(fgNormal);
                            View view3 = dialog.highlightPreview;
                            if (view3 == null) {
                                Closeables.hiddenString(132770324021248L, strArr);
                                view3 = null;
                            }
                            view3.setBackgroundColor(bgLight);
                            TextView textView3 = dialog.highlightPreview;
                            if (textView3 == null) {
                                Closeables.hiddenString(132830453563392L, strArr);
                                textView3 = null;
                            }
                            textView3.setTextColor(fgHighlight);
                            View view4 = dialog.secondaryPreview;
                            if (view4 == null) {
                                Closeables.hiddenString(132890583105536L, strArr);
                                view4 = null;
                            }
                            view4.setBackgroundColor(bgNormal);
                            TextView textView4 = dialog.secondaryPreview;
                            if (textView4 == null) {
                                Closeables.hiddenString(132942122713088L, strArr);
                                textView4 = null;
                            }
                            textView4.setTextColor(fgNormal);
                            TextView textView5 = dialog.onBackgroundPreview;
                            if (textView5 == null) {
                                Closeables.hiddenString(132993662320640L, strArr);
                                textView5 = null;
                            }
                            textView5.setTextColor(fgNormal);
                            // Recycling releases the TypedArray after the last read, so it must
                            // not be touched afterwards.
                            typedArray.recycle();
                        }
                    } else if (dialog.showDarkOnly) {
                        // Dark-only mode reads fg_normal from the theme's priority style and
                        // applies it to four preview texts. A key missing from themesByName leaves
                        // the previews unchanged.
                        ThemeStyle.ThemeRegistry.ThemeInfo themeInfo = (ThemeStyle.ThemeRegistry.ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(key);
                        if (themeInfo == null) {
                            return unit;
                        }
                        ActivityDialog dialogContext3 = dialog.dialog;
                        if (dialogContext3 == null) {
                            dialogContext3 = null;
                        }
                        TypedArray typedArray2 = dialogContext3.activity.obtainStyledAttributes(themeInfo.priority, new int[]{R.attr.fg_normal});
                        Closeables.hiddenString(133066676764672L, strArr);
                        int fgNormal2 = typedArray2.getColor(0, -1);
                        TextView textView6 = dialog.darkPreview;
                        if (textView6 == null) {
                            Closeables.hiddenString(133186935848960L, strArr);
                            textView6 = null;
                        }
                        textView6.setTextColor(fgNormal2);
                        TextView textView7 = dialog.normalPreview;
                        if (textView7 == null) {
                            Closeables.hiddenString(133234180489216L, strArr);
                            textView7 = null;
                        }
                        textView7.setTextColor(fgNormal2);
                        TextView textView8 = dialog.secondaryPreview;
                        if (textView8 == null) {
                            Closeables.hiddenString(133281425129472L, strArr);
                            textView8 = null;
                        }
                        textView8.setTextColor(fgNormal2);
                        TextView textView9 = dialog.onBackgroundPreview;
                        if (textView9 == null) {
                            Closeables.hiddenString(133332964737024L, strArr);
                            textView9 = null;
                        }
                        textView9.setTextColor(fgNormal2);
                        typedArray2.recycle();
                    } else if (dialog.showLightOnly) {
                        ThemeStyle.ThemeRegistry.ThemeInfo themeInfo2 = (ThemeStyle.ThemeRegistry.ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(key);
                        if (themeInfo2 == null) {
                            return unit;
                        }
                        ActivityDialog dialogContext4 = dialog.dialog;
                        if (dialogContext4 == null) {
                            dialogContext4 = null;
                        }
                        // Light-only mode reads fg_highlight from the theme's group style and
                        // recolours only the highlight preview.
                        TypedArray typedArray3 = dialogContext4.activity.obtainStyledAttributes(themeInfo2.group, new int[]{R.attr.fg_highlight});
                        Closeables.hiddenString(133384504344576L, strArr);
                        int fgHighlight2 = typedArray3.getColor(0, -1);
                        TextView textView10 = dialog.highlightPreview;
                        if (textView10 == null) {
                            Closeables.hiddenString(133504763428864L, strArr);
                            textView10 = null;
                        }
                        textView10.setTextColor(fgHighlight2);
                        typedArray3.recycle();
                    } else if (dialog.currentTheme != null) {
                        ThemeStyle.ThemeRegistry.ThemeInfo themeInfo3 = (ThemeStyle.ThemeRegistry.ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(key);
                        if (themeInfo3 == null) {
                            return unit;
                        }
                        TextView textView11 = dialog.highlightPreview;
                        if (textView11 == null) {
                            Closeables.hiddenString(133564892971008L, strArr);
                            textView11 = null;
                        }
                        // In the last mode the highlight text colour comes from parsing the
                        // theme's labelRes string as a colour.
                        textView11.setTextColor(StringUtils.parseColor(themeInfo3.labelRes));
                    }
                    return unit;
                case 1:
                    // Kinds 1 and 2 pass the received item to the description view of a search
                    // dialog or search panel. They do nothing while that view is null.
                    SearchDialog searchDialog = (SearchDialog) this.target;
                    ShowDescriptionView showDescriptionView = searchDialog.views.descriptionView;
                    if (showDescriptionView != null) {
                        ShowDescriptionView.requestUpdate(showDescriptionView, obj, null, 14);
                    }
                    return unit;
                case 2:
                    SearchPanel.SearchPanelViews browseViews = (SearchPanel.SearchPanelViews) this.target;
                    ShowDescriptionView showDescriptionView2 = browseViews.descriptionView;
                    if (showDescriptionView2 != null) {
                        ShowDescriptionView.requestUpdate(showDescriptionView2, obj, null, 14);
                    }
                    return unit;
                case 3:
                    CharSequence text = (CharSequence) this.target;
                    IntProgression range = (IntProgression) obj;
                    // IntProgression is inclusive, so one is added to last. For example, first 2 and
                    // last 4 gives subSequence(2, 5), which is three characters.
                    return text.subSequence(range.first, range.last + 1).toString();
                case 4:
                    // Kinds 4, 5 and 14 wrap the Reader in a lenient JsonReader. On an error,
                    // closeFinally closes the reader with the error attached before it is
                    // rethrown; on success the reader is closed after parsing.
                    MultiFunction multiFunction = (MultiFunction) this.target;
                    Reader source = (Reader) obj;
                    Closeables.hiddenString(64858301136896L, UnitLabels.labels);
                    Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReader objectReader = JsonReaders.lenientReader(source);
                    try {
                        JsonReaders.readObjectFields(objectReader, new TaskDispatcher(objectReader, 3, multiFunction));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            SearchController.closeFinally(objectReader, error);
                        }
                    }
                    objectReader.close();
                    return unit;
                case 5:
                    CategoryHolder categoryHolder = (CategoryHolder) this.target;
                    Reader source2 = (Reader) obj;
                    // A fresh RequestOptions is stored before AccountInfoParser runs, so each call
                    // parses into a new object held by categoryHolder.
                    categoryHolder.value = new PortalApi.RequestOptions();
                    Lazy lazy2 = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReader accountReader = JsonReaders.lenientReader(source2);
                    try {
                        JsonReaders.readObjectFields(accountReader, new AccountInfoParser(accountReader, categoryHolder));
                    } catch (Throwable error2) {
                        try {
                            throw error2;
                        } finally {
                            SearchController.closeFinally(accountReader, error2);
                        }
                    }
                    accountReader.close();
                    return unit;
                case 6:
                    SubtitleLoader subtitleLoader = (SubtitleLoader) this.target;
                    List localSubs = (List) obj;
                    Lazy lazy3 = NetworkUtils.sharedLogger;
                    // The delay is always -1, so the post branch runs and the delivery is queued
                    // on the shared Handler at once. postDelayed would only be reached with a
                    // positive delay.
                    long delay = Integer.valueOf(-1).longValue();
                    SubtitleLoader.Delivery delivery = new SubtitleLoader.Delivery(localSubs, subtitleLoader);
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(delivery);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(delivery, delay);
                    }
                    return unit;
                case 7:
                    ResultHandler resultHandler = (ResultHandler) this.target;
                    String s = (String) obj;
                    // Kind 7 parses only non-null, non-blank strings that start with '{'. Any
                    // other input hands EmptyLists.EMPTY to the result handler, so the handler
                    // always receives a list.
                    if (s != null && !StringChecks.isBlank(s) && StringChecks.startsWith(s, '{')) {
                        Lazy lazy4 = JsonReaders.SUCCESS_LOG_HOLDER;
                        JsonReader stringReader = JsonReaders.fromString(s);
                        try {
                            ArrayList arrayList = new ArrayList();
                            // The list is stored before parsing, so the instance JsonKeyHandler
                            // fills is the one passed to the handler.
                            obj2 = arrayList;
                            JsonReaders.readObjectFields(stringReader, new JsonKeyHandler(stringReader, arrayList, 3));
                        } catch (Throwable error3) {
                            try {
                                throw error3;
                            } finally {
                                SearchController.closeFinally(stringReader, error3);
                            }
                        }
                        stringReader.close();
                    }
                    if (obj2 == null) {
                        obj2 = EmptyLists.EMPTY;
                    }
                    resultHandler.invoke(obj2);
                    return unit;
                case 8:
                    DeferredActionTask deferredTask = (DeferredActionTask) this.target;
                    String actionId = (String) obj;
                    // Kind 8 gathers the content code and the channel code. A code equal to its
                    // default is treated as unset and stored as null.
                    String[] allowedActions = new String[2];
                    Object contentCode = ParentalLock.contentRestrictedCode.getValue();
                    String contentCodeValue = (String) contentCode;
                    Lazy lazy5 = ParentalLock.restrictedCode;
                    allowedActions[0] = ObjectUtils.areEqual(contentCodeValue, (String) ParentalLock.contentRestrictedCodeDefault.getValue()) ? null : contentCodeValue;
                    Object channelCode = ParentalLock.restrictedCode.getValue();
                    allowedActions[1] = !ObjectUtils.areEqual((String) channelCode, (String) ParentalLock.restrictedCodeDefault.getValue()) ? (String) channelCode : null;
                    // When the action id equals either gathered code, the deferred task is posted
                    // to the shared Handler inside SafeTaskRunner and true is returned. Otherwise
                    // nothing is scheduled and false is returned.
                    if (ArrayUtils.asList(allowedActions).contains(actionId)) {
                        Lazy lazy6 = NetworkUtils.sharedLogger;
                        long delay2 = Integer.valueOf(-1).longValue();
                        SafeTaskRunner safeTaskRunner = new SafeTaskRunner(deferredTask);
                        if (delay2 <= 0L) {
                            ((Handler) NetworkUtils.sharedLogger.getValue()).post(safeTaskRunner);
                        } else {
                            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(safeTaskRunner, delay2);
                        }
                        z = true;
                    }
                    return z;
                case 9:
                    DispatchingFunction dispatchingFunction = (DispatchingFunction) this.target;
                    ResultInfo.Entry entry = (ResultInfo.Entry) obj;
                    Closeables.hiddenString(139539192479744L, UnitLabels.labels);
                    String label = entry.label;
                    // Kind 9 forwards the entry's label when the entry is enabled, and null when
                    // it is not.
                    dispatchingFunction.invoke(entry.enabled ? label : null);
                    return unit;
                case 10:
                    // Kind 10 writes the captured bytes to the given stream; it neither flushes
                    // nor closes that stream.
                    byte[] bytes = (byte[]) this.target;
                    OutputStream os = (OutputStream) obj;
                    os.write(bytes);
                    return unit;
                case 11:
                    SearchReader searchReader = (SearchReader) this.target;
                    InputStream rawStream = (InputStream) obj;
                    // Kind 11 wraps the raw stream in an 8192-byte buffer that both detectFormat
                    // and the decoder read from. Format 1 is unwrapped with GZIP, format 2 with
                    // ExtraInputStream, and any other value is read as is.
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(rawStream, 8192);
                    int result;
                    try {
                        int format = SearchFormats.detectFormat(bufferedInputStream);
                        InputStream decodedStream = format != 1
                                ? format != 2 ? bufferedInputStream : new ExtraInputStream(bufferedInputStream)
                                : new GZIPInputStream(bufferedInputStream, 8192);
                        InputStreamReader inputStreamReader = new InputStreamReader(decodedStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                        try {
                            // Skip a leading byte order mark.
                            bufferedReader.mark(1);
                            char[] firstChar = new char[1];
                            bufferedReader.read(firstChar);
                            if (firstChar[0] != '\ufeff') {
                                bufferedReader.reset();
                            }
                            result = searchReader.read(bufferedReader);
                        } catch (Throwable readError) {
                            try {
                                throw readError;
                            } finally {
                                SearchController.closeFinally(bufferedReader, readError);
                            }
                        }
                        // The success path closes the reader chain and then the buffered stream it
                        // wraps. Closing an already closed stream has no effect under the
                        // Closeable contract.
                        bufferedReader.close();
                    } catch (Throwable streamError) {
                        try {
                            throw streamError;
                        } finally {
                            SearchController.closeFinally(bufferedInputStream, streamError);
                        }
                    }
                    bufferedInputStream.close();
                    // The int produced by the reader becomes this kind's return value.
                    return result;
                case 12:
                    BrowseFragment browseFragment = (BrowseFragment) this.target;
                    Show show = (Show) obj;
                    // Kind 12 looks up the show's channel by channelKey and does nothing when no
                    // channel matches.
                    Channel2 channel = EpgRepository.findProgramById(TaskScheduler.channelSource, show.channelKey);
                    if (channel != null) {
                        // The channel name and show title are logged before playback is launched.
                        UiLogger.logValue("archive_channel", channel.name);
                        UiLogger.logValue("archive_show", show.getTitle());
                        d1.q_2 context2 = browseFragment.g();
                        String url = null;
                        // The Bread label is the title of the channel's category, or null when the
                        // channel has no category; the channel id goes with it.
                        Channel archive = channel.category;
                        if (archive != null) {
                            url = archive.title;
                        } else if (archive != null) {
                            url = archive.title;
                        }
                        String channelId = channel.id;
                        PlaybackState.PlayerLauncher.launch(context2, 1, channel, show, new Bread(url, channelId), 0L, null, false, false, 992);
                    }
                    return unit;
                case 13:
                    MenuState menuState = (MenuState) this.target;
                    String homeAction = (String) obj;
                    // Kind 13 saves the received value to AppSettings.lastSearch and then
                    // refreshes the main controller for the menu's activity, if one is found.
                    AppSettings.lastSearch.save(homeAction);
                    boolean displayApiBroken = UiHelper.displayApiBroken;
                    MainActivity2 controller = UiHelper.getMainController(menuState.activity);
                    if (controller != null) {
                        controller.refresh();
                    }
                    return unit;
                case 14:
                    VodCatalog vodCatalog = (VodCatalog) this.target;
                    Reader source3 = (Reader) obj;
                    Lazy lazy7 = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReader catalogReader = JsonReaders.lenientReader(source3);
                    try {
                        try {
                            JsonToken tokenPeek = catalogReader.peek();
                            if (tokenPeek != null) {
                                switch (tokenPeek) {
                                    case BEGIN_ARRAY:
                                        JsonReaders.readList(catalogReader, new DispatchTask2(catalogReader, 11, vodCatalog));
                                        break;
                                    case BEGIN_OBJECT:
                                        JsonReaders.readObjectFields(catalogReader, new TaskDispatcher(vodCatalog, 14, catalogReader));
                                        break;
                                    default:
                                        Lazy lazy8 = NetworkUtils.sharedLogger;
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            Lazy lazy9 = NetworkUtils.sharedLogger;
                            NetworkUtils.reportException(e, catalogReader.toString());
                        }
                    } catch (Throwable error4) {
                        try {
                            throw error4;
                        } finally {
                            SearchController.closeFinally(catalogReader, error4);
                        }
                    }
                    catalogReader.close();
                    return unit;
                case 15:
                    Preference preference = (Preference) this.target;
                    LauncherPanel.LauncherItemView launcherItemView = (LauncherPanel.LauncherItemView) obj;
                    // Kind 15 does work only when flag bit 0x80 is set, a trial is active and the
                    // preference's path names a known VOD group. Otherwise it returns false.
                    if ((ProviderFlags.flags & 0x80) == 128) {
                        BaseApplication application = BaseApplication.instance;
                        if (BaseApplication.AppAccess.get().isTrialActive()) {
                            VodNode node = TaskScheduler.sorter.findGroupByPath(preference.resolve());
                            if (node != null) {
                                // With no view, the result only says whether the preference
                                // resolves to a path.
                                if (launcherItemView == null) {
                                    if (preference.resolve() != null) {
                                        z = true;
                                    }
                                } else {
                                    // The view's tag caches the group path, so title and icon are
                                    // rewritten only when the view shows a different group. The
                                    // result is true either way.
                                    if (!ObjectUtils.areEqual(launcherItemView.getTag(), node.getPath())) {
                                        launcherItemView.setTag(node.getPath());
                                        launcherItemView.getTitle().setText(node.info.title);
                                        Object obj3 = node.codeOverride;
                                        // Without a code override the VOD feature icon is used. An
                                        // Integer is shown as an icon resource and a DividerItem
                                        // as the glyph of its type; any other type leaves the icon
                                        // as it was.
                                        if (obj3 == null) {
                                            obj3 = MainActivity2.AppFeatures.VOD.icon.get();
                                        }
                                        if (obj3 instanceof Integer) {
                                            launcherItemView.getIcon().showIconResource(((Number) obj3).intValue());
                                        } else if (obj3 instanceof DividerItem) {
                                            launcherItemView.getIcon().showGlyph(((DividerItem) obj3).type);
                                        }
                                    }
                                    z = true;
                                }
                            }
                        }
                    }
                    return z;
                case 16:
                    // Kind 16 returns true only for items not already in the selection list.
                    return !((SelectionList) this.target).selected.contains(obj);
                case 17:
                    ClearKeyDashManifestParser mediaInfo = (ClearKeyDashManifestParser) this.target;
                    RegexMatch match = (RegexMatch) obj;
                    Closeables.hiddenString(101829379620864L, UnitLabels.labels);
                    // Kind 17 passes regex groups 1 and 2 to ListUtils.join, with a
                    // cenc:default_KID attribute holding the parser's keyId between them.
                    String prefix = (String) match.groups().get(1);
                    String suffix = (String) match.groups().get(2);
                    Lazy lazy10 = NetworkUtils.sharedLogger;
                    Closeables.hiddenString(101855149424640L);
                    return ListUtils.join(prefix, " cenc:default_KID=\"", mediaInfo.keyId, "\"", suffix);
                case 18:
                    PlainVodFragment plainVodFragment = (PlainVodFragment) this.target;
                    d1.q_2 fragmentContext = plainVodFragment.g();
                    // Kind 18 builds a progress dialog on the fragment's context. MultiAction kind
                    // 25 carries it to the default scheduler.
                    DelayedProgressDialog progressDialog = new DelayedProgressDialog(fragmentContext);
                    NetworkUtils.scheduleDefault(new MultiAction(plainVodFragment, 25, progressDialog));
                    return unit;
                default:
                    // The default kind shows the selected VOD node. It updates the description
                    // with a MultiTask2 kind 22 callback, sets the counter and then shows the
                    // poster.
                    PlainVodFragment.ScreenViews screenViews = (PlainVodFragment.ScreenViews) this.target;
                    VodNode node2 = (VodNode) obj;
                    ShowDescriptionView.requestUpdate(screenViews.descriptionView, node2, new MultiTask2(screenViews, 22, node2), 6);
                    // The counter is 1-based: selected position 0 in a list of 12 items shows "1 /
                    // 12".
                    screenViews.counterView.setText(screenViews.verticalList.getSelectedPosition() + 1 + " / " + screenViews.dirList.adapter.items.size());
                    screenViews.showPoster(node2);
                    return unit;
            }
        } catch (Throwable thrown) {
            // Throwables pass through rethrow, so callers see the original exception type, checked
            // ones included.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the same object is thrown as is. The
        // RuntimeException return type lets call sites end a branch with throw rethrow(t).
        throw (T) thrown;
    }
}
