package app.core;

import java.util.ArrayList;
import java.util.Map;

import app.channels.ProfileManager;
import app.lang.Lazy;

/** The names that a new profile is given one of at random: the names of the profile icons. */
public final class ValuesCache {
    public static final Lazy values = new Lazy<>(new kotlin.jvm.functions.Function0<Object>() {
        @Override
        public Object invoke() {
            return new ArrayList<>(((Map) ProfileManager.iconByName.getValue()).keySet());
        }
    });

    private ValuesCache() {
    }
}
