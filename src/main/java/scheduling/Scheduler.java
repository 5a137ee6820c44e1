package scheduling;

/** Supplies the object that a factory is scheduled with. */
public interface Scheduler {
    Object get();
}
