/*
 * Builds a name from a number and a playlist entry's title, then passes it to the callback.
 */
package app.ui.actions;

import app.iptv.JsonFieldHandler;
import app.playback.PlaylistStore;
import player.StringFormat;

public final class NumberedNameAction implements ua.a_2 {
    public final JsonFieldHandler callback;
    public final String query;
    public final int number;
    public final PlaylistStore.PlaylistEntry config;

    public NumberedNameAction(JsonFieldHandler jsonFieldHandler, String str, int i, PlaylistStore.PlaylistEntry playlistEntry) {
        this.callback = jsonFieldHandler;
        this.query = str;
        this.number = i;
        this.config = playlistEntry;
    }

    @Override
    public final Object b() {
        String str;
        String str2 = this.query;
        int i = this.number;
        PlaylistStore.PlaylistEntry playlistEntry = this.config;
        // With no query, StringFormat.join combines the number, a space and the title; with a
        // query, db.k_2.Z is applied to the title, the query, the number's string and false.
        if (str2 == null) {
            str = StringFormat.join(i, " ", playlistEntry.title);
        } else {
            str = db.k_2.Z(playlistEntry.title, str2, String.valueOf(i), false);
        }
        // Called directly inside b(), after the name has been built.
        this.callback.invoke(str);
        return kotlin.Unit.INSTANCE;
    }
}
