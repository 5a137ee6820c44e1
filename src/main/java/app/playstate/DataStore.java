package app.playstate;

/**
 * A stored blob as the reset rows name it: ConfigRegistry's entries are the ones that exist.
 */
public interface DataStore {
    DataStore PRIMARY = ConfigRegistry.PRIMARY;
    DataStore SECONDARY = ConfigRegistry.SECONDARY;
}
