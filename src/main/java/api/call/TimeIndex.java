package api.call;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A time based lookup for caption cues. */
public final class TimeIndex implements t6.d_2 {

  /**
   * Holds either a dialog or a cue list, depending on the constructor used; the methods below
   * assume the list form.
   */
  public final Object cues;
  public final Object times;

  /**
   * This form stores non-list objects, so calling the time methods on it fails the casts.
   */
  public TimeIndex(
      PendingRunnable runnable, AlertDialog dialog) {
    this.times = runnable;
    this.cues = dialog;
  }

  /** @param sourceList a cue list to reference during playback. */
  public TimeIndex(
      ArrayList sourceList,
      ArrayList<Long> times) {
    this.times = times;
    this.cues = sourceList;
  }

  @Override
  public int h() {
    return ((ArrayList) times).size();
  }

  /**
   * Returns the index of the first time strictly after the argument, for example times 10,20,20,30
   * and 20 give 3.
   */
  @Override
  public int e(long durationUs) {
    ArrayList<Long> times = (ArrayList<Long>) this.times;
    Long target = durationUs;
    int index = Collections.binarySearch(times, target);
    if (index < 0) {
      // Convert to the insertion index.
      index = index ^ 0xFFFFFFFF;
    } else {
      // Advance past all timestamps equal to the target.
      while (++index < times.size()) {
        if ((times.get(index)).compareTo(target) != 0) {
          break;
        }
      }
    }
    // Return the index of the first later time, or -1 if there is none.
    return (index < times.size()) ? index : -1;
  }

  @Override
  public long f(int index) {
    ArrayList<Long> times = (ArrayList<Long>) this.times;
    // Checks that the index lies in range before reading the time.
    g7.a_2.b(index >= 0);
    g7.a_2.b(index < times.size());
    return times.get(index);
  }

  @Override
  public List g(long timeUs) {
    // Locates the time entry for timeUs; -1 means none, which yields no cues.
    int index = g7.f0_2.d((ArrayList<Long>) times, timeUs, false);
    return (index == -1) ? Collections.emptyList()
        : (List) ((ArrayList) cues).get(index);
  }
}
