// Stand-in for android.support.v4.media.session.MediaSessionCompat: a media session over the
// platform MediaSession; a is its implementation whose token is b.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaSession;

public class MediaSessionCompat {
    public final Impl a;

    public MediaSessionCompat(Context context, String tag, ComponentName mediaButtonReceiver, PendingIntent mediaButtonIntent) {
        MediaSession session = new MediaSession(context, tag);
        this.a = new Impl(session, new Token(session.getSessionToken()));
    }

    public static class Impl {
        public final MediaSession session;
        public final Token b;

        Impl(MediaSession session, Token token) {
            this.session = session;
            this.b = token;
        }
    }

    public static final class Token {
        public final Object token;

        Token(Object token) {
            this.token = token;
        }
    }

    public void setActive(boolean active) {
        this.a.session.setActive(active);
    }

    public boolean isActive() {
        return this.a.session.isActive();
    }

    public void release() {
        this.a.session.release();
    }
}
