/*
 * Runnable that makes the search dialog's results block visible (0 is View.VISIBLE), reporting any
 * exception instead of letting it escape the handler.
 */
package app.tasks2;

import app.core2.NetworkUtils;

public final class ShowViewRunnable implements Runnable {

    public final SearchDialog holder;

    public ShowViewRunnable(SearchDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            this.holder.views.resultsBlock.setVisibility(0);
        } catch (Exception e1) {
            NetworkUtils.reportException(e1, null);
        }
    }
}
