// One of the app's merged lambdas that the shrinker stored in androidx.lifecycle: a task of a kind
// with its target. The first commit holds none of its bodies, so it runs nothing.
package androidx.lifecycle;

public final class u_2 implements Runnable {
    public final int kind;
    public final Object target;

    public u_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
