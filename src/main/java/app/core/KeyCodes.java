/*
 * Fixed sets of Android key codes grouped by role: confirm keys, d-pad direction keys and back
 * keys. The alias fields point at the same set instances, so both names always hold identical
 * contents.
 */
package app.core;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class KeyCodes {
    public static final Set<Integer> okKeyCodes = SetsKt.setOf(new Integer[]{109, 96, 66, 23, 160});
    public static final Set<Integer> dpadKeyCodes;
    public static final Set<Integer> backKeyCodes;
    // The OK keys and the d-pad keys under the names the key listeners use.
    public static final Set<Integer> selectKeys = okKeyCodes;
    public static final Set<Integer> navigationKeys;

    static {
        // In Android's KeyEvent these are the d-pad left, right, up and down codes.
        Set b = SetsKt.setOf(new Integer[]{21, 22, 19, 20});
        dpadKeyCodes = b;
        navigationKeys = b;
        // Includes KeyEvent's back (4) and escape (111) codes; each set is built once when the
        // class loads.
        b = SetsKt.setOf(new Integer[]{97, 4, 111});
        backKeyCodes = b;
    }
}
