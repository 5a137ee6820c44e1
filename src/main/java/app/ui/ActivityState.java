/*
 * Value holding one lifecycle code that BaseActivity passes to its state listeners: 1 on resume, 2
 * on pause and 3 on stop. equals and hashCode compare only that code.
 */
package app.ui;

public final class ActivityState {
    public final int state;

    public ActivityState(int i) {
        this.state = i;
    }

    @Override
    public final boolean equals(Object obj) {
        ActivityState activityState;
        return (obj instanceof ActivityState) && this.state == (activityState = (ActivityState) obj).state;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.state);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.i(this.state, "ActivityState(i=", ")");
    }
}
