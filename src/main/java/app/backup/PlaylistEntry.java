/*
 * Cache entry for a playlist file with type byte 6, whose items pair a list of strings with a
 * VodNode. The constructor installs an EntryReaders reader and a MultiLambda writer built around
 * this entry, and buffer is a StringBuilder owned by each instance.
 */
package app.backup;

import app.folder.VodNode;

import app.readers.EntryReaders;

import app.tasks2.MultiLambda;

import java.util.List;

public final class PlaylistEntry extends FileCache.CacheEntry<app.lang.Pair<? extends List<? extends String>, ? extends VodNode>> {
    public final StringBuilder buffer;

    public PlaylistEntry(String type) {
        super(type, (byte) 6);
        this.buffer = new StringBuilder();
        this.reader = new EntryReaders(4);
        this.writer = new MultiLambda(6, this);
    }
}
