package app.epg.search;

import android.util.Base64;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.lang.Lazy;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.text.Charsets;
import app.text.StringChecks;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class DataImageStore {

   public static String saveDataUri(String str) {
      if (str == null || StringChecks.isBlank(str)) {
         return str;
      }
      if (!StringChecks.startsWith(str, "data:image/", false)) {
         return str;
      }
      File m2;
      byte[] decode;
      FileOutputStream fileOutputStream;
      try {
         // Splits at most once, on the first comma, so any later commas stay in the payload; input
         // with no comma gives one part and returns null.
         List z0 = StringChecks.splitOnStrings(str, new String[]{","}, 2, 2);
         if (z0.size() != 2) {
            return null;
         }
         String str2 = (String) z0.get(0);
         String str3 = (String) z0.get(1);
         // The extension is the text between "data:image/" and the first ';', lower-cased:
         // "data:image/PNG;base64" gives "png"; jpeg and svg+xml are then shortened to the usual
         // file extensions.
         String lowerCase = StringChecks.substringBefore(StringChecks.substringAfter(str2, "data:image/"), ";").toLowerCase(Locale.ROOT);
         if (lowerCase.equals("jpeg")) {
            lowerCase = "jpg";
         } else if (lowerCase.equals("svg+xml")) {
            lowerCase = "svg";
         }
         // The cached file is named after the SHA-256 of the payload
         byte[] digest = MessageDigest.getInstance("SHA-256").digest(str3.getBytes(Charsets.UTF_8));
         StringBuilder sb = new StringBuilder();
         for (byte b : digest) {
            // Each byte becomes two lowercase hex digits, so the name is 64 characters before the
            // extension.
            sb.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
         }
         String sb2 = sb.toString() + "." + lowerCase;
         BaseApplication app = BaseApplication.instance;
         File m = new File(BaseApplication.AppAccess.get().getCacheDir(), "imgepg");
         if (!m.exists()) {
            m.mkdirs();
         }
         m2 = new File(m, sb2);
         // The same payload always gives the same name, so a non-empty file is returned as is; an
         // empty file left by an earlier attempt is written again.
         if (m2.exists() && m2.length() > 0) {
            Lazy lazyValue = NetworkUtils.sharedLogger;
            return "file://" + m2.getAbsolutePath();
         }
         try {
            // Flag 0 is Base64.DEFAULT; invalid base64 makes decode throw, which is turned into a
            // null result here.
            decode = Base64.decode(str3, 0);
         } catch (Exception unused) {
            Lazy lazyValue = NetworkUtils.sharedLogger;
            return null;
         }
         if (decode.length == 0) {
            Lazy lazyValue = NetworkUtils.sharedLogger;
            return null;
         }
         fileOutputStream = new FileOutputStream(m2);
      } catch (Exception e) {
         NetworkUtils.logError(e, null);
         return null;
      }
      try {
         try {
            fileOutputStream.write(decode);
         } catch (Throwable th) {
            // A failed write closes the stream with the original throwable attached; the outer
            // catch then logs it and returns null.
            Closeables.closeFinally(fileOutputStream, th);
            throw th;
         }
         fileOutputStream.close();
         Lazy lazyValue = NetworkUtils.sharedLogger;
         return "file://" + m2.getAbsolutePath();
      } catch (Exception e) {
         NetworkUtils.logError(e, null);
         return null;
      }
   }
}
