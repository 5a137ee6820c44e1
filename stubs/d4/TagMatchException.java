// Stand-in for the crash-report SDK's failure to find a tag in a line of a report (package d4).
package d4;

public class TagMatchException extends Exception {
    public TagMatchException(String message) {
        super(message);
    }
}
