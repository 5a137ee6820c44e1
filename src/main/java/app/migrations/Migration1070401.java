package app.migrations;

/**
 * The step to version 1070401. What it changed in the stored data of older versions is not in this
 * copy, so it changes nothing; the runner still records the version.
 */
public final class Migration1070401 extends Migration {
    public Migration1070401(int order, int version) {
        super(order, version);
    }

    @Override
    public final void run() {
    }
}
