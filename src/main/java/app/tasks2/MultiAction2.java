/*
 * Holds a kind code and a target object and, when called, runs the action for that kind, casting
 * the target and argument to whatever that branch needs. The one-argument invoke covers kinds 0 to
 * 13, plus a default branch that imports a provider playlist from a parameter map; run and
 * onResult only forward to it. The no-argument invoke acts only for kind 21, reading the current
 * programme from a playback state and handing it to the stored argument. A mismatched pairing of
 * kind and objects fails with a ClassCastException, which reaches the caller unchanged.
 */
package app.tasks2;

import app.browse.SearchPanel;

import android.os.Handler;
import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import appnovatica.tv.R;
import app.serial.StringUtils;
import org.msgpack.core.MessagePacker;
import app.collections.ListUtils;
import app.text.NumberParser;
import app.text.StringChecks;
import app.iptv.PrefixFilter;
import app.core.ActionInvoker;
import app.core.EntryIds;
import app.core.TimeFormats;
import app.core.UiHelper;
import kotlin.Unit;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.core2.ValuePacker;
import app.settings.AppSettings;
import app.settings.MenuState;
import app.folder.SourceBase;
import app.folder.VodNode;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;
import app.functions.Callback;
import kotlin.jvm.functions.Function2;
import app.backup.BackupMenu;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.display.PlayerStatusChecker;
import app.ui.actions.VodFragment;
import app.units.UnitLabels;
import app.providers.menu.ProviderMenu;
import app.providers.menu.ProviderMenu.Step1;
import app.providers.menu.ProviderMenu.Step2;
import app.providers.menu.ProviderMenu.Step3;

// Shared one-argument callback; the kind selects which action runs on the target.
public final class MultiAction2 implements Callback, kotlin.jvm.functions.Function0 {
   /**
    * Set at construction and never changed; it picks the switch branch in both invoke forms.
    */
   public final int kind;
   public final Object target;

   /**
    * Leaves argument null, so this form suits only the one-argument kinds; kind 21 needs the
    * three-argument constructor.
    */
   public MultiAction2(int kind, Object delegate) {
      this.kind = kind;
      this.target = delegate;
      this.argument = null;
   }

   /** The argument that the no-argument form hands on (kind 21: the callback of the programme). */
   public final Object argument;

   public MultiAction2(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * The no-argument form, run on the scheduler: kind 21 hands the programme that the playback
    * shows now to the callback.
    */
   @Override
   public final Object invoke() {
      // Every kind other than 21 does nothing here and returns Unit.
      if (this.kind == 21) {
         app.epg2.Epg current = ((app.display.PlaybackState) this.target).getCurrentEvent(false);
         ((ua.l_2) this.argument).a(current);
      }
      return Unit.INSTANCE;
   }

   /** invoke under the name that the player's status check calls with the minutes left (kind 12). */
   public final Object run(int minutes) {
      // Boxes the minutes so that case 12 can unbox them as an Integer.
      return invoke(Integer.valueOf(minutes));
   }

   /** invoke under the name that the response handlers call with their parsed result. */
   public final Object onResult(Object result) {
      return invoke(result);
   }

   @Override
   public final Object invoke(Object arg) {
       // Any exception from a branch, including a ClassCastException from a mismatched target or
       // argument, is caught below and rethrown as the same object.
       try {
      int kind = this.kind;
      String[] mask = UnitLabels.labels;
      // Stays 0, so case 6 falls to false whenever its two comparisons do not both hold.
      int flag = 0;
      // Stays null unless case 2 has an activity, so case 2 returns null when the activity is
      // null.
      Object target = null;
      Object raw = this.target;
      switch(kind) {
         case 0:
            ListBrowserDialog list = (ListBrowserDialog)raw;
            Channel2 ch = (Channel2)arg;
            ActivityDialog dlg = list.dialog;
            // The dialog is dismissed before the chosen channel is passed on, and the onDismissed
            // listener may be absent.
            dlg.dismiss();
            Callback<Channel2, Unit> cb = list.onDismissed;
            if (cb != null) {
               cb.invoke(ch);
            }

            return Unit.INSTANCE;
         case 1:
            ManualSeekDialog seek = (ManualSeekDialog)raw;
            MenuState menuState = (MenuState)arg;
            // Rereads the seek step from AppSettings before the labels are redrawn with it.
            seek.stepSeconds = AppSettings.seekStep.intValue();
            seek.updateLabels();
            return Unit.INSTANCE;
         case 2:
            MainActivity2 activity = (MainActivity2)arg;
            if (activity != null) {
               VodFragment frag = new VodFragment();
               // The node is set on the fragment before showScreen shows it under the name vod.
               frag.pendingGroup = (VodNode)raw;
               activity.showScreen("vod", frag, false, new StringUtils());
               target = Unit.INSTANCE;
            }

            return target;
         case 3:
            SearchPanel panel = (SearchPanel)raw;
            // Returns true when the presenter does not accept the argument.
            return !panel.presenter.accepts(arg);
         case 4:
            DefaultConditionFactory factory = (DefaultConditionFactory)raw;
            // Boolean.parseBoolean gives true only for the text true in any letter case; anything
            // else, null included, gives false.
            factory.apply(Boolean.parseBoolean((String)arg));
            return Unit.INSTANCE;
         case 5:
            HashSet names = (HashSet)raw;
            // True for a name not yet in the set; the set itself is left unchanged.
            return !names.contains((String)arg);
         case 6:
            SourceBase source = (SourceBase)raw;
            VodNode second = (VodNode)arg;
            // True only when the node's index equals the source type and its position equals the
            // source priority; otherwise false, since flag is 0.
            return second.index == source.getType() && second.position == source.getPriority() ? true : flag != 0;
         case 7:
            ActionInvoker action = (ActionInvoker)raw;
            Map fields = (Map)arg;
            Closeables.hiddenString(139784005615616L, mask);
            // The first value is read under a key from Closeables.hiddenString and passed through
            // StringUtils.emptyToNull; the action runs only when that result is non-null, with the
            // second value as its other argument.
            String first = StringUtils.emptyToNull((String)fields.get(Closeables.hiddenString(139792595550208L, mask)));
            if (first != null) {
               action.invoke(first, StringUtils.emptyToNull((String)fields.get(Closeables.hiddenString(139805480452096L, mask))));
            }

            return Unit.INSTANCE;
         case 8:
            SparseIntArray classCount = (SparseIntArray)raw;
            int category = ((Channel2)arg).groupId;
            // Counts channels per groupId: a group not yet seen starts from 0, so three channels
            // in group 5 leave 5 mapped to 3.
            classCount.put(category, classCount.get(category, 0) + 1);
            return Unit.INSTANCE;
         case 9:
            Function2 callback = (Function2)raw;
            String text = (String)arg;
            // Hours may be in -12..12, minutes in 0..59; anything else counts as 0.
            Integer hoursValue = NumberParser.parseIntOrNull(10, StringChecks.trim(StringChecks.substringBefore(text, ":")).toString());
            int hours = 0;
            if (hoursValue != null && -12 <= hoursValue && hoursValue < 13) {
               hours = hoursValue;
            }

            Integer minutesValue = NumberParser.parseIntOrNull(10, StringChecks.trim(StringChecks.substringAfter(text, ":")).toString());
            int minutes = 0;
            if (minutesValue != null && minutesValue >= 0 && minutesValue < 60) {
               minutes = minutesValue;
            }

            // Example: 3:45 gives hours 3 and minutes 45; 14:10 gives hours 0, because 14 is
            // outside the range, and minutes 10. The callback always gets two ints, never null.
            callback.invoke(hours, minutes);
            return Unit.INSTANCE;
         case 10:
            MenuState argMenuState = (MenuState)raw;
            String path = (String)arg;
            Closeables.hiddenString(196915660587008L, mask);
            // Opens the restore menu for the given path with the menu state's activity and confirm
            // callback.
            new BackupMenu(argMenuState.activity, path, argMenuState.onConfirm, 2).showRestoreMenu(false);
            return Unit.INSTANCE;
         case 11:
            HashMap hasher = (HashMap)raw;
            ValuePacker valuePacker = (ValuePacker)arg;
            MessagePacker backer = valuePacker.packer;
            // An empty map is written as a msgpack nil, so a reader sees nil rather than a map of
            // size 0.
            if (hasher.isEmpty()) {
               backer.packNil();
            } else {
               backer.packMapHeader(hasher.size());

               // The header count matches the pairs written because both come from the same map;
               // each value is cast to Integer, so a non-integer value throws after the header and
               // earlier pairs are already packed.
               for(Map.Entry pair : (Set<Map.Entry>)hasher.entrySet()) {
                  String key = (String)pair.getKey();
                  Object value = pair.getValue();
                  backer.packString(key);
                  valuePacker.packInt((Integer)value);
               }
            }

            return Unit.INSTANCE;
         case 12:
            PlayerActivity player = ((PlayerStatusChecker)raw).activity;
            int minutesLeft = (Integer)arg;
            // The cancel hint depends on touch mode: touch sessions get the touch text, others the
            // press text.
            int cancelHint = UiHelper.isTouchModeSession(null) ? R.string.player_touch_to_cancel
                    : R.string.player_press_to_cancel;
            String cancelText = BaseApplication.AppAccess.get().getString(cancelHint);
            // Example: with 5 minutes left the text is the warning, a space, the formatted 5
            // minutes, a period and a space, then the cancel hint.
            UiHelper.showMessage(player,
                    ListUtils.concat(BaseApplication.AppAccess.get().getString(R.string.player_warn_turn_off), " ",
                    TimeFormats.formatMinutesLeft(minutesLeft, player.getResources()), ". ", cancelText), null);
            return Unit.INSTANCE;
         case 13:
            VodNode vodNode = (VodNode)raw;
            BottomSheet.Item item = (BottomSheet.Item)arg;
            // The item is shown checked when the node is absent from TaskScheduler.sorter.
            item.setChecked(!TaskScheduler.sorter.contains(vodNode));
            return Unit.INSTANCE;
         default:
            ProviderMenu menu = (ProviderMenu)raw;
            Map params = (Map)arg;
            // The delay is -1, so each dly <= 0 check below posts its step at once.
            Number delay = (long)-1;
            Unit x;
            // A null map goes straight to Step1 on the handler from NetworkUtils.sharedLogger,
            // with no provider lookup.
            if (params == null) {
               long dly = delay.longValue();
               Step1 t = new Step1(menu);
               if (dly <= 0L) {
                  ((Handler)NetworkUtils.sharedLogger.getValue()).post(t);
               } else {
                  ((Handler)NetworkUtils.sharedLogger.getValue()).postDelayed(t, dly);
               }

               x = Unit.INSTANCE;
            } else {
               String provideridx = StringUtils.emptyToNull((String)params.get(Closeables.hiddenString(126783139610624L, mask)));
               // When the provider index is present, listeners are run with a PrefixFilter built
               // from it, the number 8 and the action index, which may be null.
               if (provideridx != null) {
                  String provideractionIndex = StringUtils.emptyToNull((String)params.get(Closeables.hiddenString(126813204381696L, mask)));
                  PlaybackEvents.runOnListeners(new PrefixFilter(provideridx, 8, provideractionIndex));
               }

               String providerName = StringUtils.emptyToNull((String)params.get(Closeables.hiddenString(126838974185472L, mask)));
               if (providerName != null) {
                  Provider provider = PlaylistStore.findProvider(providerName);
                  // An unknown provider name posts Step2 and returns at once, so no entry is
                  // built.
                  if (provider == null) {
                     long dly = delay.longValue();
                     Step2 t = new Step2(menu);
                     if (dly <= 0L) {
                        ((Handler)NetworkUtils.sharedLogger.getValue()).post(t);
                     } else {
                        ((Handler)NetworkUtils.sharedLogger.getValue()).postDelayed(t, dly);
                     }

                     return Unit.INSTANCE;
                  }

                  PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry(provider.id, provider.getDisplayName(), provider);
                  // The id is computed from the entry right after construction, before title, url,
                  // login and password are set from the map.
                  entry.id = EntryIds.makeId(entry, null, null, 14);
                  entry.title = StringUtils.emptyToNull((String)params.get(Closeables.hiddenString(126864743989248L, mask)));
                  entry.url = StringUtils.emptyToNull((String)params.get(Closeables.hiddenString(126886218825728L, mask)));
                  entry.login = StringUtils.emptyToNull((String)params.get(Closeables.hiddenString(126916283596800L, mask)));
                  entry.password = StringUtils.emptyToNull((String)params.get(Closeables.hiddenString(126942053400576L, mask)));
                  // The entry is enabled before Step3 receives it along with the provider and
                  // menu.
                  entry.enabled = true;
                  long dly = delay.longValue();
                  Step3 t = new Step3(entry, provider, menu);
                  if (dly <= 0L) {
                     ((Handler)NetworkUtils.sharedLogger.getValue()).post(t);
                  } else {
                     ((Handler)NetworkUtils.sharedLogger.getValue()).postDelayed(t, dly);
                  }
               }

               // A map without a provider name still returns Unit after the optional listener
               // step.
               x = Unit.INSTANCE;
            }

            return x;
      }
       } catch (Throwable thrown) {
           // sneakyThrow itself throws, so this throw never runs; the original throwable reaches
           // the caller with its own type and stack trace.
           throw sneakyThrow(thrown);
       }
   }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown as it is, whether checked or not.
        throw (T) thrown;
    }
}
