/*
 * Opens the EPG source named by url according to its scheme and hands the stream to a
 * MultiActionFunction built from this reader and the parser, returning that function's int result.
 * ftp goes through java.net.URL, file through a FileInputStream and content through the app's
 * ContentResolver. Anything else is downloaded with the shared OkHttp client. Read failures on
 * file and content URIs are logged and give 1, HTTP errors are added to the session's keys list,
 * and other exceptions are rethrown unchecked. detectFormat tells gzip and xz data apart from
 * plain data without consuming the stream.
 */
package app.epg.search;

import android.net.Uri;
import android.util.Log;

import app.tasks2.MultiActionFunction;
import app.channels.Closeables;
import app.http.HttpFetcher;
import org.tukaani.xz.XZInputStream;
import studio.daldefen.ottnavigator.BaseApplication;
import app.text.StringChecks;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SourceReader implements SearchFormats {
   /**
    * The source location; the text before "://" chooses how it is opened.
    */
   public final String url;

   public SourceReader(String str) {
      this.url = str;
   }

   // Sniffs the stream header: 1 for gzip, 2 for xz, 0 otherwise.
   public static int detectFormat(BufferedInputStream bufferedInputStream) throws IOException {
      // mark(512) lets reset() return to the start after the peek, so the caller's stream still
      // begins at the header.
      bufferedInputStream.mark(512);
      byte[] bArr = new byte[512];
      bufferedInputStream.read(bArr);
      bufferedInputStream.reset();
      try {
         // GZIPInputStream checks the gzip header in its constructor and throws IOException on a
         // mismatch; only the peeked bytes are used, never the caller's stream.
         new GZIPInputStream(new ByteArrayInputStream(bArr)).close();
         return 1;
      } catch (IOException unused) {
         try {
            // XZInputStream likewise checks the xz stream header when it is built.
            new XZInputStream(new ByteArrayInputStream(bArr)).close();
            return 2;
         } catch (IOException unused2) {
            return 0;
         }
      }
   }

   public final int readSource(XmltvParser xmltvParser, EpgSession epgSession, EpgChannel epgChannel, MoveCategoryAction moveCategoryAction) {
      try {
         CopyOnWriteArrayList list = epgSession.keys;
         MultiActionFunction multiActionFunction = new MultiActionFunction(this, xmltvParser);
         String str = this.url;
         String scheme = StringChecks.substringBefore(str, "://");
         // Each case compares hashCode first and then equals; a scheme matching none, such as http
         // or https, falls through to the download below.
         switch (scheme.hashCode()) {
            case 101730:
               if (scheme.equals("ftp")) {
                  return ((Number) multiActionFunction.invoke(new URL(str).openConnection().getInputStream())).intValue();
               }
               break;
            case 3143036:
               if (scheme.equals("file")) {
                  try {
                     FileInputStream fileInputStream = new FileInputStream(new File(StringChecks.substringAfter(str, "file://")));
                     int intValue;
                     try {
                        intValue = ((Number) multiActionFunction.invoke(fileInputStream)).intValue();
                     } catch (Throwable th) {
                        // If parsing fails, the stream is closed with the failure attached, and
                        // the catch below logs it and returns 1.
                        Closeables.closeFinally(fileInputStream, th);
                        throw th;
                     }
                     fileInputStream.close();
                     return intValue;
                  } catch (Exception e) {
                     Log.e("epg", "Error reading file URI: " + str, e);
                     return 1;
                  }
               }
               break;
            case 951530617:
               if (scheme.equals("content")) {
                  try {
                     BaseApplication app = BaseApplication.instance;
                     Closeable closeable = BaseApplication.AppAccess.get().getApplicationContext().getContentResolver().openInputStream(Uri.parse(str));
                     // openInputStream can return null, which is treated as a failed read.
                     if (closeable == null) {
                        return 1;
                     }
                     int intValue;
                     try {
                        intValue = ((Number) multiActionFunction.invoke(closeable)).intValue();
                     } catch (Throwable th) {
                        Closeables.closeFinally(closeable, th);
                        throw th;
                     }
                     closeable.close();
                     return intValue;
                  } catch (Exception e) {
                     Log.e("epg", "Error reading content URI: " + str, e);
                     return 1;
                  }
               }
               break;
         }
         // execute() is a blocking network call, so this path has to run off the Android main
         // thread.
         Request request = HttpFetcher.buildDefaultRequest(str, null, null, 6);
         OkHttpClient client = (OkHttpClient) HttpFetcher.defaultClient.getValue();
         Response downloadResult = client.newCall(request).execute();
         if (downloadResult.isSuccessful()) {
            ResponseBody responseBody = downloadResult.body();
            if (responseBody != null) {
               Closeable closeable = responseBody.source().inputStream();
               int intValue;
               try {
                  intValue = ((Number) multiActionFunction.invoke(closeable)).intValue();
               } catch (Throwable th) {
                  Closeables.closeFinally(closeable, th);
                  throw th;
               }
               closeable.close();
               return intValue;
            }
            // A successful response without a body counts as a failure.
            return 1;
         } else {
            int i = downloadResult.code();
            String str2 = downloadResult.message();
            // A 404 on a default channel adds "label: 404: message" to the list, runs
            // moveCategoryAction if given and returns 0; every other HTTP error returns 1.
            if (i == 404 && epgChannel.isDefault) {
               list.add(epgChannel.getLabel() + ": " + i + ": " + str2);
               if (moveCategoryAction != null) {
                  moveCategoryAction.invoke();
               }
               return 0;
            }
            list.add(epgChannel.getLabel() + ": " + i + ": " + str2);
            return 1;
         }
      } catch (Throwable th) {
         throw sneakyThrow(th);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
