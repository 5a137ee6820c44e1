/*
 * Linear layout manager that reports horizontal scrolling as off, whatever orientation it is
 * given.
 */
package studio.daldefen.ottnavigator.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LinearHorLMNoScroll extends LinearLayoutManager {
    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }

    public LinearHorLMNoScroll(int orientation) {
        super(orientation);
    }
}
