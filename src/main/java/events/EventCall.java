package events;

/** One analytics event: its time, its argument and which callback (kind) it stands for. */
public final class EventCall {
    public final Object time;
    public final Object argument;
    public final int kind;

    public EventCall(Object time, Object argument, int kind) {
        this.time = time;
        this.argument = argument;
        this.kind = kind;
    }
}
