/*
 * Acts as a Callback whose work depends on which constructor set kind. The two-string constructor
 * gives kind 0 and keeps only its second string; each PlaybackEvents listener it is invoked for
 * passes that string to FocusListener.notifyText. The one-string constructor gives kind 1, which
 * maps a regex match to its group 1 text, a newline, then the stored text: group "abc" with text
 * "def" gives "abc\ndef".
 */
package app.core;

import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.functions.Callback;
import kotlin.Unit;
import app.text.MatchGroups;
import app.units.UnitLabels;

import java.util.List;

public final class MessageMapper implements Callback {
    public final int kind;
    public final String text;

    public MessageMapper(String str) {
        this.kind = 1;
        this.text = str;
    }

    public MessageMapper(String str, String str2) {
        this.kind = 0;
        this.text = str2;
    }

    @Override // app.functions.Callback
    public final Object invoke(Object obj) {
        String[] table = UnitLabels.labels;
        switch (this.kind) {
            case 0:
                PlaybackEvents.Listener listener = (PlaybackEvents.Listener) obj;
                Closeables.hiddenString(12463995092992L, table);
                FocusListener.notifyText(this.text);
                // getClass throws NullPointerException for a null listener, but only after
                // notifyText has already run.
                listener.getClass();
                return Unit.INSTANCE;
            default:
                MatchGroups it = (MatchGroups) obj;
                Closeables.hiddenString(101872329293824L, table);
                List groups = it.groups();
                // The match needs at least two groups; index 1 is the first capturing group.
                String str = (String) groups.get(1);
                Closeables.hiddenString(101898099097600L);
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append("\n");
                sb.append(this.text);
                return sb.toString();
        }
    }
}
