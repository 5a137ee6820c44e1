/*
 * Base for broadcast receivers that replaces earlier same-class receivers on a context. register
 * first unregisters every recorded instance of this class for the context, then, if isEnabled
 * allows, registers for the constructor's actions and records itself in the shared registry.
 * unregister asks the context to unregister each match before dropping it from the registry.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import app.core2.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public abstract class ReceiverBase extends BroadcastReceiver {
    // Receivers registered per context, so earlier instances of the same class can be unregistered.
    public static final WeakHashMap<Context, List<ReceiverBase>> registry = new WeakHashMap<>();
    public final String[] actions;

    /**
     * Subclasses override this to gate registration; register consults it only after earlier
     * instances are already removed.
     */
    public boolean isEnabled() {
        return true;
    }

    public final void register(Context context) {
        if (context != null) {
            // This runs before the isEnabled check, so a disabled receiver still clears earlier
            // instances of its class from this context.
            unregister(context);
            if (isEnabled()) {
                try {
                    IntentFilter filter = new IntentFilter();
                    String[] actionArray = actions;

                    int length = actionArray.length;
                    for (int i = 0; i < length; i++) {
                        String action = actionArray[i];
                        filter.addAction(action);
                    }

                    // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send to this
                    // receiver on API 33 and later.
                    if (Build.VERSION.SDK_INT >= 33) {
                        context.registerReceiver(this, filter, 4);
                    } else {
                        context.registerReceiver(this, filter);
                    }

                    WeakHashMap weakRegistry = registry;
                    Object value = weakRegistry.get(context);
                    List list = (List) value;
                    // Lists are created per context on first registration; the registry holds
                    // contexts weakly, so a collected context takes its list with it.
                    if (value == null) {
                        list = new ArrayList();
                        weakRegistry.put(context, list);
                    }

                    list.add(this);
                } catch (IllegalStateException e) {
                    NetworkUtils.reportException(e, null);
                }
            }
        }
    }

    public final void unregister(Context context) {
        if (context != null) {
            WeakHashMap weakRegistry = registry;
            List list = (List) weakRegistry.get(context);
            if (list != null) {
                ArrayList removedList = new ArrayList();
                Iterator iterator = list.iterator();

                boolean hasRemoved = false;
                while (true) {
                    if (iterator.hasNext()) {
                        Object item = iterator.next();
                        Object rec = (ReceiverBase) item;

                        // This is an exact class match, so subclasses or other receivers on the
                        // same context stay registered.
                        boolean sameClass = rec.getClass().equals(getClass());
                        if (sameClass) {
                            // Matches are gathered and removed after iterating, rather than
                            // removed from the list mid-iteration.
                            removedList.add(item);
                        }

                        continue;
                    }
                    hasRemoved = !removedList.isEmpty();
                    break;
                }

                if (hasRemoved) {
                    Iterator unregisterIterator = removedList.iterator();

                    while (true) {
                        if (unregisterIterator.hasNext()) {
                            Object recordedReceiver = unregisterIterator.next();
                            ReceiverBase receiverBase = (ReceiverBase) recordedReceiver;

                            try {
                                context.unregisterReceiver(receiverBase);
                            } catch (Exception e) {
                                // A failed unregister is reported, and the receiver is still
                                // dropped from the list below.
                                NetworkUtils.reportException(e, null);
                            }

                            continue;
                        }
                        list.removeAll(removedList);
                        break;
                    }
                }
            }
        }
    }

    public ReceiverBase(String... actions) {
        this.actions = actions;
    }
}
