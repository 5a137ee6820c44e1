/*
 * Runs one of two deferred actions chosen by mode, and returns kotlin.Unit.INSTANCE either way.
 * Mode 0 treats target as a TaskDispatcher and invokes it with a fixed string. Any other mode
 * treats target as a VodFragment and reopens its current group through openGroupOrDefault$default.
 * Callers must pair mode with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.ui.actions;

import app.tasks.TaskDispatcher;
import app.folder.VodNode;

public final class ActionRunner implements ua.a_2 {
                                                    /**
                                                     * Typed as Object because what it holds depends on
                                                     * mode.
                                                     */
                                                    public final Object target;
                                                    public final int mode;

                                    public ActionRunner(int mode, Object target) {
                                                    this.mode = mode;
                                                    this.target = target;
                                    }

                                    @Override
                                    public final Object b() {
                                                    switch (this.mode) {
                                                                    case 0:
                                                                                    ((TaskDispatcher) this.target).invoke("abc");
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    default: {
                                                                                    // Every mode other than 0 lands here, so mode 1 and
                                                                                    // mode 7 both cast target to VodFragment.
                                                                                    VodFragment vodFragment = (VodFragment) this.target;
                                                                                    // currentGroup is read when b() runs, not when the
                                                                                    // runner is built, so the group reopened is
                                                                                    // whichever one is current at that moment.
                                                                                    VodNode vodNode = vodFragment.currentGroup;
                                                                                    VodFragment.openGroupOrDefault$default(vodFragment, vodNode, null, 6);
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    }
                                                    }
                                    }
}
