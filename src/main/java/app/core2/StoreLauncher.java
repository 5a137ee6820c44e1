/*
 * Opens an app's store page by building up to four store URLs and starting a VIEW intent for each
 * in turn until one starts. The int argument is a bit mask: 2 takes the calling app's package
 * name, 4 and 8 clear z and z2, and 0x20 limits the list to the stores that z and z2 select. When
 * no store can handle any of the intents, it returns without any error.
 */
package app.core2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

public final class StoreLauncher {
    // openStorePage under the names other callers use.
    public static void openAppStore(Activity activity, String str, boolean z, boolean z2, int i) {
        openStorePage(activity, str, z, z2, i);
    }

    public static void launch(android.content.Context context, String str, boolean z, boolean z2, int i) {
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException.
        openStorePage((Activity) context, str, z, z2, i);
    }

    public static void openStorePage(Activity activity, String str, boolean z, boolean z2, int i) {
        if ((i & 2) != 0) {
            str = activity.getApplicationInfo().packageName;
        }
        if ((i & 4) != 0) {
            z = false;
        }
        if ((i & 8) != 0) {
            z2 = false;
        }
        // Without bit 0x20 every store is tried; with it only the ones selected by z and z2.
        boolean z3 = (i & 32) == 0;
        StringBuilder sb = new StringBuilder("market://details?id=");
        sb.append(str);
        StringBuilder sb2 = new StringBuilder("appmarket://details?id=");
        sb2.append(str);
        StringBuilder sb3 = new StringBuilder("https://apps.rustore.ru/app/");
        sb3.append(str);
        StringBuilder sb4 = new StringBuilder("https://play.google.com/store/apps/details?id=");
        sb4.append(str);
        // Stores that were not selected get null entries; e.g. with bit 0x20 set, z true and z2
        // false, only the first and fourth URLs are built.
        ArrayList urls = ia.i.l0(new String[]{(z3 || z) ? sb.toString() : null, (z3 || z2) ? sb2.toString() : null, z3 ? sb3.toString() : null, (z3 || z) ? sb4.toString() : null});
        ArrayList arrayList = new ArrayList(ia.k_2.H(urls));
        Iterator it = urls.iterator();
        while (it.hasNext()) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) it.next()));
            intent.addFlags(1074266112);
            arrayList.add(intent);
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            try {
                activity.startActivity((Intent) it2.next());
                // Stops at the first intent that starts; ActivityNotFoundException moves on to the
                // next one.
                return;
            } catch (ActivityNotFoundException unused) {
            }
        }
    }
}
