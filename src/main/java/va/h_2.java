package va;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A no-argument callback, such as the one a back callback runs when it is enabled or disabled. */
public interface h_2 extends Function0<Unit> {
}
