/*
 * Runnable that runs one of two jobs chosen by mode, carrying its inputs in three untyped slots
 * whose types depend on the mode. Mode 0 takes a VodCatalog, a list and an ArrayList and sends a
 * request with two fixed name-value pairs through the catalog's lazily created PortalClient, with
 * a MultiFunction wrapped in MultiActionFunction as the callback. Every other mode loads emoji
 * font data: it looks up a font config, hands it the executor and starts loading, passing any
 * failure to the callback.
 */
package app.iptv;

import androidx.emoji2.text.EmojiCompatInitializer;

import app.channels.Closeables;
import app.tasks2.MultiActionFunction;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class SwitchTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchTask(Object first, Object second,
                      Object third, int mode) {
        super();
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                VodCatalog playlistRepository = (VodCatalog) this.first;
                List list = (List) this.second;
                ArrayList arrayList = (ArrayList) this.third;
                // Reading sessionLazy creates the client on first use.
                PortalClient session = (PortalClient) playlistRepository.sessionLazy.getValue();
                MultiFunction multiFunction = new MultiFunction(playlistRepository, list, arrayList, 1);
                // getClass makes a null session fail here, before any request parameters are
                // built.
                session.getClass();
                app.lang.Pair[] nameValuePairs = new app.lang.Pair[2];
                String[] labels = UnitLabels.labels;
                Closeables.hiddenString(59339268161536L, labels);
                String firstKey = Closeables.hiddenString(59352153063424L, labels);
                String firstValue = Closeables.hiddenString(59373627899904L, labels);
                nameValuePairs[0] = new app.lang.Pair<>(firstKey, firstValue);
                String secondKey = Closeables.hiddenString(59390807769088L, labels);
                String secondValue = Closeables.hiddenString(59420872540160L, labels);
                nameValuePairs[1] = new app.lang.Pair<>(secondKey, secondValue);
                // ia.z_2.K builds the request parameters from the two pairs.
                session.sendRequest(ia.z_2.K(nameValuePairs), true, true, false,
                        new MultiActionFunction(4, multiFunction));
                return;
            }
            default: {
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2) this.first;
                androidx.emoji2.text.d_2.i loaderCallback = (androidx.emoji2.text.d_2.i) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    androidx.emoji2.text.d_2.c_2 config = androidx.emoji2.text.a_2.a(loader.a);
                    // A missing config throws, and the catch below passes that exception to the
                    // callback.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The executor is set while holding the config's lock object d.
                    synchronized (((androidx.emoji2.text.g_2.b_2) config.a).d) {
                        ((androidx.emoji2.text.g_2.b_2) config.a).f = executor;
                    }
                    // The new e_2 receives the callback and the executor.
                    config.a.a(new androidx.emoji2.text.e_2(loaderCallback, executor));
                } catch (Throwable throwable) {
                    // On any failure the callback receives the error and the executor is shut
                    // down, so it accepts no new tasks.
                    loaderCallback.a(throwable);
                    executor.shutdown();
                }
            }
        }
    }
}
