package runtime;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import storage.TaskSpecDaoImpl;

/** The work runtime of the process: its work store and the executor that its tasks run on. */
public final class WorkRuntime {
    private static WorkRuntime instance;

    public final Database database = new Database();
    public final Executor executor = Executors.newSingleThreadExecutor();

    /** The work store. */
    public static final class Database {
        private final TaskSpecDaoImpl specs = new TaskSpecDaoImpl();

        public Object specDao() {
            return specs;
        }
    }

    public static synchronized WorkRuntime from(Context context) {
        if (instance == null) {
            instance = new WorkRuntime();
        }
        return instance;
    }
}
