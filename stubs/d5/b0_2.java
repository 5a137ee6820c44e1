// Stand-in for ExoPlayer's ExoPlayerImpl (obfuscated d5.b0_2): the seek parameters (A), the
// media metadata (D) and the internal player (h) whose handler (o) takes messages.
package d5;

public class b0_2 {
    public d1_2 A = new d1_2(0, 0);
    public l0_2 D = new l0_2(new l0_2.a_2());
    public final Internal h = new Internal();

    /** The metadata of a media item. */
    public static l0_2 T(v0_2 item) {
        return item != null && item.metadata != null ? item.metadata : new l0_2(new l0_2.a_2());
    }

    public static class Internal {
        public final MessageHandler o = new MessageHandler();
    }

    /** Takes messages by what and object; k() makes one, b() sends it. */
    public static class MessageHandler {
        public int lastWhat;
        public Object lastObject;

        public final Message k(int what, Object object) {
            return new Message(this, what, object);
        }
    }

    public static class Message {
        public final MessageHandler handler;
        public final int what;
        public final Object object;

        Message(MessageHandler handler, int what, Object object) {
            this.handler = handler;
            this.what = what;
            this.object = object;
        }

        public final void b() {
            this.handler.lastWhat = this.what;
            this.handler.lastObject = this.object;
        }
    }
}
