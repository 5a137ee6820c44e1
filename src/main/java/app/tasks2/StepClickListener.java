/*
 * Click listener for the manual seek dialog's step buttons: step 0 subtracts stepSeconds from
 * remainingSeconds, any other step adds it, and updateStatus runs afterwards. Example: with
 * 30-second steps, 120 becomes 90 or 150.
 */
package app.tasks2;

import android.view.View;

public final class StepClickListener implements android.view.View.OnClickListener {

    public final ManualSeekDialog owner;
    public final int step;

    public StepClickListener(ManualSeekDialog owner, int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.step) {
            case 0:
                ManualSeekDialog dialog = this.owner;
                dialog.remainingSeconds -= dialog.stepSeconds;
                break;
            default:
                ManualSeekDialog other = this.owner;
                other.remainingSeconds += other.stepSeconds;
                break;
        }
        this.owner.updateStatus();
    }
}
