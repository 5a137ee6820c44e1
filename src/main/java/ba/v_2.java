package ba;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Small helpers under the short name that the code calls them by. The same name also stands for
 * the media source factories' sequenceable-loader factory, which the ExoPlayer stand-in keeps as an
 * instance of this class.
 */
public class v_2 {
    public v_2() {
    }

    /** The text, or null when it is null or empty. */
    public static String Q(CharSequence text) {
        return text == null || text.length() == 0 ? null : text.toString();
    }

    /** A random member of the progression. */
    public static int z(app.ranges.IntProgression progression, java.util.Random random) {
        int count = (progression.last - progression.first) / progression.step + 1;
        if (count <= 0) {
            throw new IllegalArgumentException("empty progression");
        }
        return progression.first + progression.step * (int) (random.nextDouble() * count);
    }

    /** The milliseconds of a number of days. */
    public static long r(int days) {
        return days * 86400000L;
    }

    /** Hours as milliseconds. */
    public static long s(Integer hours) {
        return java.util.concurrent.TimeUnit.HOURS.toMillis(hours);
    }

    /** Minutes as milliseconds. */
    public static long u(Integer minutes) {
        return java.util.concurrent.TimeUnit.MINUTES.toMillis(minutes);
    }

    /** A random value of the range (its first to its last, inclusive; step 1). */
    public static int z(app.ranges.IntProgression range, kotlin.random.Random random) {
        if (range.first > range.last) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range.first + ".." + range.last);
        }
        return range.last < Integer.MAX_VALUE ? random.nextInt(range.first, range.last + 1)
                : range.first > Integer.MIN_VALUE ? random.nextInt(range.first - 1, range.last) + 1
                : random.nextInt();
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
