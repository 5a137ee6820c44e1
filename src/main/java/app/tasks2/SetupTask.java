package app.tasks2;

/**
 * The portal client's setup request under the name that the client schedules: hands on to
 * TaskDispatcher of the same kind (kind 6 sends the client's setup request).
 */
public final class SetupTask implements ua.a_2 {
    public final TaskDispatcher task;

    public SetupTask(int kind, Object payload) {
        this.task = new TaskDispatcher(kind, payload);
    }

    @Override
    public final Object b() {
        return task.b();
    }
}
