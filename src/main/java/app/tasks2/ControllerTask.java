package app.tasks2;

/** A player UI command of PlayerAction's kinds, in the form that a host posts to the main thread. */
public final class ControllerTask implements Runnable {
    public final ActivityHost host;
    public final int kind;

    public ControllerTask(ActivityHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new PlayerAction(this.host, this.kind).b();
    }
}
