/*
 * One callback class whose behaviour is chosen by kind, with three untyped argument slots whose
 * meaning changes per kind. Kinds 0, 2, 4, 5 and the default read JSON. They parse a search
 * response, load a list under one key, store non-blank string fields, build GroupInfo entries
 * rated from a category, and fill a named item's name, icon and background. Kind 1 adds a catalog
 * entry from a map, kind 3 starts a credential login, and kinds 6 and 7 update menu settings and
 * repopulate a menu. Every kind returns Unit, and any throwable is rethrown unchecked.
 */
package app.iptv;

import android.util.JsonReader;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import actions.LoginPrompt;
import actions.SessionManager;
import app.browse.CategoryLoadTask;
import app.functions.Callback;
import app.channels.Closeables;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.tasks2.TaskDispatcher;
import app.epg.ResponseHandler;
import app.folder.FolderBuilder;
import app.lang.Lazy;
import kotlin.Unit;
import app.collections.ListUtils;
import app.model2.AgeRatings;
import app.util.ObjectUtils;
import parser.ChannelFieldHandler;
import app.playlist.ChannelParser;
import app.m3u.GroupInfo;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.refs.CategoryHolder;
import app.serial.StringUtils;
import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.settings.Settings2;
import app.settings.StringPair;
import app.settings.UserVodSourcesMenu;
import app.text.StringChecks;
import app.tasks.OverlayActionTask;
import app.units.UnitLabels;

public final class MultiFunction implements Callback {
    public final int kind;
    /**
     * Each slot is cast to the type its kind expects; a wrong type throws ClassCastException in
     * invoke.
     */
    public final Object argA;
    public final Object argB;
    public final Object argC;

    /**
     * Stores the arguments in order as argA, argB and argC.
     */
    public MultiFunction(Object arg, Object arg1, Object arg2, int i) {
        this.kind = i;
        this.argA = arg;
        this.argB = arg1;
        this.argC = arg2;
    }

    /**
     * Chosen over the constructor above when the third argument's static type is ArrayList. The
     * order differs: the list goes to argA and the first two arguments to argB and argC.
     */
    public MultiFunction(Object arg, Object arg1, ArrayList list, int i) {
        this.kind = i;
        this.argB = arg;
        this.argC = arg1;
        this.argA = list;
    }

    /**
     * Kind is fixed at 7, which handles the edited text for a user source setting.
     */
    public MultiFunction(StringPair pair, ArrayList list, MenuState menuState) {
        this.kind = 7;
        this.argB = pair;
        this.argA = list;
        this.argC = menuState;
    }

    @Override
    public final Object invoke(Object inp) {
        try {
            switch (this.kind) {
                case 0: {
                    ArrayList arrayList = (ArrayList) this.argA;
                    RemotePlaylistSource remotePlaylistSource = (RemotePlaylistSource) this.argB;
                    HashMap hashMap = (HashMap) this.argC;
                    Reader reader = (Reader) inp;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(81844896792576L, labels);
                    Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReader jsonReader = JsonReaders.lenientReader(reader);
                    try {
                        // The mapper gets the result list, the remote source and the map to fill
                        // while fields are read.
                        JsonReaders.readObjectFields(jsonReader, new SearchResultMapper(jsonReader, arrayList, remotePlaylistSource, hashMap));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            Closeables.closeFinally(jsonReader, error);
                        }
                    }
                    jsonReader.close();
                    return Unit.INSTANCE;
                }
                case 1: {
                    VodCatalog catalog = (VodCatalog) this.argB;
                    List list = (List) this.argC;
                    ArrayList entries = (ArrayList) this.argA;
                    Map map = (Map) inp;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(74341588926464L, labels);
                    // Delegates to the catalog, passing false as the final flag.
                    catalog.addEntryFromMap(map, list, entries, false);
                    return Unit.INSTANCE;
                }
                case 2: {
                    JsonReader jsonReader = (JsonReader) this.argB;
                    String source = (String) this.argC;
                    ArrayList results = (ArrayList) this.argA;
                    String key = (String) inp;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(78361678315520L, labels);
                    // Only the matching key is read as a list through CategoryLoadTask. Every
                    // other value is skipped so the reader moves on to the next field name.
                    if (ObjectUtils.areEqual(key, Closeables.hiddenString(78383153152000L, labels))) {
                        Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                        JsonReaders.readList(jsonReader, new CategoryLoadTask(jsonReader, results, source, key, 2));
                        return Unit.INSTANCE;
                    }
                    jsonReader.skipValue();
                    return Unit.INSTANCE;
                }
                case 3: {
                    String login = (String) this.argA;
                    String password = (String) this.argB;
                    LoginPrompt loginPrompt = (LoginPrompt) this.argC;
                    ((Boolean) inp).getClass();
                    TaskDispatcher dragHandler = new TaskDispatcher(9, loginPrompt);
                    OverlayActionTask bButtonState = new OverlayActionTask(11, loginPrompt);
                    // The response handler receives both credentials and the two tasks built on
                    // the prompt, which it may run on the outcome.
                    SessionManager.loginWithCredentials(login, password, new ResponseHandler(1, password, login, dragHandler, bButtonState));
                    return Unit.INSTANCE;
                }
                case 4: {
                    JsonReader jsonReader = (JsonReader) this.argA;
                    Set set = (Set) this.argB;
                    HashMap entries = (HashMap) this.argC;
                    String key = (String) inp;
                    Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                    // A missing or blank value becomes null and is not stored, so entries holds
                    // only non-blank strings. A repeated key overwrites the earlier value.
                    String value = StringUtils.nullIfBlank(JsonReaders.readStringValue(jsonReader, key, set));
                    if (value != null) {
                        entries.put(key, value);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ChannelParser channelParser = (ChannelParser) this.argB;
                    JsonReader jsonReader = (JsonReader) this.argC;
                    ArrayList channels = (ArrayList) this.argA;
                    String key = (String) inp;

                    // Holders filled by ChannelFieldHandler as it reads the channel object's
                    // fields.
                    CategoryHolder nameRef = new CategoryHolder<Object>();
                    CategoryHolder detailRef = new CategoryHolder<Object>();
                    CategoryHolder categoryRef = new CategoryHolder<Object>();
                    BooleanRef flagRef = new BooleanRef();
                    Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReaders.readObjectFields(jsonReader, new ChannelFieldHandler(channelParser, jsonReader, nameRef, detailRef, categoryRef, flagRef, key));
                    String name = (String) nameRef.value;
                    // A channel object without a name adds nothing.
                    if (name != null) {
                        String detail = (String) detailRef.value;
                        boolean flag = flagRef.element;
                        AgeRatings.RatingRegistry registry = AgeRatings.registry;
                        String category = (String) categoryRef.value;
                        registry.getClass();
                        AgeRatings rating = null;
                        if (category != null) {
                            if (category.length() != 0) {
                                // Lowercasing makes the match case-insensitive, e.g. "Sport"
                                // becomes "sport" and maps to SPORTS. An unknown or null category
                                // leaves the rating null.
                                category = category.toLowerCase(Locale.getDefault());
                            }
                            switch (category) {
                                case "adult": {
                                    rating = AgeRatings.ADULT;
                                    break;
                                }
                                case "child": {
                                    rating = AgeRatings.CHILDREN;
                                    break;
                                }
                                case "edu": {
                                    rating = AgeRatings.EDUCATIONAL;
                                    break;
                                }
                                case "foreign": {
                                    rating = AgeRatings.FOREIGN;
                                    break;
                                }
                                case "game": {
                                    rating = AgeRatings.GAMES;
                                    break;
                                }
                                case "movie": {
                                    rating = AgeRatings.MOVIES;
                                    break;
                                }
                                case "music": {
                                    rating = AgeRatings.MUSIC;
                                    break;
                                }
                                case "news": {
                                    rating = AgeRatings.NEWS;
                                    break;
                                }
                                case "radio": {
                                    rating = AgeRatings.RADIO;
                                    break;
                                }
                                case "sport": {
                                    rating = AgeRatings.SPORTS;
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }

                        // The entry is keyed by the JSON field name under which the channel object
                        // appeared.
                        channels.add(new GroupInfo(key, name, detail, flag, rating));
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    ActionConfig actionConfig = (ActionConfig) this.argA;
                    MenuState menuState = (MenuState) this.argB;
                    ActionConfig menuConfig = (ActionConfig) this.argC;
                    // A blank shortcut is stored as null, clearing it.
                    String shortcut = StringUtils.nullIfBlank((String) inp);
                    actionConfig.shortcut.setValue(shortcut);
                    Callback<MenuState, Unit> onClick = actionConfig.onClick;
                    if (onClick != null) {
                        // The optional click action runs before the menu items are rebuilt.
                        onClick.invoke(menuState);
                    }
                    ActionMenu.populateItems(menuState, menuConfig, actionConfig, null);
                    return Unit.INSTANCE;
                }
                case 7: {
                    StringPair stringPair = (StringPair) this.argB;
                    ArrayList values = (ArrayList) this.argA;
                    MenuState menuState = (MenuState) this.argC;
                    String text = (String) inp;
                    // Blank text changes nothing, but the menu below is still repopulated.
                    // Otherwise the trimmed text is stored and the values are saved joined with
                    // ';', with an empty result saved as null.
                    if (StringUtils.nullIfBlank(text) != null) {
                        stringPair.second = StringChecks.trim(text).toString();
                        Settings2.put(Settings2.PREFS_NAME, Settings2.PREF_KEY, StringUtils.nullIfBlank(ListUtils.joinToString(values, ";", null, null, null, 62)));
                    }

                    UserVodSourcesMenu.populate(menuState);
                    return Unit.INSTANCE;
                }
                default: {
                    FolderBuilder folderBuilder = (FolderBuilder) this.argA;
                    JsonReader jsonReader = (JsonReader) this.argB;
                    FolderBuilder.NamedItem namedItem = (FolderBuilder.NamedItem) this.argC;
                    String key = (String) inp;
                    // A null result means no field to handle, and the value is left as it is.
                    String field = FolderBuilder.resolveLocalized(key, jsonReader);
                    if (field == null) {
                        return Unit.INSTANCE;
                    }
                    // Switches on hash codes with an equals check to guard against collisions.
                    // 3141 is "bg".hashCode() (98*31+103), 3226745 is "icon" and 3373707 is
                    // "name". A colliding other key is skipped.
                    switch (field.hashCode()) {
                        case 3141: {
                            if (field.equals("bg")) {
                                Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                                // Values are trimmed, and the builder's tags set is passed to the
                                // reader along with the field name.
                                String background = StringChecks.trim(JsonReaders.readStringValue(jsonReader, field, folderBuilder.tags)).toString();
                                namedItem.background = background;
                            }
                            else {
                                Lazy sharedLogger = NetworkUtils.sharedLogger;
                                jsonReader.skipValue();
                            }
                            break;
                        }
                        case 3226745: {
                            if (field.equals("icon")) {
                                Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                                String icon = StringChecks.trim(JsonReaders.readStringValue(jsonReader, field, folderBuilder.tags)).toString();
                                namedItem.icon = icon;
                            }
                            else {
                                Lazy sharedLogger = NetworkUtils.sharedLogger;
                                jsonReader.skipValue();
                            }
                            break;
                        }
                        case 3373707: {
                            if (field.equals("name")) {
                                Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                                String name = StringChecks.trim(JsonReaders.readStringValue(jsonReader, field, folderBuilder.tags)).toString();
                                namedItem.name = name;
                            }
                            else {
                                Lazy sharedLogger = NetworkUtils.sharedLogger;
                                jsonReader.skipValue();
                            }
                            break;
                        }
                        // Any other field's value is skipped so the reader stays in step.
                        default: {
                            Lazy sharedLogger = NetworkUtils.sharedLogger;
                            jsonReader.skipValue();
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged, so checked exceptions reach callers without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
