/*
 * Delegates each hostname check to the default verifier captured from HttpsURLConnection when this
 * class loads and returns its answer unchanged, so a default set later is not picked up.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
   private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

   @Override
   public final boolean verify(String host, SSLSession session) {
      return PLATFORM_VERIFIER.verify(host, session);
   }
}
