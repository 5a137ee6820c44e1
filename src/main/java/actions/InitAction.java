package actions;

import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

/**
 * Lazy initializers, one per kind. Kind 0 looks up the quick-switch overlay's views, once its
 * layout has been inflated.
 */
public final class InitAction implements Function0 {
    public final int kind;
    public final Object owner;

    public InitAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ChannelInfoQuickSwitchView view = (ChannelInfoQuickSwitchView) owner;
                return view.new QuickSwitchViews();
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
