// Stand-in for WorkManager's generated database (androidx.work.impl.WorkDatabase_Impl); the app's
// code only hands it on.
package androidx.work.impl;

public class WorkDatabase_Impl {
}
