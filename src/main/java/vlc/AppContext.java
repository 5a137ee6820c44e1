package vlc;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import functions.Callback;
import lang.LazyValue;
import app.core3.DefaultValueProvider;
import app.tasks.ConfigValueSupplier;
import app.units.TraceLog;

/**
 * Holds one process-wide LibVLC instance. initVlc creates it and later calls reuse it.
 */
public final class AppContext {
   public static volatile org.videolan.libvlc.LibVLC vlc;
   public static String version;
   public static final LazyValue libraryNames = new LazyValue<>(new DefaultValueProvider(2));
   public static final boolean supported = true;
   public static final LazyValue enabled = new LazyValue<>(new ConfigValueSupplier(26));

   /**
    * The version is cached only after LibVLC.version() succeeds. With no instance, a fixed string
    * is returned and nothing is cached. On failure the call logs and returns null, so the next
    * call tries again.
    */
   public static String getVersion() {
      String str = version;
      if (str != null) {
         return str;
      }
      org.videolan.libvlc.LibVLC libVLC = vlc;
      if (libVLC == null) {
         return Closeables.unscrambleString(2357937045504L, TraceLog.strings);
      }
      try {
         String version2 = org.videolan.libvlc.LibVLC.version();
         version = version2;
         return version2;
      } catch (Exception e) {
         LazyValue lazyValue = NetworkUtils.lazyValue;
         TraceLog.trace(2392296783872L);
         return null;
      }
   }

   public static boolean isEnabled() {
      return ((Boolean) enabled.getValue()).booleanValue();
   }

   /**
    * The callback runs only with a usable instance: either the existing one, or a new one whose
    * loaded flag is set. When disabled, when a native library fails to load, or when the new
    * instance is not loaded, the user gets a toast and the callback is skipped. i selects the
    * option set and i2 becomes the network caching value.
    */
   public static void initVlc(android.content.Context context, int i, int i2, Callback callback) {
      String[] strings = TraceLog.strings;
      Closeables.unscrambleString(0L, strings);
      Closeables.unscrambleString(34359738368L, strings);
      if (!isEnabled()) {
         android.widget.Toast.makeText(context, Closeables.unscrambleString(47244640256L, strings), 0).show();
         return;
      }
      org.videolan.libvlc.LibVLC libVLC = vlc;
      if (libVLC != null) {
         callback.call(libVLC);
         return;
      }
      try {
         // Libraries load in list order, and the first failure stops the rest.
         for (String str : (Iterable<String>) libraryNames.getValue()) {
            System.loadLibrary(str);
         }
      } catch (UnsatisfiedLinkError unused) {
         LazyValue lazyValue = NetworkUtils.lazyValue;
         TraceLog.trace(2340757176320L);
         TraceLog.trace(210453397504L);
         android.widget.Toast.makeText(context, Closeables.unscrambleString(227633266688L, strings), 1).show();
         return;
      }
      LazyValue lazyValue = NetworkUtils.lazyValue;
      TraceLog.trace(352187318272L);
      java.util.ArrayList arrayList = new java.util.ArrayList();
      arrayList.add(Closeables.unscrambleString(493921239040L, strings));
      arrayList.add(Closeables.unscrambleString(562640715776L, strings));
      arrayList.add(Closeables.unscrambleString(652835028992L, strings));
      arrayList.add(Closeables.unscrambleString(725849473024L, strings));
      // Extra options depend on the selected mode
      if (i == 1) {
         TraceLog.trace(824633720832L);
         arrayList.add(Closeables.unscrambleString(841813590016L, strings));
         arrayList.add(Closeables.unscrambleString(953482739712L, strings));
         arrayList.add(Closeables.unscrambleString(1060856922112L, strings));
         arrayList.add(Closeables.unscrambleString(1069446856704L, strings));
         arrayList.add(Closeables.unscrambleString(1146756268032L, strings));
      } else if (i != 2) {
         if (i != 3) {
            TraceLog.trace(1864015806464L);
            arrayList.add(Closeables.unscrambleString(1881195675648L, strings));
            arrayList.add(Closeables.unscrambleString(1988569858048L, strings));
            arrayList.add(Closeables.unscrambleString(1997159792640L, strings));
            arrayList.add(Closeables.unscrambleString(2074469203968L, strings));
         } else {
            TraceLog.trace(1576252997632L);
            arrayList.add(Closeables.unscrambleString(1593432866816L, strings));
            arrayList.add(Closeables.unscrambleString(1700807049216L, strings));
            arrayList.add(Closeables.unscrambleString(1756641624064L, strings));
            arrayList.add(Closeables.unscrambleString(1765231558656L, strings));
            arrayList.add(Closeables.unscrambleString(1842540969984L, strings));
         }
      } else {
         TraceLog.trace(1168231104512L);
         arrayList.add(Closeables.unscrambleString(1185410973696L, strings));
         arrayList.add(Closeables.unscrambleString(1297080123392L, strings));
         arrayList.add(Closeables.unscrambleString(1352914698240L, strings));
         arrayList.add(Closeables.unscrambleString(1361504632832L, strings));
         arrayList.add(Closeables.unscrambleString(1468878815232L, strings));
         arrayList.add(Closeables.unscrambleString(1477468749824L, strings));
         arrayList.add(Closeables.unscrambleString(1554778161152L, strings));
      }
      // These shared options follow the mode-specific ones, so they always come last before the
      // file path and caching value.
      arrayList.add(Closeables.unscrambleString(2095944040448L, strings));
      arrayList.add(Closeables.unscrambleString(2143188680704L, strings));
      arrayList.add(Closeables.unscrambleString(2211908157440L, strings));
      // getDir with mode 0 (MODE_PRIVATE) places the file inside the app's private storage.
      java.io.File file = new java.io.File(context.getDir(Closeables.unscrambleString(2280627634176L, strings), 0), Closeables.unscrambleString(2319282339840L, strings));
      arrayList.add(file.getAbsolutePath());
      // For example, i2 = 1500 adds "--network-caching=1500".
      arrayList.add("--network-caching=" + i2);
      org.videolan.libvlc.LibVLC libVLC2 = new org.videolan.libvlc.LibVLC(context, arrayList);
      // The instance is stored only when loaded, so after a failed load the next call builds a new
      // one.
      if (!libVLC2.loaded) {
         android.widget.Toast.makeText(context, Closeables.unscrambleString(369367187456L, strings), 1).show();
      } else {
         vlc = libVLC2;
         callback.call(libVLC2);
      }
   }
}
