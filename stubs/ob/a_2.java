// Stand-in for the UPnP library's Action (obfuscated ob.a_2): a(arguments, returnErrorResponse)
// invokes the action on its device and answers the reply's out arguments by name. With
// returnErrorResponse a SOAP fault is answered as its fields instead of an IOException.
package ob;

import java.io.IOException;
import java.util.Map;

public interface a_2 {
    Map<String, String> a(Map<String, String> arguments, boolean returnErrorResponse) throws IOException;
}
