package tree;

/** The entry that PairAction2 keeps last when trees are joined; there is one Slot per tree. */
public interface Slot extends Tree.Entry {

    final class Key implements Tree.Key<Slot> {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }
}
