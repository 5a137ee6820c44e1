// Stand-in for Play services' Task (package m8): a result that completes once, with a value or
// an exception.
package m8;

public abstract class TaskResult {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();
}
