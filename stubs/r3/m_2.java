// Stand-in for Data Transport's LogResponse (obfuscated r3.m_2): the time to the next request (a),
// read from the JSON field "nextRequestWaitMillis".
package r3;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class m_2 {
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }

    public static m_2 a(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line);
        }
        Matcher m = Pattern.compile("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)").matcher(text);
        return new m_2(m.find() ? Long.parseLong(m.group(1)) : 0L);
    }
}
