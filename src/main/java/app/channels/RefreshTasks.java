package app.channels;

import app.playback.PlaylistStore;

/**
 * A provider's content reload (EpgRepository.startRefresh$default) under the name that the login
 * actions call.
 */
public final class RefreshTasks {
    private RefreshTasks() {
    }

    public static boolean runRefreshTask$default(EpgRepository repository, app.tasks.TaskDispatcher dispatcher, PlaylistStore.PlaylistEntry entry, int mask) {
        return EpgRepository.startRefresh$default(repository, dispatcher, entry, mask);
    }
}
