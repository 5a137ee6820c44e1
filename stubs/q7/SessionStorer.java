// Stand-in for the Cast library's session-store request (package q7): completion finishes when
// the store request is answered.
package q7;

public class SessionStorer {
    public final m8.f_2 completion = new m8.f_2();
}
