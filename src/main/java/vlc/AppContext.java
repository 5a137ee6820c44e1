/*
 * Holds the one LibVLC instance the app shares and creates it on demand. initVlc checks the
 * enabled setting, reuses an existing instance, and otherwise loads the native libraries listed in
 * libraryNames. It then builds an option list from the mode and caching value, and publishes the
 * new instance to vlc before passing it to the callback. getVersion reads the library version once
 * an instance exists and caches it. Option and message strings come from Closeables.hiddenString
 * lookups in UnitLabels.labels.
 */
package vlc;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.functions.Callback;
import app.lang.Lazy;
import app.core3.DefaultValueProvider;
import app.tasks.ConfigValueSupplier;
import app.units.UnitLabels;

public final class AppContext {
   /**
    * volatile so that an instance set by initVlc is seen by other threads; it stays null until a
    * load succeeds.
    */
   public static volatile org.videolan.libvlc.LibVLC vlc;
   /**
    * Cached LibVLC version, null until the first successful read.
    */
   public static String version;
   /**
    * Native library names that initVlc loads in list order.
    */
   public static final Lazy libraryNames = new Lazy<>(new DefaultValueProvider(2));
   public static final boolean supported = true;
   /**
    * Boolean produced by ConfigValueSupplier(26) and read by isEnabled.
    */
   public static final Lazy enabled = new Lazy<>(new ConfigValueSupplier(26));

   public static String getVersion() {
      String str = version;
      if (str != null) {
         return str;
      }
      org.videolan.libvlc.LibVLC libVLC = vlc;
      // Before LibVLC exists, a fixed label is returned and nothing is cached, so a later call can
      // still pick up the real version.
      if (libVLC == null) {
         return Closeables.hiddenString(2357937045504L, UnitLabels.labels);
      }
      try {
         String version2 = org.videolan.libvlc.LibVLC.version();
         version = version2;
         return version2;
      } catch (Exception e) {
         Lazy lazyValue = NetworkUtils.sharedLogger;
         Closeables.hiddenString(2392296783872L);
         return null;
      }
   }

   /** The background thread that LibVLC calls are handed to; started on first use. */
   public static final Lazy vlcThread = new Lazy<>(new kotlin.jvm.functions.Function0<android.os.HandlerThread>() {
      @Override
      public android.os.HandlerThread invoke() {
         android.os.HandlerThread thread = new android.os.HandlerThread("vlc");
         thread.start();
         return thread;
      }
   });

   /** The LibVLC version for the user agent; see getVersion. */
   public static String libVersion() {
      return getVersion();
   }

   public static boolean isEnabled() {
      return ((Boolean) enabled.getValue()).booleanValue();
   }

   public static void initVlc(android.content.Context context, int i, int i2, Callback callback) {
      String[] strings = UnitLabels.labels;
      Closeables.hiddenString(0L, strings);
      Closeables.hiddenString(34359738368L, strings);
      // When disabled, a short toast (length 0) is shown and the callback is never called.
      if (!isEnabled()) {
         android.widget.Toast.makeText(context, Closeables.hiddenString(47244640256L, strings), 0).show();
         return;
      }
      org.videolan.libvlc.LibVLC libVLC = vlc;
      // An existing instance is handed over at once, with no libraries loaded and no options
      // built.
      if (libVLC != null) {
         callback.invoke(libVLC);
         return;
      }
      try {
         // If any library fails to load, a long toast is shown and the method returns without
         // creating an instance; libraries loaded before the failure stay loaded.
         for (String str : (Iterable<String>) libraryNames.getValue()) {
            System.loadLibrary(str);
         }
      } catch (UnsatisfiedLinkError unused) {
         Lazy lazyValue = NetworkUtils.sharedLogger;
         Closeables.hiddenString(2340757176320L);
         Closeables.hiddenString(210453397504L);
         android.widget.Toast.makeText(context, Closeables.hiddenString(227633266688L, strings), 1).show();
         return;
      }
      Lazy lazyValue = NetworkUtils.sharedLogger;
      Closeables.hiddenString(352187318272L);
      java.util.ArrayList arrayList = new java.util.ArrayList();
      arrayList.add(Closeables.hiddenString(493921239040L, strings));
      arrayList.add(Closeables.hiddenString(562640715776L, strings));
      arrayList.add(Closeables.hiddenString(652835028992L, strings));
      arrayList.add(Closeables.hiddenString(725849473024L, strings));
      // Extra options depend on the selected mode
      if (i == 1) {
         Closeables.hiddenString(824633720832L);
         arrayList.add(Closeables.hiddenString(841813590016L, strings));
         arrayList.add(Closeables.hiddenString(953482739712L, strings));
         arrayList.add(Closeables.hiddenString(1060856922112L, strings));
         arrayList.add(Closeables.hiddenString(1069446856704L, strings));
         arrayList.add(Closeables.hiddenString(1146756268032L, strings));
      } else if (i != 2) {
         if (i != 3) {
            Closeables.hiddenString(1864015806464L);
            arrayList.add(Closeables.hiddenString(1881195675648L, strings));
            arrayList.add(Closeables.hiddenString(1988569858048L, strings));
            arrayList.add(Closeables.hiddenString(1997159792640L, strings));
            arrayList.add(Closeables.hiddenString(2074469203968L, strings));
         } else {
            Closeables.hiddenString(1576252997632L);
            arrayList.add(Closeables.hiddenString(1593432866816L, strings));
            arrayList.add(Closeables.hiddenString(1700807049216L, strings));
            arrayList.add(Closeables.hiddenString(1756641624064L, strings));
            arrayList.add(Closeables.hiddenString(1765231558656L, strings));
            arrayList.add(Closeables.hiddenString(1842540969984L, strings));
         }
      } else {
         Closeables.hiddenString(1168231104512L);
         arrayList.add(Closeables.hiddenString(1185410973696L, strings));
         arrayList.add(Closeables.hiddenString(1297080123392L, strings));
         arrayList.add(Closeables.hiddenString(1352914698240L, strings));
         arrayList.add(Closeables.hiddenString(1361504632832L, strings));
         arrayList.add(Closeables.hiddenString(1468878815232L, strings));
         arrayList.add(Closeables.hiddenString(1477468749824L, strings));
         arrayList.add(Closeables.hiddenString(1554778161152L, strings));
      }
      arrayList.add(Closeables.hiddenString(2095944040448L, strings));
      arrayList.add(Closeables.hiddenString(2143188680704L, strings));
      arrayList.add(Closeables.hiddenString(2211908157440L, strings));
      // getDir with mode 0 (MODE_PRIVATE) gives an app-private directory, created if needed, and
      // the absolute path of a file inside it is added as the next option.
      java.io.File file = new java.io.File(context.getDir(Closeables.hiddenString(2280627634176L, strings), 0), Closeables.hiddenString(2319282339840L, strings));
      arrayList.add(file.getAbsolutePath());
      // i2 is LibVLC's network cache size in milliseconds, so 1500 gives "--network-caching=1500".
      arrayList.add("--network-caching=" + i2);
      org.videolan.libvlc.LibVLC libVLC2 = new org.videolan.libvlc.LibVLC(context, arrayList);
      // When the new instance reports loaded as false, a long toast is shown, vlc stays null and
      // the callback is not called.
      if (!libVLC2.loaded) {
         android.widget.Toast.makeText(context, Closeables.hiddenString(369367187456L, strings), 1).show();
      } else {
         // The instance is published before the callback runs, so code called from the callback
         // and any later initVlc call see it.
         vlc = libVLC2;
         callback.invoke(libVLC2);
      }
   }
}
