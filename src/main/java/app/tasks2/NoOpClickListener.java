/*
 * Click listener that does nothing when clicked.
 */
package app.tasks2;

import android.view.View;

public final class NoOpClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(android.view.View view) {
    }
}
