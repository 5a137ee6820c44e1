/*
 * Compares the app's signing certificate with a stored reference and flags a mismatch. When checks
 * are off, or SignatureUtils.startTime is -1, it returns early. Each side's bytes are hashed, and
 * the digest is Base64-encoded and turned into a keyed checksum times 13. A side with no data
 * scores 0. Equal scores end the run quietly. Different scores with a known reference trigger
 * IntegrityStore's mismatch handling and set NetworkCache.signatureMismatch.
 */
package app.core3;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Base64;

import app.channels.Closeables;

import app.core.DeviceInfo;
import app.core.SignatureUtils;

import app.units.UnitLabels;

import app.util.AppHelper;

import app.lang.Lazy;

import app.net.NetworkCache;

import studio.daldefen.ottnavigator.BaseApplication;

import unnamed.IntegrityStore;

import java.security.MessageDigest;

public final class SignatureChecker implements Runnable {
    @Override
    public final void run() {
        try {
            if (!BaseApplication.AppAccess.get().isChecksEnabled()) {
                return;
            }
            SignatureUtils signatureUtils = SignatureUtils.INSTANCE;
            if (SignatureUtils.startTime == -1) {
                return;
            }
            Context context = BaseApplication.AppAccess.get();
            // Flag 64 is PackageManager.GET_SIGNATURES. A null array is replaced by an empty one
            // so the length test below can run.
            Signature[] it = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            if (it == null) {
                it = new Signature[0];
            }
            int x1 = 0;
            // Only the first signature is hashed; with none, x1 stays 0.
            if (it.length > 0) {
                MessageDigest digest = MessageDigest.getInstance(Closeables.hiddenString(28338194219008L, UnitLabels.labels));
                Closeables.hiddenString(28355374088192L);
                digest.update(it[0].toByteArray());
                x1 = AppHelper.computeChecksum(Base64.encodeToString(digest.digest(), 0), BaseApplication.AppAccess.get().getChecksumKey()) * 13;
            }
            MessageDigest digest2 = MessageDigest.getInstance(Closeables.hiddenString(28406913695744L, UnitLabels.labels));
            int x2 = 0;
            IntegrityStore store = IntegrityStore.INSTANCE;
            byte[] storedBytes = store.expectedSignature();
            if (storedBytes != null) {
                Closeables.hiddenString(28424093564928L);
                digest2.update(storedBytes);
                x2 = AppHelper.computeChecksum(Base64.encodeToString(digest2.digest(), 0), BaseApplication.AppAccess.get().getChecksumKey()) * 13;
            }
            // Equal scores, including both being 0, mean nothing to report.
            if (x1 - x2 == 0) {
                return;
            }
            Closeables.hiddenString(28475633172480L);
            // Only a known reference signature that differs counts as a mismatch.
            if (x2 != 0) {
                // Checks the enabled setting again, so DeviceInfo.app() runs only while checks are
                // on. The store callback and the flag are still applied either way.
                if (BaseApplication.AppAccess.get().isChecksEnabled()) {
                    Lazy lazy = DeviceInfo.app;
                    DeviceInfo.app();
                }
                store.onMismatch();
                NetworkCache.signatureMismatch = true;
            }
        } catch (Throwable thrown) {
            // Any failure, such as a missing package or unsupported digest algorithm, leaves run
            // as an unchecked throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
