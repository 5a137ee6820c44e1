// Stand-in for the UPnP library's device icon (obfuscated pb.m_2) and its builder a_2 (a mime
// type, b height, c width, d depth, e address).
package pb;

public final class m_2 implements ob.Icon {
    public final int height;
    public final int width;
    public final String url;

    public m_2(int height, int width, String url) {
        this.height = height;
        this.width = width;
        this.url = url;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public static final class a_2 {
        public String a;
        public int b;
        public int c;
        public int d;
        public String e;
    }
}
