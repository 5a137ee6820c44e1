/*
 * Runnable that inserts one row per distinct VodNode into a content provider table, first from
 * nodes and then from extraNodes. Each row is the ShortcutHelper values for the node plus a
 * channel_id column, wrapped by e2.d_2 and inserted at e2.e_2.b_2.a through the app's
 * ContentResolver. The caller-supplied seen set holds node keys, so duplicates within and across
 * both lists are skipped, as are keys the caller already put in the set.
 */
package app.playback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import app.core2.NetworkUtils;
import app.folder.VodNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ChannelInserter implements Runnable {

    public final ArrayList nodes;
    /**
     * Shared with the caller and mutated here; keys added during run() stay in the set afterwards.
     */
    public final HashSet seen;
    public final BaseApplication app;
    /**
     * Held as Object but cast to List in run(); the constructor only accepts a List.
     */
    public final Object extraNodes;
    public final long channelId;

    @Override
    public final void run() {
        try {
            // Process each VodNode
            int index = 0;
            int count = nodes.size();
            while (index < count) {
                Object nodeObj = nodes.get(index);
                index = index + 1;
                VodNode node = (VodNode) nodeObj;
                // The key is recorded before the insert, so a failed insert still marks it as
                // seen. Example: nodes with keys A, B, A insert A and B once each.
                if (!seen.contains(node.info.getKey())) {
                    seen.add(node.info.getKey());

                    ContentValues shortcut = ShortcutHelper.buildValues(app, node).values;
                    shortcut.put("channel_id", Long.valueOf(channelId));

                    ContentResolver resolver = app.getContentResolver();
                    ContentValues values = shortcut;
                    Uri tableUri = e2.e_2.b_2.a;
                    e2.d_2 builder = new e2.d_2();
                    builder.a = values;
                    resolver.insert(tableUri, builder.a());
                }
            }

            // Process each VodNode in extraNodes
            Iterator iterator = ((List) extraNodes).iterator();
            while (iterator.hasNext()) {
                VodNode node = (VodNode) iterator.next();
                if (!seen.contains(node.info.getKey())) {
                    seen.add(node.info.getKey());

                    ContentValues shortcut = ShortcutHelper.buildValues(app, node).values;
                    shortcut.put("channel_id", Long.valueOf(channelId));

                    ContentResolver resolver = app.getContentResolver();
                    ContentValues values = shortcut;
                    Uri tableUri = e2.e_2.b_2.a;
                    e2.d_2 builder = new e2.d_2();
                    builder.a = values;
                    resolver.insert(tableUri, builder.a());
                }
            }
        } catch (Exception ex) {
            // Any exception stops the remaining inserts; rows inserted before it are not undone
            // here.
            NetworkUtils.reportException(ex, null);
        }
    }

    public ChannelInserter(ArrayList nodes, HashSet seen, BaseApplication app, List extraNodes, long channelId) {
        this.nodes = nodes;
        this.seen = seen;
        this.app = app;
        this.extraNodes = extraNodes;
        this.channelId = channelId;
    }
}
