package app.tasks2;

import android.util.JsonReader;

import app.channels.TaskScheduler;
import app.core2.JsonReaders;
import app.folder.VodNode;
import app.playstate.Preference;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class for three small actions, by kind: 4 reads one element of a JSON list as a string, 7
 * stores the picked theme's key in its preference and runs the follow-up, 12 hides a group and
 * runs the follow-up.
 */
public final class ChannelToggleAction implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ChannelToggleAction(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4:
                return JsonReaders.readString((JsonReader) this.first, (String) this.second, (Set) this.third);
            case 7: {
                ((Preference) this.first).set(((Map.Entry) this.second).getKey());
                Function0 action = (Function0) this.third;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.sorter.hideGroup((VodNode) this.first);
                Function0 onHide = (Function0) this.second;
                if (onHide != null) {
                    onHide.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
