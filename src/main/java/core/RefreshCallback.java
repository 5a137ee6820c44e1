package core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Told when a guide refresh has finished.
 */
public interface RefreshCallback extends Function0<Unit> {
}
