package app.tasks2;

import app.playstate.Preference;
import kotlin.jvm.functions.Function1;

/**
 * A preference filter by kind; kind 21 keeps the preferences that are kept per profile (the ones
 * that copying settings to a profile carries over).
 */
public final class EntryPredicate implements Function1 {
    public final int kind;

    public EntryPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 21:
            default:
                return ((Preference) item).perProfile;
        }
    }
}
