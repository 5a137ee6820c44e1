/*
 * Refreshes an ActivityScreen's list when a spinner's selection moves away from the position given
 * at construction.
 */
package app.ui.actions;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{

    public final ActivityScreen screen;
    public final int initialPosition;

    public SpinnerSelectionListener(int initialPosition, ActivityScreen screen)
    {
        this.initialPosition = initialPosition;
        this.screen = screen;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        // A selection equal to the starting position causes no refresh, including a later return
        // to it. onNothingSelected is ignored.
        if (position != initialPosition)
            screen.refreshList(true);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView)
    {
    }
}
