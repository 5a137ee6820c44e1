/*
 * Carries out one of eleven deferred UI actions, chosen by kind and run on four untyped arguments
 * whose meaning changes from kind to kind. The creator passes the arguments with kind last, and b
 * casts them back to the types its case expects. Most cases build a helper task and either run it
 * directly, hand it to NetworkUtils.scheduleDefault, or post it to the Handler held in
 * NetworkUtils.sharedLogger. Kinds 0 to 9 cover a bottom sheet of choices, an EPG channel switch,
 * a remote display, card clicks, a setting text dialog, session backup, channel editing, a hide
 * list, sort weights and an edit-lock check. Any other kind rebuilds the entry list of a VOD
 * folder.
 */
package app.iptv;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import appnovatica.tv.R;

import app.tasks2.CallbackAction;
import app.tasks2.BranchTask;
import app.tasks2.MultiTask;
import app.tasks2.TextInputDialog;
import app.tasks2.ActionFunction2;
import app.tasks2.BottomSheet;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.ActionTask2;
import app.tasks2.DefaultConditionFactory;
import app.epg.guide.GuideController;
import app.epg.guide.GuideController.ChannelSwitchTask;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.channels.EpgRepository;
import app.channels.ParentalLock;
import app.channels.CategoryManager;
import app.channels.ItemSortComparator;
import app.channels.ChannelMeta;
import app.channels.ActivityCloser;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.GroupType;
import app.core.ProviderSettingsMenu;
import app.core.PlayerLauncher.RemoteDisplay;
import app.core.UiHelper;
import app.core.ActionInvoker;
import app.core2.NetworkUtils;
import app.settings.ActionConfig;
import app.settings.MenuState;
import app.settings.AppSettings;
import app.playstate.Preference;
import app.serial.CharUtils;
import app.backup.BackupMenu;
import app.backup.BackupMenuRunner;
import app.backup.BackupOptions;
import app.backup.SessionSnapshot;
import app.folder.VodNode;
import app.folder.FolderSorter;
import app.http.HttpFetcher;
import app.net.RequestSender;
import app.account.Credentials;
import app.callbacks.FailureCallback;
import app.actions.SettingAction;
import app.playback.PlaylistStore;
import app.ui.FeatureFactory;
import app.ui.SelectionList;
import app.ui.actions.VodFragment;
import app.ui.actions.ResetList;
import app.ui.actions.RefreshItemsTask;
import app.ui.actions.ShowNotFoundTask;
import app.ui.actions.BulkItemUpdater;
import app.ui.actions.ChannelMenus;
import app.units.UnitLabels;
import app.util2.MiscUtils;
import app.util.ObjectUtils;
import app.ui.BaseActivity;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.CardPresenter;
import kotlin.Unit;
import app.lang.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.internal.play_billing.z5_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

// Runs one of several deferred actions, chosen by the kind value, on four captured arguments.
public final class ActionDispatcher implements ua.a_2 {
    /**
     * Selects the branch of b. Values 0 to 9 have their own case, and every other value, including
     * negative ones, runs the folder-listing default.
     */
    public final int kind;
    /**
     * These are stored untyped, and each case casts them to its own types. A kind that does not
     * match the objects given fails with ClassCastException in b, unless the mismatched argument
     * is null.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Mind the order: arg1 to arg3 fill first to third, argx fills fourth, and the kind comes
     * last.
     */
    public ActionDispatcher(Object arg1, Object arg2, Object arg3, Object argx, int type) {
        this.kind = type;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = argx;
    }

    /** Runs the action now: see b. */
    public final void dispatch() {
        b();
    }

    /**
     * Returns Unit.INSTANCE for every kind but one. Kind 3 returns null when the clicked card has
     * no registered handler.
     */
    @Override
    public final Object b() {
        // Read once up front because kinds 5, 7 and 8 pass it to Closeables.hiddenString.
        String[] labelSet = UnitLabels.labels;
        Unit result = null;

        switch (this.kind) {

            // Builds a bottom sheet with one row per map entry and labels each row with the
            // entry's value. Picking a row gives that row's key, activeSetting, the provider and
            // the menu to a BranchTask. The sheet's CompletionAction gets the menu.
            case 0: {
                Map addedItems = (Map) this.first;
                String activeSetting = (String) this.second;
                ProviderSettingsMenu configRef = (ProviderSettingsMenu) this.third;
                XtreamProvider providerRef = (XtreamProvider) this.fourth;

                BaseApplication application = BaseApplication.instance;
                // The sheet title is read from the application context, not from the menu's
                // activity.
                BaseApplication context = BaseApplication.AppAccess.get();
                String sheetTitle = context.getString(R.string.cfg_stream_tech);

                CompletionAction dismissCallback = new CompletionAction(0, configRef);
                BottomSheet bottomSheet = new BottomSheet(4, sheetTitle, dismissCallback);

                Iterator iterator = addedItems.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    // activeSetting must be non-null, because equals is called on it. The row
                    // whose key matches is marked active, and a null key simply matches no row.
                    boolean isActive = activeSetting.equals(key);
                    // Only the label, the active flag and the click task differ from row to row;
                    // every other addItem argument is the same for all rows.
                    BottomSheet.addItem(bottomSheet, value, null, null, false, false, null, null, null, null, null, isActive, false, null, null, false, new BranchTask(key, activeSetting, providerRef, configRef, 2), 64510);
                }

                // Shown only after the loop, once every map entry has its row.
                bottomSheet.show(configRef.activity);
                return Unit.INSTANCE;
            }

            // Loads the guide programmes for the timestamp channel, then posts a ChannelSwitchTask
            // carrying them together with the progress dialog, the guide and the target channel.
            case 1: {
                Channel timestampChan = (Channel) this.first;
                DelayedProgressDialog session = (DelayedProgressDialog) this.second;
                GuideController guide = (GuideController) this.third;
                Channel2 target = (Channel2) this.fourth;

                TaskScheduler.INSTANCE.getClass();
                // The programme list is fetched here, before posting, and handed to the switch
                // task's constructor.
                List programs = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, timestampChan, false, 62);

                Lazy _sharedHandler3 = NetworkUtils.sharedLogger;
                ChannelSwitchTask switcher = new ChannelSwitchTask(session, timestampChan, guide, programs, target);

                // The delay is the constant -1, so the check below always picks post and the task
                // is queued with no delay. postDelayed would only be reached by a positive value.
                Integer baseMargin = -1;
                long delay = baseMargin.longValue();

                if (delay <= 0) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(switcher);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(switcher, delay);
                }
                return Unit.INSTANCE;
            }

            case 2: {
                Function0 leadInAction = (Function0) this.first;
                Function0 leadOutAction = (Function0) this.second;
                RemoteDisplay playerRef = (RemoteDisplay) this.third;
                Activity activityContext = (Activity) this.fourth;

                // The lead-in and lead-out actions, the remote display and the activity go to a
                // RemoteDisplayTask. That task is scheduled through NetworkUtils.scheduleDefault
                // rather than posted to the shared Handler.
                NetworkUtils.scheduleDefault(new RemoteDisplayTask(leadInAction, leadOutAction, playerRef, activityContext, 1));
                return Unit.INSTANCE;
            }

            // Handles a card click. It first notes touch mode if the card's view is in touch mode,
            // then looks up the card's handler in the owner's action map and invokes it with the
            // activity.
            case 3: {
                androidx.leanback.widget.Presenter.ViewHolder bridge = (CardPresenter.CardViewHolder) this.first;
                CardPresenter.ClickHandler plugins = (CardPresenter.ClickHandler) this.second;
                CardPresenter.CardItem card = (CardPresenter.CardItem) this.third;
                BaseActivity session = (BaseActivity) this.fourth;

                boolean isRegistered = UiHelper.displayApiBroken;
                View panel = bridge.a;
                // This branch only ever sets the flag to true and never clears it. A null view
                // leaves the flag as it was.
                if (panel != null && panel.isInTouchMode()) {
                    UiHelper.touchModeActive = true;
                }

                Map handlers = plugins.owner.actions;
                // The lookup key is the card object itself, so it relies on the card's equals and
                // hashCode. A card with no entry yields a null handler.
                Function1 handler = (Function1) handlers.get(card);

                if (handler != null) {
                    handler.invoke(session);
                    result = Unit.INSTANCE;
                }
                // result stays null when no handler was found, so the caller gets null instead of
                // Unit for an unhandled card.
                return result;
            }

            // Opens a setting. A custom click handler takes over when one is set; otherwise a text
            // input dialog edits the preference.
            case 4: {
                ActionConfig origin = (ActionConfig) this.first;
                MenuState menu = (MenuState) this.second;
                ActionConfig overlay = (ActionConfig) this.third;
                ActionConfig booster = (ActionConfig) this.fourth;
                String resultString = "";

                Function1<MenuState, Unit> operation = origin.clickHandler;
                Preference pref = origin.preference;

                if (operation != null) {
                    // onConfirm is assigned before the handler runs, so the handler already finds
                    // this MultiTask on the menu.
                    menu.onConfirm = new MultiTask(menu, overlay, booster, 3);
                    operation.invoke(menu);
                } else {
                    // The dialog title comes from titleProvider, else from the preference's
                    // defaultProvider, else it stays the empty string held in resultString.
                    Function1<MenuState, String> titleResolver = origin.titleProvider;
                    String extractedTitle = null;

                    if (titleResolver != null) {
                        String resolved = titleResolver.invoke(menu);
                        // Only a non-empty title is touched here, and only its first character
                        // decides the prefix. For "volume" the prefix is the titlecased 'v' in the
                        // default locale. For "Volume" or "9 items" the prefix is that first
                        // character unchanged.
                        if (resolved != null && resolved.length() > 0) {
                            char leadChar = resolved.charAt(0);
                            StringBuilder sb = new StringBuilder();
                            Locale locale = Locale.getDefault();

                            String prefix = Character.isLowerCase(leadChar) ? CharUtils.titlecase(leadChar, locale) : String.valueOf(leadChar);
                            resolved = z5_2.k(sb, prefix, resolved, 1);
                        }
                        extractedTitle = resolved;
                    }

                    // The fallback runs only when titleResolver is missing or returned null. An
                    // empty string from titleResolver is not null, so it blocks the fallback and
                    // becomes the title.
                    if (extractedTitle == null && pref.defaultProvider != null) {
                        String fallback = (String) pref.defaultProvider.invoke();
                        if (fallback != null && fallback.length() > 0) {
                            char leadChar = fallback.charAt(0);
                            StringBuilder sb = new StringBuilder();
                            Locale locale = Locale.getDefault();

                            String prefix = Character.isLowerCase(leadChar) ? CharUtils.titlecase(leadChar, locale) : String.valueOf(leadChar);
                            fallback = z5_2.k(sb, prefix, fallback, 1);
                        }
                        extractedTitle = fallback;
                    }

                    if (extractedTitle != null) resultString = extractedTitle;

                    // A locked preference opens the dialog with its masked flag set. The field is
                    // prefilled from pref.resolve() after the dialog is constructed.
                    boolean isMasked = pref.locked;
                    TextInputDialog dialog = new TextInputDialog(resultString, isMasked, null, 12);
                    TextInputDialog.setText(dialog, pref.resolve(), 2);

                    // Shown on the menu's activity with a SettingAction bound to origin, menu and
                    // overlay.
                    dialog.showDialog(menu.activity, null, new SettingAction(origin, menu, overlay, 6));
                }
                return Unit.INSTANCE;
            }

            // Backs up the session. After encoding it, the code reports that there was nothing to
            // save, uploads it, or posts it to the finalizer's named target. The BackupMenu flags
            // decide which, and they are checked in that order.
            case 5: {
                BackupOptions blueprint = (BackupOptions) this.first;
                DelayedProgressDialog progress = (DelayedProgressDialog) this.second;
                Activity uxContext = (Activity) this.third;
                BackupMenu finalizer = (BackupMenu) this.fourth;

                String encodedSession = SessionSnapshot.saveSession(blueprint);
                // A null snapshot means there is nothing to save. The progress dialog is cancelled
                // first, the nothing_to_backup message is shown on uxContext, and a
                // BackupMenuRunner for the finalizer is posted immediately, with the same -1 delay
                // as elsewhere.
                if (encodedSession == null) {
                    progress.cancel();

                    boolean apiBroken = UiHelper.displayApiBroken;
                    BaseApplication application = BaseApplication.instance;

                    int messageStringId = R.string.nothing_to_backup;
                    z5_2.m(messageStringId, uxContext, null);

                    Lazy _sharedHandler4 = NetworkUtils.sharedLogger;
                    BackupMenuRunner backupMenuRunner = new BackupMenuRunner(finalizer);

                    Integer minProcessingBound = -1;
                    long delay = minProcessingBound.longValue();

                    if (delay <= 0) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(backupMenuRunner);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(backupMenuRunner, delay);
                    }
                    return Unit.INSTANCE;
                }

                // isBackup wins over isSuccessCheck. When it is set, the session goes out through
                // RequestSender, and the JsonFieldHandler gets both the success path through
                // ActionFunction2 and the failure path through FailureCallback. This branch
                // returns without calling postResultTask.
                if (finalizer.isBackup) {
                    RequestSender resource = new RequestSender();
                    JsonFieldHandler completionListener = new JsonFieldHandler(finalizer, uxContext, progress, 4);

                    // The request target and the name of the post field are both read from
                    // Closeables.hiddenString with labelSet.
                    Closeables.hiddenString(138151918043136L, labelSet);
                    Closeables.hiddenString(138173392879616L, labelSet);
                    String requestTarget = Closeables.hiddenString(138186277781504L, labelSet);
                    String mapKey = Closeables.hiddenString(138242112356352L, labelSet);

                    // The request body carries exactly one field, the encoded session, in an
                    // immutable singleton map.
                    Map postFields = Collections.singletonMap(mapKey, encodedSession);
                    Credentials submissionPayload = new Credentials(null, requestTarget, true, postFields);

                    RequestSender.send(submissionPayload, new ActionFunction2(2, completionListener), new FailureCallback(4, completionListener));
                    return Unit.INSTANCE;
                }

                String postResult = null;
                // Without isSuccessCheck no request is made and postResultTask receives null. With
                // it, the session is posted via HttpFetcher to finalizer.name, or to "" when the
                // name is null, before postResultTask runs.
                if (finalizer.isSuccessCheck) {
                    HttpFetcher fetcher = HttpFetcher.INSTANCE;
                    String resolvedName = finalizer.name;
                    if (resolvedName == null) resolvedName = "";
                    postResult = HttpFetcher.post(resolvedName, encodedSession, null, 56);
                }

                finalizer.postResultTask(uxContext, postResult, progress);
                return Unit.INSTANCE;
            }

            // Opens the edit dialog prefilled with the channel's title. The task is passed in
            // directly, along with an ActionInvoker built from the activity, the task and the lazy
            // value.
            case 6: {
                Activity uiContext = (Activity) this.first;
                Channel activeChan = (Channel) this.second;
                ActionTask2 payload = (ActionTask2) this.third;
                Lazy deferredTask = (Lazy) this.fourth;

                ActionInvoker nestedCallback = new ActionInvoker(uiContext, payload, deferredTask, 1);
                MiscUtils.showEditDialog(uiContext, null, activeChan.title, payload, nestedCallback);

                return Unit.INSTANCE;
            }

            // Builds a SelectionList over every item in the lazy list. It is shown with the subset
            // whose hidden setting is exactly Boolean.TRUE, plus a BulkItemUpdater wrapping
            // proceed.
            case 7: {
                Activity context = (Activity) this.first;
                ActionTask2 task = (ActionTask2) this.second;
                Lazy itemsLazy = (Lazy) this.third;
                Function0 proceed = (Function0) this.fourth;

                List items = (List) itemsLazy.getValue();

                BaseApplication application = BaseApplication.instance;
                BaseApplication appCtx = BaseApplication.AppAccess.get();
                appCtx.getString(R.string.channel_more_hide_desc);

                Closeables.hiddenString(120108760432640L, labelSet);

                FeatureFactory factory = new FeatureFactory(8);
                SelectionList selectionList = new SelectionList<>(context, items, task, factory);

                List allChannelArrays = (List) itemsLazy.getValue();
                Collection hiddenCandidates = new ArrayList();
                Iterator checklistIterator = allChannelArrays.iterator();

                BulkItemUpdater deferredUpdate = new BulkItemUpdater(proceed, 0);
                while (checklistIterator.hasNext()) {
                    Object auxNode = checklistIterator.next();
                    Channel2 evaluated = (Channel2) auxNode;
                    // areEqual against Boolean.TRUE treats a null hidden flag the same as false,
                    // so only channels explicitly marked hidden go into the subset.
                    if (ObjectUtils.areEqual(evaluated.settings().hidden, Boolean.TRUE)) {
                        hiddenCandidates.add(auxNode);
                    }
                }

                selectionList.show((List) hiddenCandidates, deferredUpdate);
                return Unit.INSTANCE;
            }

            // Writes the given sort weight into the channel's meta, then refreshes
            // TaskScheduler.provider. After that it shows the channel menu again with the
            // completion action.
            case 8: {
                Channel targetChan = (Channel) this.first;
                Activity processContext = (Activity) this.second;
                Function0 completionAct = (Function0) this.third;
                Integer targetWeight = (Integer) this.fourth;

                ChannelMeta metaRef = targetChan.meta();
                Closeables.hiddenString(119687853637632L, labelSet);

                metaRef.sort = targetWeight;
                Unit success = Unit.INSTANCE;

                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.provider.refresh();

                ChannelMenus.showMenu(targetChan, processContext, completionAct, 8);
                return Unit.INSTANCE;
            }

            // Guards editing. The BranchTask that does the edit runs at once unless three things
            // all hold: EDIT_LOCK is on, the app is licensed, and ParentalLock.isLocked(2) reports
            // locked.
            case 9: {
                Activity context = (Activity) this.first;
                Channel targetChannel = (Channel) this.second;
                Function0 executionTask = (Function0) this.third;
                Function1 termAct = (Function1) this.fourth;

                BranchTask routeTask = new BranchTask(context, targetChannel, executionTask, termAct, 4);

                boolean editLockEnabled = AppSettings.EDIT_LOCK.getBoolean(true);

                if (editLockEnabled) {
                    BaseApplication application = BaseApplication.instance;
                    BaseApplication licenseCtx = BaseApplication.AppAccess.get();
                    boolean isLicensed = licenseCtx.isLicensed();

                    if (isLicensed) {
                        Lazy passwordLazy = ParentalLock.restrictedCode;
                        boolean isLocked = ParentalLock.isLocked(2);

                        // When locked, the editing_is_restricted message is shown and
                        // requestUnlock receives a CallbackAction wrapping routeTask. The edit is
                        // left to that callback instead of running here.
                        if (isLocked) {
                            boolean apiBroken = UiHelper.displayApiBroken;

                            int messageId = R.string.editing_is_restricted;
                            UiHelper.showMessage(context, BaseApplication.AppAccess.get().getString(messageId), null);

                            ParentalLock.requestUnlock(context, 2, true, new CallbackAction(routeTask, 3));
                        } else {
                            // All three else branches run routeTask directly. For example, with
                            // EDIT_LOCK on but no license, the parental lock is never checked.
                            routeTask.b();
                        }
                    } else {
                        routeTask.b();
                    }
                } else {
                    routeTask.b();
                }

                return Unit.INSTANCE;
            }

            // Builds the entry list of a VOD folder. Entries come from the folder's own children,
            // plus loaded or computed group entries when the folder is empty. Hidden entries are
            // dropped unless an update is pending, and the root folder also gets special folders.
            // After restricted filtering and sorting, a RefreshItemsTask is posted; if no entries
            // remain, a ShowNotFoundTask is posted instead.
            default: {
                VodNode context = (VodNode) this.first;
                VodFragment fragment = (VodFragment) this.second;
                DelayedProgressDialog progressDialog = (DelayedProgressDialog) this.third;
                VodNode requestedNode = (VodNode) this.fourth;

                Integer initialDelay = -1;
                // The holder keeps the working list. Later steps swap its value for new lists, so
                // every step goes through the holder, and the holder itself is what
                // RefreshItemsTask receives.
                app.refs.CategoryHolder prefixAccumulator = new app.refs.CategoryHolder();
                prefixAccumulator.value = new ArrayList();

                // list is the very CopyOnWriteArrayList object in context.children, not a copy.
                // Iterating it walks a snapshot even if another thread changes it.
                CopyOnWriteArrayList list = context.children;
                // prefilled is true when the folder has no children yet.
                boolean prefilled = list.isEmpty();

                // A folder without children gets its entries from the category cache
                if (prefilled) {
                    GroupType targetGroupType = context.kind;
                    GroupType deferredType = GroupType.DeferredGroup;

                    // A deferred group fills the folder through CategoryManager.loadChildren and
                    // adds nothing to the holder here. Anything loadChildren adds to that same
                    // children list is picked up by the children loop below, because list is that
                    // object.
                    if (targetGroupType == deferredType) {
                        TaskScheduler.INSTANCE.getClass();
                        TaskScheduler.cache.getClass();
                        CategoryManager.loadChildren(null, context);
                    } else {
                        // Ordinal 8, and any ordinal without a case below, keeps this shared empty
                        // collection, so nothing is added for it.
                        Collection groupItems = app.collections.EmptyLists.e;
                        switch (targetGroupType.ordinal()) {
                            case 4:
                                TaskScheduler.INSTANCE.getClass();
                                groupItems = TaskScheduler.sorter.buildShowList();
                                break;
                            case 5:
                                TaskScheduler.INSTANCE.getClass();
                                groupItems = CategoryManager.collectLeafGroups(TaskScheduler.sorter, null, 3);
                                break;
                            case 6:
                                TaskScheduler.INSTANCE.getClass();
                                groupItems = TaskScheduler.sorter.watchedNodes();
                                break;
                            case 7:
                                TaskScheduler.INSTANCE.getClass();
                                CategoryManager manager = TaskScheduler.sorter;
                                manager.getClass();
                                ArrayList metaGroups = new ArrayList();
                                groupItems = metaGroups;
                                // The condition-filtered leaf groups are copied into a fresh
                                // ArrayList.
                                Collection rawObjects = CategoryManager.collectLeafGroups(manager, new DefaultConditionFactory(17), 1);
                                metaGroups.addAll(rawObjects);
                                break;
                            case 9:
                            case 10:
                                TaskScheduler.INSTANCE.getClass();
                                CategoryManager m = TaskScheduler.sorter;
                                GroupType trackerType = context.kind;
                                m.getClass();
                                HashSet entities = CategoryManager.collectLeafGroups(m, null, 3);

                                // The ordinal is read again from context.kind, which is the same
                                // value as targetGroupType. Ordinal 9 sorts the leaf groups with
                                // ItemSortComparator(1), while ordinal 10 shuffles a copy, giving
                                // a new random order each time this runs.
                                int categoryOrdinal = trackerType.ordinal();
                                if (categoryOrdinal == 9) {
                                    Comparator namingSorter = new ItemSortComparator(1);
                                    List sortedList = ia.q_2.k0(entities, namingSorter);
                                    groupItems = ia.q_2.l0(sortedList, 250);
                                } else if (categoryOrdinal == 10) {
                                    List records = ia.q_2.r0(entities);
                                    Collections.shuffle(records);
                                    groupItems = ia.q_2.l0(records, 500);
                                }
                                break;
                            default:
                                break;
                        }

                        // The parent link is set on every computed entry before hidden filtering,
                        // so entries that are dropped afterwards still end up reparented.
                        Iterator groupIterator = groupItems.iterator();
                        while (groupIterator.hasNext()) {
                            Object obj = groupIterator.next();
                            VodNode vobj = (VodNode) obj;
                            vobj.parent = context;
                        }

                        // While fragment.updatePending is set, hidden entries are kept; otherwise
                        // sorter.isHidden removes them. The folder's own children follow the same
                        // rule below.
                        if (fragment.updatePending) {
                            List poolTarget = (List) prefixAccumulator.value;
                            poolTarget.addAll(groupItems);
                        } else {
                            List resultAccumulator = (List) prefixAccumulator.value;
                            ArrayList newlyFed = new ArrayList();
                            Iterator addIterator = groupItems.iterator();

                            while (addIterator.hasNext()) {
                                Object val = addIterator.next();
                                VodNode evaluationNode = (VodNode) val;

                                TaskScheduler.INSTANCE.getClass();
                                boolean tracked = TaskScheduler.sorter.isHidden(evaluationNode);
                                if (!tracked) {
                                    newlyFed.add(val);
                                }
                            }
                            resultAccumulator.addAll(newlyFed);
                        }
                    }
                }

                // The folder's own children are appended after any computed groups; sorting later
                // decides the final order.
                if (fragment.updatePending) {
                    List extendedTarget = (List) prefixAccumulator.value;
                    extendedTarget.addAll(list);
                } else {
                    List holding = (List) prefixAccumulator.value;
                    ArrayList bufferedList = new ArrayList();
                    Iterator checklistScanner = list.iterator();

                    while (checklistScanner.hasNext()) {
                        Object current = checklistScanner.next();
                        VodNode vRef = (VodNode) current;

                        TaskScheduler.INSTANCE.getClass();
                        boolean isManaged = TaskScheduler.sorter.isHidden(vRef);
                        if (!isManaged) {
                            bufferedList.add(current);
                        }
                    }
                    holding.addAll(bufferedList);
                }

                // XOR with true negates isEmpty, so hasItems is true when at least one entry
                // survived.
                boolean hasItems = ((Collection) prefixAccumulator.value).isEmpty() ^ true;
                if (hasItems) {
                    // This set starts empty and is handed to RefreshItemsTask; nothing is added to
                    // it here.
                    HashSet updateTargetProgressSet = new LinkedHashSet();
                    long startOffset = initialDelay.longValue();

                    Lazy _sharedHandler5 = NetworkUtils.sharedLogger;
                    // ResetList is posted before RefreshItemsTask on the same Handler, and both
                    // have no delay, so the reset runs first on that Handler's thread.
                    ResetList resetHandler = new ResetList(fragment);

                    if (startOffset <= 0) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(resetHandler);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(resetHandler, startOffset);
                    }

                    TaskScheduler.INSTANCE.getClass();
                    CategoryManager categoryManager = TaskScheduler.sorter;
                    VodNode selectedNode = categoryManager.root;
                    // Only the folder that equals the manager's root gets the special folders.
                    boolean isActiveSlot = context.equals(selectedNode);

                    // The root folder also lists the special folders
                    if (isActiveSlot) {
                        // PINNED_MODE is read as a number and cast to int. Any value from 0 up
                        // adds the continue group, while a negative one leaves it out.
                        // BLOCKED_MODE works the opposite way: only 0 adds the favourites group.
                        int pinnedCount = (int) AppSettings.PINNED_MODE.getNumber(true);

                        if (pinnedCount >= 0) {
                            List pinsTarget = (List) prefixAccumulator.value;
                            VodNode item = CategoryManager.createContinueGroup();
                            pinsTarget.add(item);
                        }

                        boolean blockStatus = (int) AppSettings.BLOCKED_MODE.getNumber(true) == 0;
                        if (blockStatus) {
                            List blockTarget = (List) prefixAccumulator.value;
                            VodNode obj = CategoryManager.createFavoriteGroup();
                            blockTarget.add(obj);
                        }

                        if (categoryManager.showRecent) {
                            List monitorTarget = (List) prefixAccumulator.value;
                            VodNode monitorNode = CategoryManager.createRecentGroup();
                            monitorTarget.add(monitorNode);
                        }

                        boolean catalogEmpty = list.isEmpty();
                        // Movies, top rated and random are added once, and only if at least one
                        // child is neither special nor owned by a playlist repository.
                        if (!catalogEmpty) {
                            Iterator childScan = list.iterator();
                            while (childScan.hasNext()) {
                                Object raw = childScan.next();
                                VodNode verified = (VodNode) raw;

                                boolean nativeType = verified.kind.special;
                                if (nativeType) {
                                    continue;
                                }
                                // A child at position 0 skips the store lookup and qualifies at
                                // once. A child at a non-zero position is skipped only if
                                // PlaylistStore maps it to a VodCatalog. For children [special,
                                // position 5 mapped to a VodCatalog, position 0], the three groups
                                // are added when the third child is reached.
                                long lid = verified.position;
                                if (lid != 0) {
                                    Object registry = PlaylistStore.getSession(verified);

                                    if (registry instanceof VodCatalog) continue;
                                }

                                List crossGroups = (List) prefixAccumulator.value;
                                TaskScheduler.INSTANCE.getClass();
                                TaskScheduler.cache.getClass();

                                VodNode allNode = CategoryManager.createMoviesGroup();
                                crossGroups.add(allNode);

                                VodNode topNode = CategoryManager.createTopRatedGroup();
                                ((List) prefixAccumulator.value).add(topNode);

                                VodNode randomNode = CategoryManager.createRandomGroup();
                                ((List) prefixAccumulator.value).add(randomNode);
                                break;
                            }
                        }
                    }

                    // Restricted entries are dropped unless restrictions are active and hiding is switched off
                    AppSettings.companion.getClass();
                    boolean filterRestricted = true;
                    if (AppSettings.Companion.hasRestrictions()) {
                        boolean hideRestricted;

                        // HIDE_RESTRICTED is cached in ActivityCloser.cachedFlag on first read.
                        // While that cache is non-null, later changes to the setting are not seen
                        // here.
                        Boolean flagValueContainer = ActivityCloser.cachedFlag;
                        if (flagValueContainer != null) {
                            hideRestricted = flagValueContainer;
                        } else {
                            hideRestricted = AppSettings.HIDE_RESTRICTED.getBoolean(true);
                            ActivityCloser.cachedFlag = hideRestricted;
                        }
                        filterRestricted = hideRestricted;
                    }

                    if (filterRestricted) {
                        boolean decoupleTrimming;
                        Iterable streamingPool = (Iterable) prefixAccumulator.value;
                        ArrayList cleanedSubset = new ArrayList();
                        Iterator poolIterator = streamingPool.iterator();

                        while (poolIterator.hasNext()) {
                            Object raw = poolIterator.next();
                            VodNode evaluator = (VodNode) raw;

                            // An entry whose adult flag is exactly Boolean.TRUE is dropped at
                            // once. A null or false flag counts as unrestricted, and so does a
                            // folder with no children.
                            Object flagVod = evaluator.adult;
                            CopyOnWriteArrayList subfolders = evaluator.children;

                            if (ObjectUtils.areEqual(flagVod, Boolean.TRUE)) {
                                continue;
                            }

                            // A folder stays only if at least one child is not restricted
                            if (!subfolders.isEmpty()) {
                                if (subfolders.isEmpty()) {
                                    decoupleTrimming = true;
                                } else {
                                    Iterator nodeSearch = subfolders.iterator();
                                    // The loop keeps going while each child is restricted. It
                                    // stops with false at the first child that is not restricted,
                                    // which keeps the folder, and ends with true when every child
                                    // is restricted, which drops it. Children [TRUE, null] keep
                                    // the folder; [TRUE, TRUE] drop it.
                                    do {
                                        if (!nodeSearch.hasNext()) {
                                            decoupleTrimming = true;
                                            break;
                                        }
                                        Object childRaw = nodeSearch.next();
                                        VodNode child = (VodNode) childRaw;
                                        decoupleTrimming = ObjectUtils.areEqual(child.adult, Boolean.TRUE);
                                    } while (decoupleTrimming);
                                }
                                if (decoupleTrimming) continue;
                            }

                            cleanedSubset.add(raw);
                        }

                        // The holder gets a new list holding the kept entries in their original
                        // order.
                        prefixAccumulator.value = new ArrayList(cleanedSubset);
                    }

                    FolderSorter sorter = fragment.navigationState;
                    VodNode currentRef = fragment.currentGroup;

                    VodNode sortSeed = currentRef != null ? currentRef : null;
                    // Sorted by the fragment's FolderSorter using the current group, which may be
                    // null. The result is copied into a new ArrayList before being stored.
                    List customSorted = sorter.sortFolders(sortSeed, (List) prefixAccumulator.value);

                    prefixAccumulator.value = new ArrayList(customSorted);

                    Lazy _sharedHandler6 = NetworkUtils.sharedLogger;
                    androidx.leanback.widget.BaseGridView targetBinder = fragment.itemList;
                    if (targetBinder == null) {
                        targetBinder = null;
                    }

                    long targetRefreshDelay = initialDelay.longValue();
                    // The grid is held only weakly, so the queued task does not keep the view
                    // reachable. A null itemList gives a WeakReference to null.
                    WeakReference weakBinder = new WeakReference(targetBinder);

                    // RefreshItemsTask receives the holder rather than its list, so it sees the
                    // value stored last above.
                    RefreshItemsTask pipeline = new RefreshItemsTask(weakBinder, progressDialog, fragment, (Set) updateTargetProgressSet, prefixAccumulator, requestedNode);

                    if (targetRefreshDelay <= 0) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(pipeline);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(pipeline, targetRefreshDelay);
                    }
                } else {
                    Lazy _sharedHandler7 = NetworkUtils.sharedLogger;
                    // With no entries, ShowNotFoundTask is posted immediately with a weak
                    // reference to the folder-name view, the progress dialog and the fragment. No
                    // ResetList is posted on this path.
                    TextView fallbackTarget = fragment.dirNameView;

                    Integer evtDelaySafety = -1;
                    long retryLoopDelay = evtDelaySafety.longValue();
                    WeakReference fallbackBinder = new WeakReference(fallbackTarget);

                    ShowNotFoundTask errorHandler = new ShowNotFoundTask(fallbackBinder, progressDialog, fragment);

                    if (retryLoopDelay <= 0) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(errorHandler);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(errorHandler, retryLoopDelay);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
