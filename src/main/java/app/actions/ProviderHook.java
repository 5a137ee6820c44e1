package app.actions;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 by kind: whether a provider kind of the default list (DefaultsProvider) gets its own
 * item in the provider menu. The portal kinds (23, 25) name no other condition in this copy, so
 * they are offered.
 */
public final class ProviderHook implements Function0 {
    public final int kind;

    public ProviderHook(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
