package ab;

import app.ranges.IntProgression;
import app.ranges.LongProgression;
import app.ranges.MathUtils;

/** Range helpers under the letter names that callers use; the rules are those of MathUtils. */
public final class j_2 {
    private j_2() {
    }

    /** coerceIn */
    public static int L(int value, int min, int max) {
        return MathUtils.coerceIn(value, min, max);
    }

    /** downTo */
    public static IntProgression N(int from, int to) {
        return MathUtils.downTo(from, to);
    }

    /** random value of the range */
    public static int O(IntProgression range, Object random) {
        return MathUtils.randomInRange(range, random);
    }

    /** step */
    public static IntProgression P(IntProgression progression, int step) {
        return MathUtils.step(progression, step);
    }

    /** step */
    public static LongProgression Q(LongProgression progression, long step) {
        return MathUtils.step(progression, step);
    }
}
