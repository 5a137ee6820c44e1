package api.call;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds pending results and tasks in weak maps so that they can be failed together. The map
 * values mark the entries that are failed even when not all are failed.
 */
public final class PendingResults {

  /**
   * Weak keys let completed results be collected without explicit removal; the synchronized
   * wrapper guards single operations only.
   */
  public final Map<BasePendingResult<?>, Boolean> pendingResults =
      Collections.synchronizedMap(new WeakHashMap<>());

  public final Map<m8.f_2, Boolean> pendingTasks =
      Collections.synchronizedMap(new WeakHashMap<>());

  /** Fails all pending results and tasks, or only the marked ones if the flag is false. */
  public void failAll(boolean ignoresFailures, Status status) {
    Map<BasePendingResult<?>, Boolean> pendingSnapshot;
    // Copying under the map's own lock avoids concurrent modification while iterating, and
    // completing entries outside the lock avoids re-entrant locking.
    synchronized (pendingResults) {
      pendingSnapshot = new HashMap<>(pendingResults);
    }
    Map<m8.f_2, Boolean> pendingTaskSnapshot;
    synchronized (pendingTasks) {
      pendingTaskSnapshot = new HashMap<>(pendingTasks);
    }
    for (Map.Entry<BasePendingResult<?>, Boolean> entry : pendingSnapshot.entrySet()) {
      // With ignoresFailures true every entry is failed; otherwise only entries stored with true.
      if (ignoresFailures || entry.getValue()) {
        entry.getKey().c(status);
      }
    }
    for (Map.Entry<m8.f_2, Boolean> entry : pendingTaskSnapshot.entrySet()) {
      if (ignoresFailures || entry.getValue()) {
        entry.getKey().c(new t7.b_2(status));
      }
    }
  }
}
