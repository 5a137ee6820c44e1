/*
 * Click listener that opens the ModalController for a fixed group and channel. The category is
 * taken from the CategoryHolder when the click happens, so a value set on the holder after
 * construction is the one used.
 */
package app.tasks2;

import android.view.View;

import app.refs.CategoryHolder;
import app.model2.Channel;
import app.model2.Channel2;

public final class ItemClickListener2 implements View.OnClickListener {

    public final ModalController host;
    public final Channel group;
    public final Channel2 channel;
    public final CategoryHolder source;

    public ItemClickListener2(final ModalController vodLoader, final CategoryHolder category, final Channel group, final Channel2 channel) {
        this.host = vodLoader;
        this.group = group;
        this.channel = channel;
        this.source = category;
    }

    public final void onClick(View v) {
        // Read on every click, not cached, so the holder's latest value is passed.
        Object category = this.source.value;
        ModalController.open(this.host, this.group, this.channel, category, null, 24);
    }
}
