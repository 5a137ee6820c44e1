/*
 * Runs one of many small UI and playback actions as a Function0, with the action chosen by kind
 * and applied to the single target object. Each branch casts target to the type it expects, does
 * its work, and returns either Unit or a value it built, such as a colour list, view, URI, cache
 * or directory. Several branches hand their work to the main-thread Handler from NetworkUtils
 * instead of running it inline, and others persist state through ConfigRegistry. A caller must
 * pair each kind with the target type its branch casts to, or invoke throws ClassCastException.
 */
package app.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import app.util.ObjectUtils;

import player.SurfacePlayer;

import app.tasks2.ActivityDialog;
import app.tasks2.ChannelNumberSwitch;
import app.tasks2.FilterToggle;
import app.tasks2.FutureShowSheet;
import app.tasks2.ListBrowserDialog;
import app.tasks2.ModalController;
import app.tasks2.ShowChannelTask;

import cb.ResultAction;

import com.google.android.gms.internal.cast.m5_2;

import app.text.StringChecks;

import e3.MemoryCache;

import app.core.DeviceInfo;
import app.core.Serializer;
import app.core.UiHelper;

import actions.AccountGate;
import actions.ModeOwner;

import g0.ColorUtils;

import kotlin.Unit;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.channels.AppInitializer;
import app.channels.ArchiveCache;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.EpgRepository;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;

import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;

import app.playstate.CacheEntry;
import app.playstate.ConfigRegistry;
import app.playstate.ConfigLoader;
import app.playstate.EpgPayload;

import app.epg2.Epg;

import app.settings.PlayerKeys;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.search.GlobalSearchProvider;
import studio.daldefen.ottnavigator.ui.views.OutlineTextView;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

import kotlin.jvm.functions.Function0;

import app.backup.BackupMenu;
import app.backup.BackupOptions;
import app.channels.Closeables;

import app.ui.BaseActivity;
import app.ui.PipController;

import kotlin.jvm.internal.Ref.BooleanRef;

import app.model2.Channel;
import app.model2.Channel2;

import w2.ImageEngine;

import app.playback.CategoryType;
import app.playback.PlaylistStore;

import app.display.PlaybackErrorHandler;
import app.display.PlaybackState;
import app.display.PlayerStatusChecker;

import app.ui.actions.ChannelLaunchRunnable;
import app.ui.actions.MenuAction;
import app.ui.actions.OpenPickerTask;
import app.ui.actions.PlaylistFileProvider;

import app.units.UnitLabels;

public final class UiActionTask implements Function0 {
   /**
    * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value falls
    * through to the playlist file picker branch.
    */
   public final int kind;
   public final Object target;

   public UiActionTask(final int kind, final Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Builds a kind 14 task that puts the given programme at the head of the recent programmes list
    * when invoked.
    */
   public UiActionTask(final Epg receiver, final ArchiveCache cache) {
      this.kind = 14;
      this.target = receiver;
   }

   @Override
   public final Object invoke() {
      // Label table used by the hidden-string lookups in kinds 21 and the default branch.
      String[] labels = UnitLabels.labels;
      Object target = this.target;
      switch (kind) {
         case 0: {
            TextView view = (OutlineTextView) target;
            // Returns a one-colour state list made by mixing the view's default text colour with a
            // fixed colour at 0.75, so the result follows whatever text colour is set when invoke
            // runs.
            return ColorStateList.valueOf(ColorUtils.mix(0.75F, view.getTextColors().getDefaultColor(), -1073741824));
         }
         case 1: {
            PlayerLayerOverlayView view = (PlayerLayerOverlayView) target;
            AudioManager manager = view.audioManager;
            // Stream 3 is AudioManager.STREAM_MUSIC, so the bar is set to the current media
            // volume.
            int level = manager.getStreamVolume(3);
            view.volumeBar.setProgress(level);
            return Unit.INSTANCE;
         }
         case 2: {
            Function0<Unit> listener = ((SurfacePlayer) target).pendingCallback;
            // The callback is optional, and nothing happens when none is pending.
            if (listener != null) {
               listener.invoke();
            }
            return Unit.INSTANCE;
         }
         case 3: {
            ChannelNumberSwitch channelSwitch = (ChannelNumberSwitch) target;
            // Looks up the channel for the typed number within the switch's category, then shows
            // it from the main thread.
            Channel2 channel = ChannelCache.findChannel(channelSwitch.channelNumber, true, channelSwitch.category);
            // With delay -1 the task is always posted at once, never delayed.
            long delay = Integer.valueOf(-1).longValue();
            ShowChannelTask task = new ShowChannelTask(channelSwitch, channel);
            if (delay <= 0L) {
               ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
            } else {
               ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
            }
            return Unit.INSTANCE;
         }
         case 4:
            ((FutureShowSheet) target).refresh();
            return Unit.INSTANCE;
         case 5: {
            ActivityDialog dialog = ((ListBrowserDialog) target).dialog;
            dialog.dismiss();
            return Unit.INSTANCE;
         }
         case 6:
            return ((Dialog) target).findViewById(R.id.search_root_layer);
         case 7: {
            ModalController controller = ((FilterToggle) target).controller;
            // Creates an Item whose enclosing instance is the toggle's controller.
            return controller.new Item();
         }
         case 8:
            UiHelper.showInfoDialog((Activity) target, "Help with provider template");
            return Unit.INSTANCE;
         case 9: {
            ModeOwner owner = (ModeOwner) target;
            // The gate is reset before the owner applies its mode, so apply sees the cleared
            // state.
            AccountGate.reset();
            owner.apply();
            return Unit.INSTANCE;
         }
         case 10: {
            EpgRepository repository = (EpgRepository) target;
            ConcurrentHashMap<String, Channel2> channels = repository.cache.map;
            // true when at least one channel is a radio station
            boolean hasRadio = false;
            if (!channels.isEmpty()) {
               for (Map.Entry<String, Channel2> entry : channels.entrySet()) {
                  // A channel counts as radio if its type attribute is "radio" or, failing that,
                  // its category has type Radio. For example, a channel with no type attribute in
                  // a Radio category still sets hasRadio.
                  if (!ObjectUtils.areEqual(entry.getValue().getAttribute("type"), "radio")) {
                     Channel category = entry.getValue().category;
                     if ((category != null ? category.type : null) != CategoryType.Radio) {
                        continue;
                     }
                  }
                  hasRadio = true;
                  break;
               }
            }
            // refreshPending becomes false when the map is empty or no channel qualifies.
            repository.refreshPending = hasRadio;
            return Unit.INSTANCE;
         }
         case 11: {
            ChannelCache channelCache = (ChannelCache) target;
            Serializer serializer = new Serializer();
            Iterable chSettings = channelCache.channelSettings.entries();
            // only settings that differ from the defaults are stored
            ArrayList changed = new ArrayList<>();
            for (Object element : chSettings) {
               // Assumes every entry value is a ChannelInfo.
               if (!((ChannelInfo) ((LockedCache.CacheEntry) element).value).isDefault()) {
                  changed.add(element);
               }
            }
            // The map is pre-sized from the count of changed entries but never below 16.
            // LinkedHashMap keeps the cache's iteration order in the saved map.
            int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(changed));
            if (capacity < 16) {
               capacity = 16;
            }
            Map map = new LinkedHashMap<>(capacity);
            int size = changed.size();
            for (int i = 0; i < size; i++) {
               LockedCache.CacheEntry entry = (LockedCache.CacheEntry) changed.get(i);
               map.put(entry.key, ((ChannelInfo) entry.value).serialize(serializer));
            }
            // Saves only the changed entries, keyed as in the cache, so an empty map is saved when
            // every setting is at its default.
            ConfigRegistry.channelSettings.save(new CacheEntry(null, map, null, 11));
            return Unit.INSTANCE;
         }
         case 12:
            return (String) target;
         case 13: {
            Function0 action = (Function0) target;
            ParentalLock.sessionUnlocked = true;
            // Opens the parental lock for the session and sets it to expire lockTimeout
            // milliseconds from now. This happens before the wrapped action runs, so the action
            // already sees the lock open.
            ParentalLock.unlockTime = System.currentTimeMillis() + NetworkUtils.lockTimeout;
            action.invoke();
            return Unit.INSTANCE;
         }
         case 14: {
            Epg epg = (Epg) target;
            List list = Collections.singletonList(epg);
            ConfigRegistry registry = ConfigRegistry.recentPrograms;
            CacheEntry current = ConfigLoader.get(registry, null);
            EpgPayload payload;
            Iterable previous;
            // When nothing is stored yet, or the stored entry has no payload, the list starts from
            // empty.
            if (current != null && (payload = (EpgPayload) current.recent) != null) {
               previous = payload.items;
            } else {
               previous = EmptyLists.INSTANCE;
            }
            // drop the older copy of the same entry
            ArrayList others = new ArrayList<>();
            for (Object element : previous) {
               Epg item = (Epg) element;
               // Two entries count as the same programme only when key, start time, end time and
               // title all match.
               if (ObjectUtils.areEqual(item.key, epg.key) && item.startTime == epg.startTime && item.endTime == epg.endTime && ObjectUtils.areEqual(item.title, epg.title)) {
                  continue;
               }
               others.add(element);
            }
            // newest first, at most 50 entries
            List merged = ListUtils.take(ListUtils.plus(list, others), 50);
            // With 50 stored entries and a new programme, the merged list has 51 and take keeps
            // the first 50, dropping the oldest. Re-adding a stored programme moves it to the
            // front without growing the list.
            ConfigRegistry.recentPrograms.save(new CacheEntry(null, null, new EpgPayload(merged), 7));
            return Unit.INSTANCE;
         }
         case 15: {
            ContentProvider provider = (GlobalSearchProvider) target;
            Context context = provider.getContext();
            String packageName = null;
            if (context != null) {
               packageName = context.getPackageName();
            }
            // getContext is null before the provider is attached, so packageName can be passed on
            // as null along with the .search suffix.
            return m5_2.i(packageName, ".search");
         }
         case 16: {
            PlayerActivity activity = (PlayerActivity) target;
            PlaybackState session = activity.session;
            // Creates a new PipController for the activity's current session on every invoke.
            return new PipController(activity, session);
         }
         case 17: {
            StudioActivity activity = (StudioActivity) target;
            activity.refresh();
            return Unit.INSTANCE;
         }
         // Flips the shared flag, so two calls leave it as it started.
         case 18:
            ((BooleanRef) target).element ^= true;
            return Unit.INSTANCE;
         case 19: {
            BackupMenu menu = (BackupMenu) target;
            // Opens the password prompt on the menu's own activity with a fixed set of backup
            // options.
            menu.promptPasswordProtection(menu.activity, new BackupOptions(false, false, true, true, false, 51));
            return Unit.INSTANCE;
         }
         case 20: {
            Context context = ((ImageEngine.Builder) target).applicationContext;
            // Builds the memory cache from the builder's application context.
            return new MemoryCache.Builder(context).build();
         }
         case 21: {
            String remoteId = ((PlaylistStore.PlaylistEntry) target).token;
            Uri result = null;
            // A playlist entry without a token yields a null URI.
            if (remoteId != null) {
               Uri.Builder builder = UrlBuilder.Factory.create(4, Closeables.hiddenString(95399813578752L, labels), null).builder;
               builder.appendPath(Closeables.hiddenString(95434173317120L, labels));
               builder.appendPath(Closeables.hiddenString(95447058219008L, labels));
               // appendPath encodes the token as one path segment between the fixed segments, so a
               // slash in it is escaped rather than adding a level.
               builder.appendPath(remoteId);
               builder.appendPath(Closeables.hiddenString(95459943120896L, labels));
               result = builder.build();
            }
            return result;
         }
         case 22:
            ((PlayerStatusChecker) target).player.markUserActivity(false);
            return Unit.INSTANCE;
         case 23: {
            PlaybackState.PlayerSurfaces surfaces = (PlaybackState.PlayerSurfaces) target;
            Activity activity = surfaces.activity;
            View view = new SubtitleStackView(activity);
            // -1 is MATCH_PARENT on both sides, so the view covers the container. It starts GONE
            // (8) and is brought to the front so it draws above its siblings once shown.
            surfaces.container.addView(view, new FrameLayout.LayoutParams(-1, -1));
            view.setVisibility(8);
            view.bringToFront();
            return view;
         }
         case 24: {
            PlaybackErrorHandler handler = (PlaybackErrorHandler) target;
            PlayerLayerOverlayView overlay = handler.state.activity.overlayView;
            // Clears the overlay content before passing key X to the playback state.
            overlay.setContent(null);
            handler.state.handleKey(PlayerKeys.X);
            return Unit.INSTANCE;
         }
         case 25: {
            Context context = (Context) target;
            File cacheDir = context.getCacheDir();
            // getCacheDir can return null, and this branch throws rather than return null. mkdirs
            // makes sure the directory exists before it is returned.
            if (cacheDir == null) {
               throw new IllegalStateException("cacheDir == null");
            }
            cacheDir.mkdirs();
            return cacheDir;
         }
         case 26:
            ((MenuAction) target).perform();
            return Unit.INSTANCE;
         case 27: {
            Channel2 channel = (Channel2) target;
            AppInitializer.launchChannel(channel, null);
            return Unit.INSTANCE;
         }
         case 28: {
            ChannelLaunchRunnable runnable = (ChannelLaunchRunnable) target;
            // Reposts the runnable onto its own handler 50 ms later, so each invoke schedules one
            // more run.
            runnable.handler.postDelayed(runnable, 50L);
            return Unit.INSTANCE;
         }
         default: {
            PlaylistFileProvider provider = (PlaylistFileProvider) target;
            Activity activity = provider.activity;
            // On TV devices whose manufacturer does not match a stored name, ignoring case, a
            // check_faq message is shown first.
            if (DeviceInfo.isTv()) {
               String manufacturer = Build.MANUFACTURER;
               Closeables.hiddenString(112034221916160L, labels);
               if (!StringChecks.equals(manufacturer, Closeables.hiddenString(112090056491008L, labels), true)) {
                  String message = BaseApplication.AppAccess.get().getString(R.string.check_faq);
                  Closeables.hiddenString(112124416229376L, labels);
                  UiHelper.showMessage(activity, message, 1000);
               }
            }
            if (activity instanceof BaseActivity) {
               // On a BaseActivity, a ResultAction for this provider is registered under request
               // code 1014 before the picker opens, so the result has a handler when it arrives.
               ResultAction resultAction = new ResultAction(10, provider);
               ((BaseActivity) activity).resultHandlers.put(1014, resultAction);
            }
            // The picker opens 250 ms later on the main Handler, after the message and the result
            // registration above.
            long delay = Integer.valueOf(250).longValue();
            OpenPickerTask task = new OpenPickerTask(provider);
            if (delay <= 0L) {
               ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
            } else {
               ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
            }
            return Unit.INSTANCE;
         }
      }
   }

}
