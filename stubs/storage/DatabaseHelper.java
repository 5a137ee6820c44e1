// Stand-in for a WorkManager Room helper over its generated database; the app's code only makes
// it from the database and hands it on.
package storage;

import androidx.work.impl.WorkDatabase_Impl;

public final class DatabaseHelper {
    public final WorkDatabase_Impl database;
    public final int config;

    public DatabaseHelper(WorkDatabase_Impl database, int config) {
        this.database = database;
        this.config = config;
    }
}
