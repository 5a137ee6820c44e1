// Stand-in for two library helpers stored together (obfuscated b8.a_2): m parses an XML text into
// a namespace-aware DOM document (the UPnP library's), r makes a set of the given values in their
// order (Kotlin's setOf).
package b8;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class a_2 {
    private a_2() {
    }

    public static Document m(String xml) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
    }

    public static <T> Set<T> r(T[] values) {
        return new LinkedHashSet<>(Arrays.asList(values));
    }
}
