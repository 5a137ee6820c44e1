// Stand-in for Play services' TaskCompletionSource (obfuscated m8.f_2): a is its task; b sets
// the result, c the exception (both only once) and tell the task's listeners.
package m8;

public final class f_2 {
    public final n_2 a = new n_2();

    public boolean b(Object result) {
        synchronized (a.a) {
            if (a.c) {
                return false;
            }
            a.c = true;
            a.d = result;
        }
        a.b.b(a);
        return true;
    }

    public boolean c(Exception exception) {
        synchronized (a.a) {
            if (a.c) {
                return false;
            }
            a.c = true;
            a.e = exception;
        }
        a.b.b(a);
        return true;
    }

    public void setResult(Object result) {
        b(result);
    }

    public void setException(Exception exception) {
        c(exception);
    }
}
