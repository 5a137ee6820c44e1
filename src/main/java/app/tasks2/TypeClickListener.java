package app.tasks2;

import android.view.View;

/** Click listener that opens the live or VOD category of a search dialog. */
public final class TypeClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchDialog host;

    public TypeClickListener(SearchDialog host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final SearchDialog owner = host;
        // Kind 0 opens "live", and every other kind opens "vod".
        final String type = kind == 0 ? "live" : "vod";
        owner.showCategory(type, true);
    }
}
