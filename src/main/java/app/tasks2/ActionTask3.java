/*
 * Runs one of fifteen branches, chosen by kind, on three untyped arguments held in final fields.
 * b() casts taskInput, taskData and taskExtra to whatever types the chosen branch needs, so
 * whoever creates the task must pair each kind with matching objects, or the cast fails with
 * ClassCastException. Most branches open dialogs, menus or playback and return Unit. Kind 6
 * returns a parsed episode entry, the default branch returns drained log lines or null, and kind 2
 * feeds a shared EPG batch collector. Any throwable is rethrown unchanged.
 */
package app.tasks2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import appnovatica.tv.R;

import app.core.TitleUtils;
import app.core.PlaybackControl;
import app.core.ProviderSettingsMenu;
import app.core.StartupAction;
import app.core2.JsonReaders;
import app.channels.CategoryManager;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.ui.actions.SettingsMenuBuilder;
import app.display.PlaybackState;
import app.epg.search.BatchCollector;
import app.epg.search.EpgChannelHolder;
import app.epg2.Epg;
import app.folder.FolderBuilder;
import app.iptv.JsonDispatcher;
import app.iptv.JsonFieldHandler;
import app.iptv.EpgEntryParser;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.InputKey;
import app.playback.InputKind;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.settings.StringPair;
import app.tagdialog.TagSelectionDialog;
import app.tasks.ItemAction;
import app.ui.BaseActivity;
import app.ui.Bread;
import app.ui.actions.ActivityScreen;
import app.ui.actions.EpgProviderMenu;
import app.ui.actions.FocusAndRefreshAction;
import app.ui.actions.VodFragment;
import app.ui.actions.ManageDialog;
import app.ui.actions.NameComparator;
import app.ui.actions.PriorityMenuBuilder;
import app.ui.actions.ProvidersDialog;
import app.ui.actions.ScreenAction;
import app.units.UnitLabels;

import player.ListCollector;
import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.EditProviderActivity;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * The four fields are final, so an instance always runs the same branch on the same arguments each
 * time b() is called.
 */
public final class ActionTask3 implements ua.a_2 {
	/**
	 * These three fields have no fixed type; what each one means depends on kind, as each case of
	 * b() shows.
	 */
	public final Object taskInput;
	public final Object taskData;
	public final Object taskExtra;
	/**
	 * Selects the branch of b(); any value outside 0 through 13 falls to the default log-draining
	 * branch.
	 */
	public final int kind;

	public ActionTask3(Object taskInput, Object taskData, Object taskExtra, int kind) {
		this.kind = kind;
		this.taskInput = taskInput;
		this.taskData = taskData;
		this.taskExtra = taskExtra;
	}

	@Override
	public final Object b() {
		try {
			switch (kind) {
				case 0: {
					PlaybackStarter playbackStarter = (PlaybackStarter) this.taskInput;
					Channel2 channel2 = (Channel2) this.taskData;
					Channel channel3 = (Channel) this.taskExtra;
					PlaybackState playbackState2 = playbackStarter.player;
					PlayerActivity activity = playbackState2.activity;
					activity.markUserActivity(true);
					PlayerActivity playerActivity = playbackState2.activity;
					// With no explicit group, the breadcrumb title falls back to the channel's own
					// category; if both are null, the title is null.
					if (channel3 == null) {
						channel3 = channel2.category;
					}
					String title = channel3 != null ? channel3.title : null;
					PlayerActivity.startPlayback(playerActivity, 0, null, channel2, new Bread(title, channel2.id), 0, 0L, false, 112);
					return kotlin.Unit.INSTANCE;
				}
				case 1:
					((RadioPlayerWidget) this.taskInput).showChannelMenu((Activity) this.taskData, (List) this.taskExtra);
					return kotlin.Unit.INSTANCE;
				case 2: {
					// Parses one EPG program object and queues it under its channel. A program is
					// dropped if its key maps to no channel, its start is not positive, its end is
					// not after its start, or db.l_2.m0 returns true for its title. An accepted
					// program is re-keyed to the channel id.
					JsonReader reader = (JsonReader) this.taskInput;
					LinkedHashMap channels = (LinkedHashMap) this.taskData;
					BatchCollector buffer = (BatchCollector) this.taskExtra;
					Epg program = new Epg();
					JsonReaders.readObject(reader, new EpgEntryParser(program, reader));
					Channel2 channel = (Channel2) channels.get(program.key);
					if (channel != null) {
						long startTime = program.startTime;
						if (startTime > 0L && program.endTime > startTime && !db.l_2.m0(program.title)) {
							program.key = channel.id;
							// The check, flush, clear and add run under one lock on buffer, so
							// another thread that locks the same collector sees the pending
							// channel and the list change together. Example: programs for channels
							// A, A, B arrive; the two A programs wait in the list, and the first B
							// program flushes them and starts a fresh list.
							synchronized (buffer) {
								// a new channel starts: hand over the programs collected so far
								if (!b4.b_2.e(buffer.pendingChannel, channel)) {
									// flush comes before clear, so the collected programs are
									// handed over before the list is emptied.
									buffer.flush();
									buffer.pendingEpgList.clear();
									buffer.pendingChannel = channel;
								}
								buffer.pendingEpgList.add(program);
							}
						}
					}
					return kotlin.Unit.INSTANCE;
				}
				case 3: {
					String newValue = (String) this.taskInput;
					String oldValue = (String) this.taskData;
					ProviderSettingsMenu menu = (ProviderSettingsMenu) this.taskExtra;
					PlaylistStore.PlaylistEntry entry = menu.entry;
					// Nothing is saved when b4.b_2.e holds for the new and old values, but
					// buildSettings still runs, so the menu is rebuilt either way.
					if (!b4.b_2.e(newValue, oldValue)) {
						String[] labels = UnitLabels.labels;
						// One particular choice sets a parameter to null; any other value is
						// stored under a different parameter key.
						if (b4.b_2.e(newValue, Closeables.hiddenString(9968619094016L, labels))) {
							entry.setParam(Closeables.hiddenString(9990093930496L, labels), null);
						} else {
							entry.setParam(Closeables.hiddenString(10007273799680L, labels), newValue);
						}
						ProviderSettingsMenu.saveProviderList(null);
					}
					menu.buildSettings();
					return kotlin.Unit.INSTANCE;
				}
				case 4:
					ActionMenu.populateItemsWithDefaults((MenuState) this.taskInput, (ActionConfig) this.taskData, (ActionConfig) this.taskExtra, null, 8);
					return kotlin.Unit.INSTANCE;
				case 5: {
					StringPair stringPair = (StringPair) this.taskInput;
					MenuState menuState = (MenuState) this.taskData;
					ArrayList arrayList = (ArrayList) this.taskExtra;
					// Opens a rename dialog prefilled with stringPair.first. StartupAction and
					// JsonDispatcher, built from the menu state, the pair and the list, are the
					// two callbacks given to showDialog.
					String string = BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename);
					TextInputDialog dialog = new TextInputDialog(string, false, null, 14);
					TextInputDialog.setInitialText(dialog, stringPair.first, 2);
					dialog.showDialog(menuState.activity, new StartupAction(menuState, 2), new JsonDispatcher(menuState, stringPair, arrayList, 9));
					return kotlin.Unit.INSTANCE;
				}
				case 6: {
					JsonReader reader = (JsonReader) this.taskInput;
					FolderBuilder builder = (FolderBuilder) this.taskData;
					app.refs.RequestOptions counter = (app.refs.RequestOptions) this.taskExtra;
					// Reads one element of an episode list. An object is parsed field by field
					// into entry by DispatchTask, and a string is passed through db.l_2.L0 into
					// entry.video. Any other token is skipped, so the reader moves on to the next
					// element.
					FolderBuilder.SourceInfo entry = new FolderBuilder.SourceInfo();
					JsonToken token = reader.peek();
					if (token == JsonToken.BEGIN_OBJECT) {
						JsonReaders.readObject(reader, new DispatchTask(builder, reader, entry, 6));
					} else if (token == JsonToken.STRING) {
						entry.video = db.l_2.L0(JsonReaders.readStringValue(reader, "episodes", builder.tags)).toString();
					} else {
						reader.skipValue();
					}
					// The counter rises for every element, skipped ones included. When it starts
					// at zero, an entry without its own episode number gets its 1-based position;
					// for example, the third element becomes episode 3. An episode of 0 counts as
					// missing.
					int number = ++counter.count;
					if (entry.episode == 0) {
						entry.episode = number;
					}
					return entry;
				}
				case 7: {
					PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) this.taskInput;
					ManageDialog manageDialog = (ManageDialog) this.taskData;
					Activity activity = (Activity) this.taskExtra;
					// Collects the playlist entry's channels into list. They are passed through
					// ia.q_2.k0 with a NameComparator and shown under a title made of the
					// channel-manager label, a slash and the entry title.
					ArrayList list = new ArrayList<>();
					TaskScheduler.channelSource.forEachChannel(entry.id, new ListCollector(18, list));
					manageDialog.showList(activity, StringFormat.concat(BaseApplication.AppAccess.get()
							.getString(R.string.cfg_channel_manager_channels), "/", entry.title),
							ia.q_2.k0(list, new NameComparator(0)));
					return kotlin.Unit.INSTANCE;
				}
				case 8: {
					Activity activity = (Activity) this.taskInput;
					Channel2 channel2 = (Channel2) this.taskData;
					Show show = (Show) this.taskExtra;
					// The cast requires a BaseActivity; any other activity ends in
					// ClassCastException, which is rethrown below. A BaseActivity that is neither
					// MainActivity nor PlayerActivity gets no action.
					BaseActivity baseActivity = (BaseActivity) activity;
					if (baseActivity instanceof MainActivity) {
						Channel group = channel2.category;
						String title = group != null ? group.title : null;
						PlaybackState.PlayerLauncher.launch(activity, 1, channel2, show, new Bread(title, channel2.id), 0L, null, false, false, 480);
					} else if (baseActivity instanceof PlayerActivity) {
						PlayerActivity playerActivity = (PlayerActivity) activity;
						// Choosing the channel that is already playing reloads the current session
						// instead of switching channels.
						if (playerActivity.session.channel.equals(channel2)) {
							PlaybackControl.reload(playerActivity.session, true);
						} else {
							PlayerActivity.switchChannel(playerActivity, channel2, show, null, 0L, 12);
						}
					}
					return kotlin.Unit.INSTANCE;
				}
				case 9: {
					Activity activity2 = (Activity) this.taskInput;
					Channel2 channelTags = (Channel2) this.taskData;
					CallbackAction callbackAction = new CallbackAction((kotlin.jvm.functions.Function0) this.taskExtra, 4);
					TagSelectionDialog.showTagDialog(activity2, channelTags, callbackAction);
					return kotlin.Unit.INSTANCE;
				}
				case 10: {
					EpgProviderMenu epgProviderMenu = (EpgProviderMenu) this.taskInput;
					EpgChannelHolder.EntryKey entryKey = (EpgChannelHolder.EntryKey) this.taskData;
					EpgChannelHolder.EpgEntry epgEntry = (EpgChannelHolder.EpgEntry) this.taskExtra;
					// ParserCallback applies epgEntry and entryKey to the provider's settings, and
					// only after that change is the save throttle requested.
					new ParserCallback(epgEntry, 11, entryKey).invoke(epgProviderMenu.provider.settings());
					// The changed channel settings are saved through the throttle.
					TaskScheduler.channelCache.persistThrottle.request();
					Activity activity = epgProviderMenu.activity;
					com.google.android.gms.internal.play_billing.z5_2.m(R.string.map_channel_to_epg_after, activity, null);
					return kotlin.Unit.INSTANCE;
				}
				case 11: {
					InputKey model = (InputKey) this.taskInput;
					String key = (String) this.taskData;
					ActivityScreen target = (ActivityScreen) this.taskExtra;
					// Only the first two InputKind ordinals are handled: 0 opens a text dialog
					// prefilled with key, and 1 opens a bottom sheet. Any other ordinal throws
					// NoWhenBranchMatchedException. The label supplier is invoked only when the
					// chosen dialog is built.
					InputKind inputKind = model.kind;
					kotlin.jvm.functions.Function0<String> label = model.source;
					int ordinal = inputKind.ordinal();
					if (ordinal != 0) {
						if (ordinal != 1) {
							throw new kotlin.NoWhenBranchMatchedException();
						}
						String title = label.invoke();
						FocusAndRefreshAction callbackAction2 = new FocusAndRefreshAction(2, target);
						BottomSheet bottomSheet = new BottomSheet(4, title, callbackAction2);
						ActivityScreen.Holder screenInfo = target.holder;
						String current = (String) screenInfo.values.get(model);
						d1.q_2 context = target.L();
						bottomSheet.show(context);
					} else {
						String title = label.invoke();
						TextInputDialog dialog = new TextInputDialog(title, false, null, 14);
						TextInputDialog.setInitialText(dialog, key, 2);
						d1.q_2 context = target.L();
						dialog.showDialog(context, new ScreenAction(0, target), new ArgsCallback(key, target, model, 7));
					}
					return kotlin.Unit.INSTANCE;
				}
				case 12: {
					PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) this.taskInput;
					Activity activity = (Activity) this.taskData;
					ProvidersDialog providersDialog = (ProvidersDialog) this.taskExtra;
					// All three menu items are built with this same callback, whether the user
					// chooses automatically, edits or changes priority.
					JsonFieldHandler callback = new JsonFieldHandler(entry, activity, providersDialog, 6);
					BottomSheet bottomSheet = new BottomSheet(6, entry.title, null);
					String description = TitleUtils.buildTitle(entry, entry.url, null, 4);
					String string = BaseApplication.AppAccess.get().getString(R.string.choose_auto);
					BottomSheet.addItem(bottomSheet, string, description, null, false, false, null, null, null, null, null, null, false, null, null,
							false, new ItemAction(callback, 26, description), 65532);
					String string1 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_edit);
					BottomSheet.addItem(bottomSheet, string1, entry.title, null, false, false, null, null, null, null, null, null, false, null,
							null, false, new EntryAction(10, activity, entry, callback), 65532);
					// The priority item is added only when the store holds more than one playlist.
					// The value it shows is what db.l_2.H0 returns for the title and a space, kept
					// only if TextUtils.isDigitsOnly accepts it and otherwise null.
					int size = ((Collection) PlaylistStore.allItems).size();
					if (size > 1) {
						String priority = db.l_2.H0(entry.title, ' ');
						if (!TextUtils.isDigitsOnly(priority)) {
							priority = null;
						}
						String string2 = BaseApplication.AppAccess.get().getString(R.string.change_priority);
						BottomSheet.addItem(bottomSheet, string2, priority, null, false, false, null, null, null, null, null, null, false, null,
								null, false, new PriorityMenuBuilder(activity, size, priority, callback, entry), 65532);
					}
					bottomSheet.show(activity);
					return kotlin.Unit.INSTANCE;
				}
				case 13: {
					Activity activity3 = (Activity) this.taskInput;
					Provider configure2 = (Provider) this.taskData;
					ProvidersDialog callbackTarget = (ProvidersDialog) this.taskExtra;
					EditProviderActivity.EditLauncher.start(activity3, configure2, null, callbackTarget);
					return kotlin.Unit.INSTANCE;
				}
				default: {
					CategoryManager.LoadState buffer = (CategoryManager.LoadState) this.taskInput;
					// Drains the message queue into list. The null check after poll covers another
					// consumer taking the last message between isEmpty and poll.
					ConcurrentLinkedQueue queue = buffer.messages;
					app.refs.RequestOptions lastVersion = (app.refs.RequestOptions) this.taskData;
					SettingsMenuBuilder logView = (SettingsMenuBuilder) this.taskExtra;
					ArrayList list = new ArrayList<>();
					while (!queue.isEmpty()) {
						String line = (String) queue.poll();
						if (line == null) {
							break;
						}
						list.add(line);
					}
					// completed acts as a version: the root group is opened only when it differs
					// from the value stored in lastVersion, which is then updated, so each change
					// triggers one call. Example: with 2 stored and 3 completed, the group opens
					// once; the next call at 3 does nothing.
					int version = buffer.completed;
					if (lastVersion.count != version) {
						lastVersion.count = version;
						VodFragment.openGroupOrDefault(logView.owner, TaskScheduler.library.rootGroup, null, 6);
					}
					// Returns null rather than an empty list when no message arrived.
					return !list.isEmpty() ? list : null;
				}
			}
		} catch (Throwable thrown) {
			// rethrow never returns. T is inferred as an unchecked type here, so checked
			// exceptions pass without being declared, and this throw statement exists only to
			// satisfy the compiler.
			throw rethrow(thrown);
		}
	}

	// passes checked exceptions of the JSON reader through unchanged
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
