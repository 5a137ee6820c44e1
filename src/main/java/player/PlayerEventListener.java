/*
 * Adapts one object to several listener interfaces, choosing the behaviour by id and target. As a
 * VLC event listener it updates a PlayerEngineC. The single-argument invoke works for id 1 and for
 * all other ids, and the two-argument invoke works for id 2 and for all others. get forwards to a
 * Provider target.
 */
package player;

import analytics.Frame;
import analytics.Layout;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import binding.Binder;

import engine.ClientState;
import engine.PlayerEvents;
import engine.Session;
import engine.Track;

import events.Dispatcher;
import events.Payload;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

import kotlin.Unit;

import media.Fetcher;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

import supply.Provider;

public final class PlayerEventListener implements MediaPlayer.EventListener, Dispatcher.Receiver, Dispatcher.Sink, Binder.Listener {
    public final int id;
    public final Object target;

    public PlayerEventListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    /**
     * The track is ignored; the id is fixed at 3, and the layout becomes the target.
     */
    public PlayerEventListener(Layout layout, Track track) {
        this.id = 3;
        this.target = layout;
    }

    @Override
    public void onEvent(AbstractVLCEvent event) {
        int type = ((MediaPlayer.Event) event).type;
        // Events 265 and 266 make the engine visible, 274 runs its pending callback if one is set,
        // and all other types are ignored.
        if (type == 265) {
            ((PlayerEngineC) this.target).setVisible(true);
        } else if (type == 266) {
            ((PlayerEngineC) this.target).setVisible(true);
        } else if (type == 274) {
            Function0<Unit> action = ((PlayerEngineC) this.target).pendingCallback;
            if (action != null) {
                action.invoke();
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        if (this.id != 1) {
            // For every id except 1, the target's id is reported to the handler together with the
            // value 1.
            Track track = (Fetcher) this.target;
            ((PlayerEvents.Handler) obj).onTrackChanged(track.getId(), 1);
            return;
        }
        // the handler's callback for this event is empty
        ClientState state = (ClientState) this.target;
        Session session = state.session;
    }

    @Override
    public void invoke(Object obj, Payload payload) {
        if (this.id != 2) {
            Layout layout = (Layout) this.target;
            SparseArray<Frame.Slot> slots = layout.slots;
            SparseBooleanArray flags = payload.flags;
            // For every id except 2, the layout's slot for each flagged key is collected.
            // requireNonNull throws when the layout has no slot for a key.
            SparseArray<Frame.Slot> events = new SparseArray<>(flags.size());
            for (int index = 0; index < flags.size(); index++) {
                int key = payload.get(index);
                Frame.Slot slot = slots.get(key);
                Objects.requireNonNull(slot);
                events.append(key, slot);
            }
            // the listener's callback for the collected events is empty
            return;
        }
        Track track = (Track) this.target;
        ((PlayerEvents.Handler) obj).onEvents(track, new PlayerEvents.EventSet(payload));
    }

    @Override
    public Object get() {
        return ((Provider) this.target).get();
    }
}
