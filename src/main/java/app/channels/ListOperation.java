/*
 * Runs one of several operations, chosen by a mode fixed at construction, on one shared ArrayList.
 * Mode 0 tests whether a Channel2 is absent from the list. Modes 1 and any other value read
 * entries from a msgpack reader and append them. Mode 2 writes the list as BackupEntry records to
 * a msgpack writer. Every Throwable raised inside is rethrown unchanged through sneakyThrow, so
 * checked msgpack exceptions escape without being declared.
 */
package app.channels;

import app.backup.BackupEntry;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.core.MessageFormat;
import org.msgpack.core.MessagePacker;
import app.core2.ArrayUnpacker;
import app.core2.ValuePacker;
import app.functions.Callback;
import kotlin.Unit;
import app.model2.Channel2;
import app.refs.RequestOptions;
import app.tasks2.DispatchTask3;

import java.util.ArrayList;
import java.util.List;

public final class ListOperation implements Callback {
   public final int mode;
   public final ArrayList items;

   public ListOperation(int mode, ArrayList items) {
      this.mode = mode;
      this.items = items;
   }

   @Override
   public final Object invoke(Object value) {
       try {
      int mode = this.mode;
      ArrayList items = this.items;
      switch (mode) {
         case 0:
            // Returns true only when the value is not already in the list, so the callback can act
            // as a filter that rejects duplicates.
            return !items.contains((Channel2) value);
         case 1:
            {
               ArrayList list = ((ArrayUnpacker) value).unpackEntries();
               // A null result leaves the list unchanged rather than failing.
               if (list != null) {
                  items.addAll(list);
               }
               return Unit.INSTANCE;
            }
         case 2:
            {
               ValuePacker packer = (ValuePacker) value;
               // A marker byte of 1 is written before the list body, whether or not the list is
               // empty.
               packer.writeByte((byte) 1);
               MessagePacker writer = packer.writer;
               // An empty list is written as nil rather than as a zero-length array, so whatever
               // reads this data has to accept nil in this position.
               if (items.isEmpty()) {
                  writer.packNil();
               } else {
                  // Each entry is written as four values in a fixed order: title, url, stamp, then
                  // the names list.
                  writer.packArrayHeader(items.size());
                  int size = items.size();
                  int i = 0;
                  while (i < size) {
                     Object item = items.get(i);
                     i++;
                     BackupEntry entry = (BackupEntry) item;
                     packer.writeString(entry.title);
                     packer.writeString(entry.url);
                     packer.writeNumber(entry.stamp);
                     packer.packStringList((List) entry.names);
                  }
               }
               return Unit.INSTANCE;
            }
         default:
            {
               ArrayUnpacker unpacker = (ArrayUnpacker) value;
               RequestOptions options = new RequestOptions();
               // The count stays at -1 when the optional leading marker is absent.
               options.count = -1;
               MessageUnpacker input = unpacker.input;
               // An optional leading version number precedes the list.
               if (input.getNextFormat() == MessageFormat.BOOLEAN) {
                  // The boolean is discarded, and the int that follows it becomes options.count.
                  input.skipValue();
                  options.count = input.unpackInt();
               }
               // The options object, holding either -1 or the count just read, is handed to the
               // DispatchTask3 that unpackList uses.
               ArrayList list = unpacker.unpackList(new DispatchTask3(unpacker, 15, options));
               if (list != null) {
                  items.addAll(list);
               }
               return Unit.INSTANCE;
            }
      }
       } catch (Throwable thrown) {
           // sneakyThrow itself throws, so this throw statement only satisfies the language rule
           // that the method must end in a return or a throw.
           throw sneakyThrow(thrown);
       }
   }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
