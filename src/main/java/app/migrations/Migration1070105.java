package app.migrations;

/**
 * The step to version 1070105. What it changed in the stored data of older versions is not in this
 * copy, so it changes nothing; the runner still records the version.
 */
public final class Migration1070105 extends Migration {
    public Migration1070105(int order, int version) {
        super(order, version);
    }

    @Override
    public final void run() {
    }
}
