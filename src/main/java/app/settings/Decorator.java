package app.settings;

import app.folder.VodNode;
import app.functions.Callback;

import kotlin.Unit;

import java.util.Collections;

/**
 * One class for several small functions, by kind. Kind 7 names a folder by its title (for a path of
 * ancestors); the other kinds are settings-entry functions of a MenuState whose bodies are not in the
 * sources, so each gives the neutral value of its slot (no title, no value, an empty choice map,
 * shown, nothing to do on a click).
 */
public final class Decorator implements Callback {
    public final int kind;

    public Decorator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 7:
                return ((VodNode) value).info.title;
            case 9:
            case 21:
                // Visibility test: the entry is shown.
                return Boolean.TRUE;
            case 10:
                // Choice labels of the entry's values: none known.
                return Collections.emptyMap();
            case 18:
                // Click action: nothing is seen to run.
                return Unit.INSTANCE;
            default:
                // Title or value of the entry: not seen from the sources.
                return null;
        }
    }
}
