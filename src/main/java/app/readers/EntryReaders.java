package app.readers;

import app.core2.ArrayUnpacker;
import app.epg2.EpgSerializer;
import app.folder.VodNode;
import app.lang.Pair;
import app.model2.GroupType;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;
import java.util.List;

/**
 * Record readers of the file caches, chosen by kind. Kind 4: one node of the VOD tree cache, read
 * in the order that app.tasks2.MultiLambda kind 6 writes it: the group path, then the node's
 * fields and its programme info. The node is returned without a parent, beside its path.
 */
public final class EntryReaders implements Function2<ArrayUnpacker, Byte, Pair<List<String>, VodNode>> {
    public final int kind;

    public EntryReaders(int kind) {
        this.kind = kind;
    }

    @Override
    public final Pair<List<String>, VodNode> invoke(ArrayUnpacker unpacker, Byte version) {
        org.msgpack.core.MessageUnpacker reader = unpacker.builder;
        try {
            List<String> path = unpacker.unpackStringList();
            GroupType[] kinds = GroupType.values();
            int ordinal = reader.unpackInt();
            VodNode node = new VodNode(null, kinds[Math.max(0, Math.min(kinds.length - 1, ordinal))]);
            node.position = reader.unpackInt();
            node.index = reader.unpackInt();
            int codeOverride = reader.unpackInt();
            node.codeOverride = codeOverride != 0 ? codeOverride : null;
            int expiresAt = reader.unpackInt();
            node.expiresAt = expiresAt == -1 ? Long.MAX_VALUE : expiresAt * 1000L;
            node.hint = unpacker.unpackString();
            node.label = unpacker.unpackString();
            int extraCode = reader.unpackInt();
            node.extraCode = extraCode != -1 ? extraCode : null;
            node.sourceUrl = unpacker.unpackString();
            if (reader.getNextFormat() == org.msgpack.core.MessageFormat.NIL) {
                reader.unpackNil();
            } else {
                int size = reader.unpackMapHeader();
                HashMap<String, String> attributes = new HashMap<>(size);
                for (int i = 0; i < size; i++) {
                    String key = unpacker.unpackString();
                    attributes.put(key != null ? key : "", unpacker.unpackString());
                }
                node.attributes = attributes;
            }
            node.adult = reader.unpackBoolean() ? Boolean.TRUE : null;
            node.firstIndex = reader.unpackInt();
            node.lastIndex = reader.unpackInt();
            node.cachedPath = unpacker.unpackString();
            node.info = EpgSerializer.readEvent(reader, version != null ? version : (byte) -1);
            return new Pair<>(path, node);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
