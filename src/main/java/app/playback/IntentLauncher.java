/*
 * Hands a media URI to an external app. launch picks one LaunchTarget from the lazily built list
 * in targets: a fixed target when the request asks for a new task, or else the player chosen in
 * settings, falling back to the list's first entry. When the setting holds one particular value,
 * launch copies the URI to the clipboard instead. Each target delegates to a BaseLauncher, whose
 * launch runs createIntent, attaches the URI and type, lets addExtras add subclass extras, grants
 * read permission and starts the activity. ChooserLauncher and ViewLauncher instead build their
 * own intents and ignore the target.
 */
package app.playback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import appnovatica.tv.R;

import app.actions.DefaultsProvider9;
import app.lang.Lazy;
import app.channels.Closeables;
import app.util.ObjectUtils;
import app.collections.ListUtils;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.units.UnitLabels;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import java.util.List;
import java.util.NoSuchElementException;

public class IntentLauncher {
   /**
    * Built on first access. launch treats its value as an ordered list of LaunchTarget, and the
    * first element is the fallback player.
    */
   public static final Lazy targets = new Lazy<>(new DefaultsProvider9(20));

   /**
    * Returns whether an app was started. A request with no uri returns false and does nothing.
    * source picks which of three labels is logged: one for 0, one for 1 and one for any other
    * value. A target whose title matches the setting but whose launcher returns false does not end
    * the search: later targets with the same title are tried, then the fallback.
    */
   public static boolean launch(LaunchRequest request, int source) {
      Activity activity = request.activity;
      String[] labels = UnitLabels.labels;
      Closeables.hiddenString(36270998814720L, labels);
      if (request.uri != null) {
         boolean newTask = request.newTask;
         Lazy launchTargets = targets;
         // New-task requests bypass the user's setting and go to one target found by title. Its
         // launcher's result is returned as is, and NoSuchElementException is thrown if no target
         // has that title.
         if (newTask) {
            for (LaunchTarget target : (Iterable<LaunchTarget>) launchTargets.getValue()) {
               if (ObjectUtils.areEqual(target.title, Closeables.hiddenString(36296768618496L, labels))) {
                  return target.launcher.launch(target, request);
               }
            }
            throw new NoSuchElementException(Closeables.hiddenString(36331128356864L, labels));
         }

         // The player chosen in settings. Null skips straight to the fallback below.
         String selected = Settings2.externalPlayer.get(true);
         // One stored value means no player should start. That case goes to the clipboard branch,
         // and launch returns false.
         if (!ObjectUtils.areEqual(selected, Closeables.hiddenString(36567351558144L, labels))) {
            if (selected != null) {
               for (LaunchTarget target : (List<LaunchTarget>) launchTargets.getValue()) {
                  // Short-circuit && means launch is called only on targets whose title matches.
                  if (selected.equals(target.title) && target.launcher.launch(target, request)) {
                     String title = target.title;
                     // Example: source 1 selects the second label, and source 5 selects the third.
                     String sourceName = source != 0
                           ? source != 1 ? Closeables.hiddenString(200785426120704L, labels) : Closeables.hiddenString(200751066382336L, labels)
                           : Closeables.hiddenString(200729591545856L, labels);
                     // Logged only after a successful start of the selected player, never on the
                     // fallback path.
                     EventLog.logEvent(Closeables.hiddenString(200811195924480L, labels), Closeables.hiddenString(200884210368512L, labels), title,
                           Closeables.hiddenString(200914275139584L, labels), Closeables.hiddenString(200957224812544L, labels),
                           Closeables.hiddenString(200987289583616L, labels), sourceName);
                     EventLog.logMessage(Closeables.hiddenString(201008764420096L, labels).concat(sourceName));
                     return true;
                  }
               }
            }

            // Fall back to the first known target
            LaunchTarget fallback = (LaunchTarget) ListUtils.first((List) launchTargets.getValue());
            // Reached when the setting is null, names no known target, or every matching launcher
            // failed. For example, if the selected player throws ActivityNotFoundException, it
            // returns false, and then the first target in the list is tried with the same request.
            return fallback.launcher.launch(fallback, request);
         }

         // The clip label is request.extra when present, otherwise a fixed string. Nothing is
         // copied or shown when copying is disabled or the clipboard service is unavailable.
         if (!StudioCache.clipboardDisabled) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Closeables.hiddenString(36588826394624L, labels));
            if (clipboard != null) {
               String extra = request.extra;
               clipboard.setPrimaryClip(ClipData.newRawUri(extra == null ? Closeables.hiddenString(36631776067584L, labels) : extra, request.uri));
               String message = BaseApplication.AppAccess.get().getString(R.string.copied_clipboard);
               Closeables.hiddenString(36666135805952L, labels);
               UiHelper.showMessage(activity, message, null);
            }
         }
      }

      return false;
   }

   /**
    * Ignores the target and lets the system show an app picker for the URI.
    */
   public static final class ChooserLauncher extends BaseLauncher {
      @Override
      public final boolean launch(LaunchTarget target, LaunchRequest request) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(37529424232448L, labels);
         Closeables.hiddenString(37559489003520L, labels);

         try {
            Intent intent = new Intent(Closeables.hiddenString(37585258807296L, labels));
            intent.setDataAndTypeAndNormalize(request.uri, Closeables.hiddenString(37701222924288L, labels));
            // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
            // read a content URI.
            intent.addFlags(1);
            request.activity.startActivity(Intent.createChooser(intent, null));
            return true;
         } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return false;
         }
      }
   }

   /**
    * Ignores the target and starts whichever app the system resolves for the URI, without a
    * picker.
    */
   public static final class ViewLauncher extends BaseLauncher {
      @Override
      public final boolean launch(LaunchTarget target, LaunchRequest request) {
         Activity activity = request.activity;
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(97405563305984L, labels);
         Closeables.hiddenString(97435628077056L, labels);

         try {
            Intent intent = new Intent(Closeables.hiddenString(97461397880832L, labels));
            intent.setDataAndTypeAndNormalize(request.uri, Closeables.hiddenString(97577361997824L, labels));
            intent.addFlags(1);
            activity.startActivity(intent);
            return true;
         } catch (ActivityNotFoundException e) {
            String message = BaseApplication.AppAccess.get().getString(R.string.not_supported_by_device);
            Closeables.hiddenString(97616016703488L, labels);
            UiHelper.showMessage(activity, message, null);
         } catch (Exception e) {
            NetworkUtils.reportException(e, null);
         }
         return false;
      }
   }

   public static class BaseLauncher {
      /**
       * Starts the intent with request code 1004, so any result returns to the activity with that
       * code. If the explicit component throws SecurityException, the component is cleared and the
       * start is retried once. The retry cannot recurse further because the component is then
       * null, and any package set by createIntent still narrows resolution. Other exceptions
       * propagate to launch.
       */
      public static boolean startSafely(Intent intent, LaunchRequest request) {
         try {
            request.activity.startActivityForResult(intent, 1004);
         } catch (SecurityException e) {
            // Retry without the explicit component if the target refused access
            if (intent.getComponent() != null) {
               intent.setComponent(null);
               return startSafely(intent, request);
            }
         }
         return true;
      }

      /**
       * Base intent for every target. With a null or empty packageName no package is set, so the
       * system may resolve any matching app.
       */
      public Intent createIntent(LaunchTarget target) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(96722663505920L, labels);
         Intent intent = new Intent(Closeables.hiddenString(96752728276992L, labels));
         String packageName = target.packageName;
         if (StringUtils.emptyToNull(packageName) != null) {
            intent.setPackage(packageName);
         }

         return intent;
      }

      /**
       * Hook called by launch after data and type are set. The base version puts nothing into the
       * intent, and subclasses override it to add extras.
       */
      public void addExtras(Intent intent, LaunchRequest request) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(96868692393984L, labels);
         Closeables.hiddenString(96898757165056L, labels);
         Closeables.hiddenString(96928821936128L, labels);
      }

      /**
       * Template for starting a target: createIntent, then setDataAndTypeAndNormalize (which also
       * lower-cases the scheme and MIME type), then addExtras, the read-permission flag and
       * startSafely. ActivityNotFoundException shows a not-supported message. Any other exception,
       * including one thrown by a subclass hook, is reported. Both return false.
       */
      public boolean launch(LaunchTarget target, LaunchRequest request) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(96370476187648L, labels);
         Closeables.hiddenString(96400540958720L, labels);

         try {
            Intent intent = this.createIntent(target);
            Closeables.hiddenString(96495030239232L, labels);
            Closeables.hiddenString(96525095010304L, labels);
            intent.setDataAndTypeAndNormalize(request.uri, Closeables.hiddenString(96550864814080L, labels));
            Closeables.hiddenString(96585224552448L, labels);
            this.addExtras(intent, request);
            intent.addFlags(1);
            return startSafely(intent, request);
         } catch (ActivityNotFoundException e) {
            Activity activity = request.activity;
            String message = BaseApplication.AppAccess.get().getString(R.string.not_supported_by_device);
            Closeables.hiddenString(96430605729792L, labels);
            UiHelper.showMessage(activity, message, null);
         } catch (Exception e) {
            NetworkUtils.reportException(e, null);
         }
         return false;
      }
   }

   /**
    * Adds request.extra under one key when it is non-null. On every launch it also adds a boolean
    * true and the integer 6 under two fixed keys.
    */
   public static final class ExtrasLauncher extends IntentLauncher.BaseLauncher {
      @Override
      public final void addExtras(Intent intent, LaunchRequest request) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(96954591739904L, labels);
         Closeables.hiddenString(96984656510976L, labels);
         Closeables.hiddenString(97014721282048L, labels);
         if (request.extra != null) {
            intent.putExtra(Closeables.hiddenString(97040491085824L, labels), request.extra);
         }

         intent.putExtra(Closeables.hiddenString(97066260889600L, labels), true);
         intent.putExtra(Closeables.hiddenString(97126390431744L, labels), 6);
      }
   }

   /**
    * Describes one launch: the activity to start from and whether a new-task target is wanted,
    * plus a uri and extra filled in after construction. launch returns false while uri is still
    * null.
    */
   public static final class LaunchRequest {
      public final Activity activity;
      public String extra;
      public final boolean newTask;
      public Uri uri;

      public LaunchRequest(Activity activity, boolean newTask) {
         Closeables.hiddenString(37735582662656L, UnitLabels.labels);
         this.activity = activity;
         this.newTask = newTask;
      }

      /**
       * A null or empty value leaves uri unchanged, so an earlier uri survives a later empty call.
       */
      public final void setUri(String value) {
         String trimmed = StringUtils.emptyToNull(value);
         if (trimmed != null) {
            Lazy logger = NetworkUtils.sharedLogger;
            Closeables.hiddenString(37774237368320L);
            this.uri = Uri.parse(trimmed);
         }
      }
   }

   /**
    * Adds request.extra under a single key when it is non-null; otherwise the intent carries no
    * extras.
    */
   public static final class TitleExtraLauncher extends IntentLauncher.BaseLauncher {
      @Override
      public final void addExtras(Intent intent, LaunchRequest request) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(98595269246976L, labels);
         Closeables.hiddenString(98625334018048L, labels);
         Closeables.hiddenString(98655398789120L, labels);
         if (request.extra != null) {
            intent.putExtra(Closeables.hiddenString(98681168592896L, labels), request.extra);
         }
      }
   }

   /**
    * Addresses a fixed activity class inside the target's package.
    */
   public static final class ComponentLauncher extends IntentLauncher.BaseLauncher {
      @Override
      public final Intent createIntent(LaunchTarget target) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(99437082836992L, labels);
         Intent intent = super.createIntent(target);
         // ComponentName throws NullPointerException for a null package name. launch catches and
         // reports it, so a target without a package fails here. If the start throws
         // SecurityException, startSafely clears this component and retries.
         intent.setComponent(new ComponentName(target.packageName, Closeables.hiddenString(99467147608064L, labels)));
         return intent;
      }

      @Override
      public final void addExtras(Intent intent, LaunchRequest request) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(99669011070976L, labels);
         Closeables.hiddenString(99699075842048L, labels);
         Closeables.hiddenString(99729140613120L, labels);
         if (request.extra != null) {
            intent.putExtra(Closeables.hiddenString(99754910416896L, labels), request.extra);
         }
      }
   }

   /**
    * Same shape as TitleExtraLauncher, but request.extra goes under its own key.
    */
   public static final class DataExtraLauncher extends IntentLauncher.BaseLauncher {
      @Override
      public final void addExtras(Intent intent, LaunchRequest request) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(97177930039296L, labels);
         Closeables.hiddenString(97207994810368L, labels);
         Closeables.hiddenString(97238059581440L, labels);
         if (request.extra != null) {
            intent.putExtra(Closeables.hiddenString(97263829385216L, labels), request.extra);
         }
      }
   }

   /**
    * title is matched both against the settings value and in the new-task lookup. packageName may
    * be empty, and the base createIntent then sets no package.
    */
   public static final class LaunchTarget {
      public final BaseLauncher launcher;
      public final String packageName;
      public final String title;

      public LaunchTarget(String title, String packageName, BaseLauncher launcher) {
         String[] labels = UnitLabels.labels;
         Closeables.hiddenString(97306779058176L, labels);
         Closeables.hiddenString(97319663960064L, labels);
         Closeables.hiddenString(97366908600320L, labels);
         this.title = title;
         this.packageName = packageName;
         this.launcher = launcher;
      }
   }
}
