package actions;

/**
 * What a login prompt goes back to once it is done, chosen by kind. Kind 0 (a LoginFlow): the flow
 * carries on with the next value that it still needs; other kinds have nothing to reopen.
 */
public class SimpleTask {
    public final int kind;
    public final Object target;

    public SimpleTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void reopen() {
        if (this.kind == 0 && this.target instanceof LoginFlow) {
            ((LoginFlow) this.target).proceed();
        }
    }
}
