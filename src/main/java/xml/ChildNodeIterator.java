package xml;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.w3c.dom.Node;

/** Walks the element nodes from node onward through its following siblings. */
public final class ChildNodeIterator implements Iterator<Node> {
    public Node node;

    @Override
    public boolean hasNext() {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return node != null;
    }

    @Override
    public Node next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Node current = node;
        node = current.getNextSibling();
        return current;
    }
}
