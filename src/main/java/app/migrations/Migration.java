package app.migrations;

/**
 * One step that brings stored data up to an app version: it runs once when the stored last
 * version is older than its version; pending steps run sorted by their order.
 */
public abstract class Migration {
    public final Integer order;
    public final int version;

    public Migration(int order, int version) {
        this.order = order;
        this.version = version;
    }

    public abstract void run();
}
