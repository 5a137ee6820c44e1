/*
 * Bundles many small UI, network and parsing actions into a single Function0. The int kind picks
 * the branch in invoke, and the three Object slots target, context and data hold that branch's
 * arguments, cast back to their real types only when it runs. The constructors differ only in
 * parameter order, so callers must pass values in the order of the overload they use. Most
 * branches return Unit.INSTANCE, but the JSON value branch returns a String and the HTTP branch
 * returns a SourceFactory; any throwable a branch raises propagates unchanged, checked ones
 * included.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import appnovatica.tv.R;

import player.ListCollector;
import app.browse.TaskDispatcher;
import app.iptv.ParserLambda;
import app.epg.guide.DeferredChannelLoader;
import app.epg.guide.GuideController;
import app.core.DeviceInfo;
import app.core.Normalizer;
import app.core.StartupAction;
import f7.HttpApi;
import f7.HttpSource;
import f7.SourceFactory;
import actions.SessionManager;
import app.lang.Pair;
import kotlin.Unit;
import i7.LoginRequest;
import app.collections.MapUtils;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.playstate.Preference;
import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.folder.VodNode;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.EditProviderActivity;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.ui.ActionDispatcher;
import app.refs.RequestOptions;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.CategoryType;
import app.playback.PlaylistStore;
import app.media.BandwidthEstimator;
import app.media.MediaSourceBuilder;
import app.media.TransferTracker;
import app.ui.actions.ChannelMenus;
import app.ui.actions.ChannelPickerDialog;
import app.ui.actions.ProvidersDialog;
import app.units.UnitLabels;
import app.tagdialog.TagSelectionDialog;

public final class ActionRunnable2 implements Function0 {
    /**
     * Selects the branch of invoke: values 0 to 12 each have their own case, and any other value
     * falls to the tag selection branch.
     */
    public final int kind;
    /**
     * Untyped argument slots that each branch casts to what it expects, so a kind paired with the
     * wrong payload fails with ClassCastException only when invoke runs, not at construction.
     */
    public final Object context;
    public final Object target;
    public final Object data;

    /**
     * Stores the activity in context, where the branches that need an Activity read it.
     */
    public ActionRunnable2(int kind, Activity activity, Object target, Object data) {
        this.kind = kind;
        this.context = activity;
        this.target = target;
        this.data = data;
    }

    /**
     * Takes target before context and requires data to be a String; the fields end up the same as
     * with the other overloads.
     */
    public ActionRunnable2(int kind, Object target, Object context, String data) {
        this.kind = kind;
        this.data = data;
        this.target = target;
        this.context = context;
    }

    /**
     * Takes kind last, which gives it a signature distinct from the overloads above.
     */
    public ActionRunnable2(Object target, Object data, Object context, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.context = context;
    }

    /**
     * Takes target, context and data in that order, with kind fourth.
     */
    public ActionRunnable2(Object target, Object context, Object data, int kind, boolean alternateOrder) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        try {
            switch ((this.kind)) {
                // Fills the dialog's text view with data, prepares the dialog against the
                // activity, and only then moves focus to its focus view.
                case (0): {
                    TextInputDialog dialog = (TextInputDialog) this.target;
                    String text = (String) this.data;
                    Activity activity = (Activity) this.context;
                    dialog.textView.setText(text);
                    dialog.prepare(activity);
                    dialog.focusView.requestFocus();
                    return (Unit.INSTANCE);
                }
                case (1): {
                    GuideController controller = (GuideController) this.target;
                    DelayedProgressDialog progress = (DelayedProgressDialog) this.data;
                    Channel2 channel = (Channel2) this.context;
                    // Fetches the list for the controller's currently selected group from the
                    // shared channel source; it is handed to the loader below together with the
                    // progress dialog and the channel.
                    List channels = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, controller.state.selectedGroup, false, 62);
                    long delay = -1L;
                    DeferredChannelLoader loader = new DeferredChannelLoader(progress, controller, channels, channel);
                    // With delay fixed at -1 this test takes the post branch, so the loader is
                    // queued on the shared handler without a delay and runs after invoke returns.
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(loader);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(loader, delay);
                    }
                    return (Unit.INSTANCE);
                }
                // Sends a request whose parameter map has three entries: data, target and the
                // normalized device id, each under a key read from the string table; the reply
                // reaches callback through a ListCollector of kind 11.
                case (2): {
                    String firstValue = (String) this.data;
                    String secondValue = (String) this.target;
                    Callback callback = (Callback) this.context;
                    String deviceId = DeviceInfo.getDeviceId();
                    String[] strings = UnitLabels.labels;
                    Closeables.hiddenString(1430224109568L, strings);
                    String normalizedId = Normalizer.normalize(deviceId);
                    // Entries are added as data first, target second and device id third, and
                    // mapOf then turns the pairs into the request map.
                    Pair[] params = new Pair[3];
                    String endpoint = Closeables.hiddenString(1490353651712L, strings);
                    String operation = Closeables.hiddenString(1524713390080L, strings);
                    String firstKey = Closeables.hiddenString(1550483193856L, strings);
                    params[0] = new Pair<>(firstKey, firstValue);
                    String secondKey = Closeables.hiddenString(1576252997632L, strings);
                    params[1] = new Pair<>(secondKey, secondValue);
                    String thirdKey = Closeables.hiddenString(1597727834112L, strings);
                    params[2] = new Pair<>(thirdKey, normalizedId);
                    Map map = MapUtils.mapOf(params);
                    SessionManager.send(new LoginRequest(endpoint, operation, true, map), new ListCollector(11, callback));
                    return (Unit.INSTANCE);
                }
                case (3): {
                    JsonReader reader = (JsonReader) this.target;
                    RequestOptions options = (RequestOptions) this.context;
                    String key = (String) this.data;
                    // Parses the next JSON object from reader, and TaskDispatcher handles its
                    // members using the same reader, options and key; an IOException from the
                    // reader leaves through rethrow.
                    JsonReaders.readObject(reader, new TaskDispatcher(reader, options, key));
                    return (Unit.INSTANCE);
                }
                case (4): {
                    JsonReader reader = (JsonReader) this.target;
                    JsonToken token = reader.peek();
                    // A numeric token is read with nextInt and turned into text, so 42 becomes
                    // "42"; a number that is not an exact int, such as 1.5, makes nextInt throw
                    // NumberFormatException. Any other token goes to readStringValue with data and
                    // the context set.
                    String value = token == JsonToken.NUMBER ? String.valueOf(reader.nextInt()) : JsonReaders.readStringValue(reader, ((String) this.data), ((Set) this.context));
                    return (value);
                }
                case (5): {
                    String text = (String) this.data;
                    MenuState state = (MenuState) this.target;
                    ArrayList sources = (ArrayList) this.context;
                    String title = BaseApplication.AppAccess.get().getString(R.string.user_epg_sources);
                    // The dialog is titled with the user EPG sources string and prefilled with
                    // text; StartupAction gets state, while ParserLambda gets the sources list,
                    // the original text and state.
                    TextInputDialog dialog = new TextInputDialog(title, false, null, 14);
                    TextInputDialog.setValue$default(dialog, text, 2);
                    dialog.show(state.activity, new StartupAction(state, 1), new ParserLambda(sources, text, state));
                    return (Unit.INSTANCE);
                }
                case (6): {
                    MenuState state = (MenuState) this.target;
                    ActionConfig first = (ActionConfig) this.data;
                    ActionConfig second = (ActionConfig) this.context;
                    Activity activity = state.activity;
                    Closeables.hiddenString(25245817765888L, UnitLabels.labels);
                    MenuAction popup = ActionMenu.dialogs;
                    // An existing ActionMenu.dialogs popup is shown as it is; only when it is null
                    // is the premium manager refreshed and the menu filled with defaults from both
                    // configs.
                    if (popup != null) {
                        popup.show(activity);
                    } else {
                        BaseApplication.AppAccess.get().premiumManager.refresh();
                        ActionMenu.populateItemsWithDefaults(state, first, second, null, 8);
                    }
                    return (Unit.INSTANCE);
                }
                case (7): {
                    Preference preference = (Preference) this.target;
                    Map.Entry entry = (Map.Entry) this.data;
                    Function0 action = (Function0) this.context;
                    // The key is selected before the optional follow-up action runs, so that
                    // action already sees the new selection.
                    preference.select(entry.getKey());
                    if (action != null) {
                        action.invoke();
                    }
                    return (Unit.INSTANCE);
                }
                // Builds an HTTP data source factory with the given user agent, redirects followed
                // and headers copied from context, and returns that factory instead of Unit.
                case (8): {
                    Context appContext = (Context) this.target;
                    String userAgent = (String) this.data;
                    HashMap headers = (HashMap) this.context;
                    new ActionDispatcher(11);
                    BandwidthEstimator estimator = new BandwidthEstimator();
                    // Clears the static current builder before the new factory is assembled.
                    MediaSourceBuilder.current = null;
                    HttpSource.Builder builder = new HttpSource.Builder();
                    builder.userAgent = userAgent;
                    builder.followRedirects = true;
                    HttpApi.Headers requestHeaders = builder.headers;
                    // Reset and refill happen under the headers object's own lock, so code that
                    // locks it sees either the old set or the whole new one; the snapshot is
                    // dropped along with the values.
                    synchronized (requestHeaders) {
                        requestHeaders.snapshot = null;
                        requestHeaders.values.clear();
                        requestHeaders.values.putAll(headers);
                    }
                    // Transfer events feed the bandwidth estimator created above.
                    builder.listener = new TransferTracker(estimator);
                    return (new SourceFactory(appContext, builder));
                }
                case (9): {
                    Channel channel = (Channel) this.target;
                    ChannelMenus.showChannelMenu(channel, ((Activity) this.context), ((Function0) this.data));
                    return (Unit.INSTANCE);
                }
                case (10): {
                    Channel channel2 = (Channel) this.target;
                    CategoryType type = (CategoryType) this.data;
                    Function0 action = (Function0) this.context;
                    ChannelMeta it = channel2.meta();
                    Closeables.hiddenString(119421565665280L, UnitLabels.labels);
                    // The type is written into the channel meta as its enum name before the
                    // provider refresh, and onto the channel object only after it.
                    it.type = type.name();
                    TaskScheduler.provider.refresh();
                    channel2.type = type;
                    if (action != null) {
                        action.invoke();
                    }
                    return (Unit.INSTANCE);
                }
                case (11): {
                    Activity activity = (Activity) this.context;
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) this.target;
                    EditProviderActivity.Companion.start(activity, entry.provider, entry, ((ProvidersDialog) this.data));
                    return (Unit.INSTANCE);
                }
                case (12): {
                    VodNode node = (VodNode) this.target;
                    Function0 action = (Function0) this.data;
                    // The sorter is updated and the action runs before the picker dialog is built;
                    // the same action, possibly null, is then passed to the dialog.
                    TaskScheduler.sorter.update(node, true);
                    if (action != null) {
                        action.invoke();
                    }
                    new ChannelPickerDialog(((Activity) this.context), null, node, action, null, 50);
                    return (Unit.INSTANCE);
                }
                default: {
                    // Any kind not matched above, negative values included, opens the tag
                    // selection dialog.
                    TagSelectionDialog.onCreate(((Activity) this.context), ((Channel2) this.target), ((CallbackAction) this.data));
                    return (Unit.INSTANCE);
                }
            }
        } catch (final Throwable t) {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end with a throw.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
