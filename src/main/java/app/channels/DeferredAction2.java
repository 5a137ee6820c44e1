/*
 * Runs a deferred job chosen by kind. Kind 0 scans an EpgRepository's channel cache for any
 * channel that is not radio and not hidden. It stores the outcome in adultEnabled and, when flag
 * is set, stamps lastSyncTime. Every other kind opens the restore menu of a BackupMenu, passing
 * flag. Both paths return Unit.
 */
package app.channels;

import app.backup.BackupMenu;
import app.util.ObjectUtils;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.CategoryType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DeferredAction2 implements Function0 {
  public final Object target;
  public final boolean flag;
  public final int kind;

  public DeferredAction2(
      int kind,
      Object target,
      boolean flag) {
    this.kind = kind;
    this.target = target;
    this.flag = flag;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        EpgRepository repository = (EpgRepository) this.target;
        boolean updateSync = this.flag;
        ConcurrentHashMap<String, Channel2> map = repository.cache.map;
        // Stays false for an empty cache, or when every cached channel is radio or hidden.
        boolean enabled = false;
        if (!map.isEmpty()) {
          // Looks for a visible channel that is not a radio station.
          for (Map.Entry<String, Channel2> entry : map.entrySet()) {
            if (ObjectUtils.areEqual(entry.getValue().getAttribute("type"), "radio")) {
              continue;
            }
            Channel channel = entry.getValue().category;
            // A channel counts as radio by its "type" attribute or by its category type. Hidden
            // channels are skipped as well.
            if ((channel != null ? channel.type : null) == CategoryType.Radio
                || entry.getValue().hidden) {
              continue;
            }
            enabled = true;
            break;
          }
        }

        repository.adultEnabled = enabled;
        if (updateSync) {
          // The time is the current clock corrected by NetworkUtils.clockOffset, and it is written
          // only when flag is true.
          repository.lastSyncTime = System.currentTimeMillis() + NetworkUtils.clockOffset;
        }
        return Unit.INSTANCE;
      }
      default:
        ((BackupMenu) this.target).showRestoreMenu(this.flag);
        return Unit.INSTANCE;
    }
  }
}
