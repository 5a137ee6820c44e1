// Stand-in for AndroidSVG's document (obfuscated o3.f_2). It is a plain stand-in, not a renderer:
// c(stream) reads only the root <svg> element's width, height, viewBox and visibility; a is that
// root (null when the document has none), a() its intrinsic size (-1 where unknown).
package o3;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public final class f_2 {
    public e0_2 a;

    public static f_2 c(InputStream stream) throws IOException {
        f_2 document = new f_2();
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(stream).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("SVG parse error: " + e.getMessage(), e);
        }
        if (root == null || !"svg".equals(root.getLocalName())) {
            return document;
        }
        e0_2 svg = new e0_2();
        if (root.hasAttribute("width")) {
            svg.r = i.s(root.getAttribute("width"));
        }
        if (root.hasAttribute("height")) {
            svg.s = i.s(root.getAttribute("height"));
        }
        String viewBox = root.getAttribute("viewBox").trim();
        if (!viewBox.isEmpty()) {
            String[] parts = viewBox.split("[\\s,]+");
            if (parts.length == 4) {
                svg.o = new a_2(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]),
                        Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
            }
        }
        String visibility = root.getAttribute("visibility");
        if (!visibility.isEmpty()) {
            svg.d = "visible".equals(visibility);
        }
        document.a = svg;
        return document;
    }

    /** The root's width and height in pixels: absolute lengths, else the viewBox's, else -1. */
    public a_2 a() {
        float width = -1.0f;
        float height = -1.0f;
        if (a.r != null && !a.r.percent) {
            width = a.r.value;
        } else if (a.o != null) {
            width = a.o.c;
        }
        if (a.s != null && !a.s.percent) {
            height = a.s.value;
        } else if (a.o != null) {
            height = a.o.d;
        }
        return new a_2(0.0f, 0.0f, width, height);
    }

    /** A box: a, b its corner, c, d its width and height; a() and b() its far corner. */
    public static final class a_2 {
        public float a;
        public float b;
        public float c;
        public float d;

        public a_2(float x, float y, float width, float height) {
            this.a = x;
            this.b = y;
            this.c = width;
            this.d = height;
        }

        public a_2(a_2 other) {
            this(other.a, other.b, other.c, other.d);
        }

        public float a() {
            return a + c;
        }

        public float b() {
            return b + d;
        }
    }

    /** A length: its number and whether it is a percentage. */
    public static final class o_2 {
        public final float value;
        public final boolean percent;

        public o_2(float value, boolean percent) {
            this.value = value;
            this.percent = percent;
        }

        /** In pixels; a percentage is of the given size. */
        public float b(g_2 renderer, float size) {
            return percent ? value * size / 100.0f : value;
        }
    }

    /** The style: a() the defaults. */
    public static final class d0_2 {
        public static d0_2 a() {
            return new d0_2();
        }
    }

    /** An element that has a viewBox (o). */
    public static class q0_2 {
        public a_2 o;
        public Boolean d;
    }

    /** The root <svg>: r width, s height, n its style sheet's rules. */
    public static final class e0_2 extends q0_2 {
        public o_2 r;
        public o_2 s;
        public e_2 n;
    }
}
