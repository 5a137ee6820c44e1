package app.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import app.functions.Callback;
import app.lang.Pair;

/**
 * The value choices of a settings row (value to label), by kind. Kind 22: the player engines
 * that the studio's codec row offers, in the codec table's order.
 */
public final class SettingsSummary implements Callback<Object, Object> {
    public final int kind;

    public SettingsSummary(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object context) {
        Map<String, String> choices = new LinkedHashMap<>();
        if (kind == 22) {
            for (Map.Entry<String, Pair<Integer, String>> entry : Settings2.CODECS.entrySet()) {
                choices.put(entry.getKey(), entry.getValue().second);
            }
        }
        return choices;
    }
}
