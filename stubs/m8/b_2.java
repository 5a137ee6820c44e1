// Stand-in for Play services' OnCompleteListener (obfuscated m8.b_2): d is told of the completed
// task.
package m8;

public interface b_2 {
    void d(n_2 task);
}
