package storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stored work requests by id. */
public final class TaskSpecDaoImpl {
    private final Map<String, TaskSpec> specs = new ConcurrentHashMap<>();

    public void insert(TaskSpec spec) {
        specs.put(spec.id, spec);
    }

    public TaskSpec findById(String id) {
        return specs.get(id);
    }
}
