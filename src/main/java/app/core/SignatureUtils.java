/*
 * Computes a checksum for each certificate the installed package is signed with. Each certificate
 * is hashed with the algorithm from DigestConfig, the digest is Base64-encoded, and the result
 * goes through AppHelper.computeChecksum with the application's checksum key. checkSignature
 * compares these checksums with an expected value, and showSignatures lists them in a dialog. Both
 * methods skip this work when startTime is -1, in which case checkSignature reports true. Two
 * small factories build XmlReader instances over a string reader or a buffered reader.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import appnovatica.tv.R;

import app.collections.ListUtils;
import diag.Diagnostics;
import app.util.AppHelper;
import app.lang.Lazy;
import app.lang.Pair;
import app.tasks2.MenuAction;
import studio.daldefen.ottnavigator.BaseApplication;
import app.xml.XmlReader;

import com.ctc.wstx.exc.WstxIOException;

import java.io.BufferedReader;
import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public final class SignatureUtils {
    public static final SignatureUtils INSTANCE = new SignatureUtils();
    /**
     * Holds seconds taken at class load from the current time plus Diagnostics.errorRate. The
     * methods below treat -1 as a switch that skips all signature work.
     */
    public static volatile int startTime;

    static {
        Lazy state = Diagnostics.state;
        startTime = (int) ((System.currentTimeMillis() + Diagnostics.errorRate) / 1000);
    }

    // True when exactly one signing certificate matches the expected checksum
    public static boolean checkSignature(Context context, int[] iArr) {
        // An empty expected array also passes, and only the first element of iArr is ever
        // compared.
        if (startTime == -1 || iArr.length == 0) {
            return true;
        }
        int i = iArr[0];
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array read
            // below. A null array is treated as empty, which ends in a false result.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            ArrayList arrayList = new ArrayList();
            Signature[] signatureArr = packageInfo.signatures;
            if (signatureArr == null) {
                signatureArr = new Signature[0];
            }
            for (Signature signature : signatureArr) {
                // A new MessageDigest is created for each certificate, so every hash starts from a
                // clean state; Base64 flag 0 is the default encoding.
                MessageDigest instance = MessageDigest.getInstance((String) DigestConfig.algorithm.getValue());
                instance.update(signature.toByteArray());
                String encodeToString = Base64.encodeToString(instance.digest(), 0);
                BaseApplication baseApplication = BaseApplication.instance;
                int computeChecksum = AppHelper.computeChecksum(encodeToString, BaseApplication.AppAccess.get().getChecksumKey());
                if (i == computeChecksum) {
                    arrayList.add(Integer.valueOf(computeChecksum));
                }
            }
            // Zero matches and more than one match both give false.
            return arrayList.size() == 1;
        } catch (Exception e) {
            // Any failure, such as an unknown package name or digest algorithm, is reported and
            // treated as a failed check.
            Diagnostics.reportException(e, null);
            return false;
        }
    }

    public static void showSignatures(Context context) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        // Unlike in checkSignature, lookup and digest errors are not caught here and reach the
        // caller as the declared exceptions.
        if (startTime != -1) {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            ArrayList arrayList = new ArrayList();
            Signature[] signatureArr = packageInfo.signatures;
            if (signatureArr == null) {
                signatureArr = new Signature[0];
            }
            for (Signature signature : signatureArr) {
                MessageDigest instance = MessageDigest.getInstance((String) DigestConfig.algorithm.getValue());
                instance.update(signature.toByteArray());
                String encodeToString = Base64.encodeToString(instance.digest(), 0);
                BaseApplication baseApplication = BaseApplication.instance;
                // Each line pairs a certificate's Base64 digest with its checksum, in the order
                // the package manager returned the signatures.
                arrayList.add(new Pair(encodeToString, Integer.valueOf(AppHelper.computeChecksum(encodeToString, BaseApplication.AppAccess.get().getChecksumKey()))));
            }
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context);
            BaseApplication baseApplication2 = BaseApplication.instance;
            builder.a.f = BaseApplication.AppAccess.get().getAppName();
            builder.a.f = ListUtils.joinToString(arrayList, "\n", null, null, new MenuAction(16), 30);
            builder.setNegativeButton(R.string.btn_close, new DismissOnClickListener()).create().show();
        }
    }

    public static XmlReader createStringXmlReader(StringReader stringReader) throws WstxIOException, XmlPullParserException {
        // The only difference from createBufferedXmlReader is the false second argument passed to
        // XmlReader.
        return new XmlReader(stringReader, false);
    }

    public static XmlReader createBufferedXmlReader(SignatureUtils utils, BufferedReader bufferedReader) throws WstxIOException, XmlPullParserException {
        return new XmlReader(bufferedReader, true);
    }
}
