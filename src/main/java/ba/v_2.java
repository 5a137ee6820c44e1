package ba;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Small helpers under the short name that the code calls them by.
 */
public final class v_2 {
    private v_2() {
    }

    /**
     * The first child element of parent whose local name is localName, or null. Only direct
     * children are looked at.
     */
    public static Element p(String localName, Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && localName.equals(node.getLocalName())) {
                return (Element) node;
            }
        }
        return null;
    }
}
