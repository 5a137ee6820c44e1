// Stand-in for the UPnP library's control point. initialize() makes one search node for each
// active network interface (Closeables.getActiveInterfaces); search() sends an SSDP M-SEARCH on
// each; every device that answers has its description loaded (Closeables.loadDeviceDescription)
// and is handed to the listeners. It finds no device unless one answers on the local network.
package pb;

import app.channels.Closeables;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import ob.ControlListener;
import tb.DeviceNode;
import tb.DeviceSearch;
import tb.NodeContext;

public class ControlPoint {
    public final CopyOnWriteArraySet<ControlListener> listeners = new CopyOnWriteArraySet<>();
    public final AtomicBoolean started = new AtomicBoolean();
    public final Registry registry = new Registry();
    public final ob.g_2 http = new ob.g_2();
    private final Set<String> seen = ConcurrentHashMap.newKeySet();
    private final ExecutorService loader = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "upnp-load");
        thread.setDaemon(true);
        return thread;
    });

    public void initialize() {
        if (!registry.devices.isEmpty()) {
            return;
        }
        for (NetworkInterface networkInterface : Closeables.getActiveInterfaces()) {
            registry.devices.add(new DeviceNode(networkInterface, new NodeContext(this)));
        }
        if (registry.devices.isEmpty()) {
            throw new IllegalStateException("no valid network interface");
        }
    }

    public void search() {
        started.set(true);
        for (DeviceNode node : registry.devices) {
            node.context.scheduler.queue.submit(new DeviceSearch(node));
        }
    }

    /** Called by a search node for each answer: loads the device once and tells the listeners. */
    public void onAnswer(SsdpMessage message) {
        if (!started.get() || message.location == null || !seen.add(message.location)) {
            return;
        }
        loader.submit(() -> {
            try {
                l_2.a_2 builder = new l_2.a_2(this, message);
                Closeables.loadDeviceDescription(http, builder);
                RemoteDevice device = new RemoteDevice(builder, http);
                if (started.get()) {
                    for (ControlListener listener : listeners) {
                        listener.onServiceFound(device);
                    }
                }
            } catch (Exception unreadable) {
                // a device whose description can't be read is left out
            }
        });
    }

    public void stop() {
        if (started.getAndSet(false)) {
            for (ControlListener listener : listeners) {
                listener.onStop();
            }
        }
    }

    public void close() {
        stop();
        for (DeviceNode node : registry.devices) {
            node.context.scheduler.queue.shutdownNow();
        }
        registry.devices.clear();
        loader.shutdownNow();
    }

    /** The search nodes, one for each network interface. */
    public static final class Registry {
        public final ArrayList<DeviceNode> devices = new ArrayList<>();
    }
}
