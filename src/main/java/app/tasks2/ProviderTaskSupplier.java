/*
 * Function0 bound to one playlist entry. The two resubmitting modes first submit the entry to
 * TaskScheduler.channelSource and then schedule a DeferredAction on TaskScheduler.sorter. They
 * differ in the flag passed to that action (0 or 1), and the default mode also notifies the
 * PlaybackEvents listeners with a MultiMapper. Mode 1 appends the entry's login, its password and
 * a fixed segment to a fresh builder and returns the built Uri.
 */
package app.tasks2;

import android.net.Uri;

import app.channels.CategoryManager;
import app.channels.Closeables;
import app.channels.DeferredAction;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.core2.UrlBuilder;
import app.playback.MultiMapper;
import app.playback.PlaylistStore;
import app.units.UnitLabels;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Function0 whose result depends on mode: 0 and default resubmit the entry and schedule category
 * work; 1 builds a URI.
 */
public final class ProviderTaskSupplier implements Function0 {
    public final int mode;
    public final PlaylistStore.PlaylistEntry source;

    public ProviderTaskSupplier(PlaylistStore.PlaylistEntry playlistEntry, int mode) {
        this.mode = mode;
        this.source = playlistEntry;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        PlaylistStore.PlaylistEntry playlistEntry = this.source;
        switch (mode) {
            case 0: {
                TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
                // getClass() throws NullPointerException if the instance is null, and its result
                // is discarded.
                taskScheduler.getClass();
                // The entry is submitted before the DeferredAction is scheduled; the default
                // branch keeps the same order.
                TaskScheduler.channelSource.submit(playlistEntry);
                CategoryManager categoryManager = TaskScheduler.sorter;
                categoryManager.getClass();
                TaskScheduler.scheduleDefault(taskScheduler, new DeferredAction(categoryManager, playlistEntry, 0));
                return Unit.INSTANCE;
            }
            case 1: {
                String[] labels = UnitLabels.labels;
                String base = Closeables.hiddenString(95790655602688L, labels);
                // uri stays null unless both login and password are non-null; a login without a
                // password, for example, returns null even though the login was already appended
                // to the builder.
                Uri uri = null;
                Uri.Builder builder = UrlBuilder.UrlBuilderFactory.build(6, base, null).builder;
                String str = playlistEntry.login;
                if (str != null) {
                    builder.appendPath(str);
                    String str2 = playlistEntry.password;
                    if (str2 != null) {
                        builder.appendPath(str2);
                        builder.appendPath(Closeables.hiddenString(95846490177536L, labels));
                        uri = builder.build();
                    }
                }
                return uri;
            }
            default: {
                TaskScheduler taskScheduler2 = TaskScheduler.INSTANCE;
                taskScheduler2.getClass();
                TaskScheduler.channelSource.submit(playlistEntry);
                CategoryManager categoryManager2 = TaskScheduler.sorter;
                categoryManager2.getClass();
                // Same sequence as mode 0, apart from the flag value 1 passed to DeferredAction.
                TaskScheduler.scheduleDefault(taskScheduler2, new DeferredAction(categoryManager2, playlistEntry, 1));
                CopyOnWriteArrayList copyOnWriteArrayList = PlaybackEvents.listeners;
                // Listeners are notified only after the category work has been scheduled.
                PlaybackEvents.runOnListeners(new MultiMapper(playlistEntry));
                return Unit.INSTANCE;
            }
        }
    }
}
