/*
 * Runs the version migrations that are newer than the last recorded version, in their sort order.
 * It then records the final version and reapplies the settings.
 */
package app.channels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.core2.NetworkUtils;
import app.migrations.Migration;
import app.migrations.Migration1070102;
import app.migrations.Migration1070105;
import app.migrations.Migration1070401;
import app.settings.VersionSettings;
import app.collections.ListUtils;

public final class MigrationRunner {
    public final List<Migration> migrations;

    public MigrationRunner() {
        // Each migration gets two numbers. runMigrations filters on version and sorts by order.
        List<Migration> list = Arrays.asList(
                new Migration1070102(0, 1070102),
                new Migration1070105(1070202, 1070105),
                new Migration1070401(1070404, 1070401));
        this.migrations = list;
    }

    public final void runMigrations() {
        int from = VersionSettings.lastVersion.getInt();
        ArrayList pending = new ArrayList<>();
        for (Object obj : this.migrations) {
            Migration migration = (Migration) obj;
            // Only migrations whose version is above the stored one run. If the stored version is
            // not below any migration's version, the method returns without writing the version or
            // applying settings.
            if (migration.version > from) {
                pending.add(obj);
            }
        }
        if (pending.isEmpty()) {
            return;
        }
        Iterator it = ListUtils.sortedWith(pending, new MigrationOrder<>()).iterator();
        while (it.hasNext()) {
            Object obj2 = it.next();
            Migration mg = (Migration) obj2;
            try {
                // The version is stored right after each successful run. A failure is reported and
                // the loop moves on, so later migrations still run.
                mg.run();
                VersionSettings.lastVersion.put(mg.version);
            } catch (Exception ex) {
                NetworkUtils.reportException(ex, null);
            }
        }
        // Once any migration was pending, the stored version ends at this value, whichever runs
        // failed.
        VersionSettings.lastVersion.put(1070401L);
        AppInitializer.applySettings(true);
    }
}
