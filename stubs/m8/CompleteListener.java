// Stand-in for Play services' OnCompleteListener (package m8) as the app's adapters implement it.
package m8;

public interface CompleteListener {
    void onComplete(TaskResult result);
}
