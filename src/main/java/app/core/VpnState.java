/*
 * Reports whether the active network uses the VPN transport, through a ConnectivityManager created
 * lazily from StartupTask on first use. isActive and isConnected both return the same result as
 * isVpnActive.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.lang.Lazy;
import app.tasks2.StartupTask;

public final class VpnState {
    public static final Lazy connectivityManager;

    static {
        StartupTask startupTask = new StartupTask(17);
        connectivityManager = new Lazy(startupTask);
    }

    public static boolean isVpnActive() {
        // No active network, or no capabilities for it, gives null capabilities and a result of
        // false.
        NetworkCapabilities networkCapabilities = ((ConnectivityManager) connectivityManager.getValue()).getNetworkCapabilities(((ConnectivityManager) connectivityManager.getValue()).getActiveNetwork());
        // 4 is the VPN transport
        return networkCapabilities != null && networkCapabilities.hasTransport(4);
    }

    public static boolean isActive() {
        return isVpnActive();
    }

    public static boolean isConnected() {
        return isVpnActive();
    }
}
