/*
 * Reopens the fragment's current group as a completion action after a menu closes. Kinds 0 and 1
 * behave identically: each passes currentGroup, which may be null, to openGroupOrDefault$default.
 */
package app.ui.actions;

import kotlin.Unit;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;

public final class ShowSelectedTask implements Function0 {
    public final VodFragment fragment;
    public final int kind;

    public ShowSelectedTask(VodFragment vodFragment, int i) {
        this.kind = i;
        this.fragment = vodFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VodFragment vodFragment = this.fragment;
                VodNode vodNode = vodFragment.currentGroup;
                VodFragment.openGroupOrDefault$default(vodFragment, vodNode == null ? null : vodNode, null, 6);
                return Unit.INSTANCE;
            default:
                VodFragment vodFragment2 = this.fragment;
                VodNode vodNode2 = vodFragment2.currentGroup;
                VodFragment.openGroupOrDefault$default(vodFragment2, vodNode2 == null ? null : vodNode2, null, 6);
                return Unit.INSTANCE;
        }
    }
}
