package app.ui.actions;

import app.folder.VodNode;
import app.functions.Callback;
import kotlin.Unit;

/**
 * Item listener of the folder list of the VOD screen (kind 1): the folder met shows its poster.
 */
public final class DirGridSelectCallback implements Callback<VodNode, Unit> {
    public final VodFragment fragment;
    public final int kind;

    public DirGridSelectCallback(VodFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(VodNode node) {
        this.fragment.updatePoster(node);
        return Unit.INSTANCE;
    }
}
