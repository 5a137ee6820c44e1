package constraints;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import storage.TaskSpec;

/** Checks whether the constraints of the tracked work requests hold now (network only). */
public final class ConstraintChecker {
    private final Context context;
    private final Executor executor;
    private final Object callback;
    private final Map<String, TaskSpec> tracked = new HashMap<>();

    public ConstraintChecker(Context context, Executor executor, Object callback) {
        this.context = context;
        this.executor = executor;
        this.callback = callback;
    }

    /** Tracks exactly the given specs. */
    public void replace(List<TaskSpec> specs) {
        tracked.clear();
        for (TaskSpec spec : specs) {
            tracked.put(spec.id, spec);
        }
    }

    public boolean areMet(String id) {
        TaskSpec spec = tracked.get(id);
        if (spec == null) {
            return false;
        }
        if (!spec.requiresNetwork) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
