/*
 * Handles a tap on a channel in the modal channel list. Taps within about a second of
 * owner.lastActionTime are ignored, and a first tap may only preview the channel's description. A
 * tap that gets through goes, via the owner's callbacks, either to live playback or to a
 * time-shifted position in the archive.
 */
package app.tasks2;

import android.view.View;

import app.playback.EventLog;
import app.core2.NetworkUtils;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class DescriptionClickListener implements android.view.View.OnClickListener {

    public final ModalController owner;
    public final Channel2 item;
    public final app.refs.CategoryHolder source;
    public final Channel show;

    public DescriptionClickListener(ModalController owner, app.refs.CategoryHolder source, Channel show, Channel2 item) {
        this.owner = owner;
        this.item = item;
        this.source = source;
        this.show = show;
    }

    @Override
    public final void onClick(View view) {
        ModalController owner = this.owner;

        app.lang.Lazy warpHours = owner.warpHours;
        app.lang.Lazy previewFirst = owner.previewFirst;
        ShowDescriptionView descriptionView = owner.descriptionView;
        // Debounce: the click proceeds only once the drift-corrected clock is more than 1000 ms
        // past owner.lastActionTime; the accepted time is stored in lastClickTime.
        if (owner.lastActionTime + 1000 < System.currentTimeMillis() + NetworkUtils.timeDriftMs) {
            owner.lastClickTime = System.currentTimeMillis() + NetworkUtils.timeDriftMs;
            // With previewFirst off, every accepted tap plays; with it on, a tap that fails the
            // check against previewedChannel records this channel and shows its description
            // instead.
            if (!((Boolean) previewFirst.getValue()).booleanValue() || b4.b_2.e(owner.previewedChannel, this.item)) {
                ModalController.Helper.reset();
                if (descriptionView != null) {
                    descriptionView.clear();
                }
                Object currentShow = this.source.value;
                // Warp back in the archive when a shift is set and a current show is known
                if (((Number) warpHours.getValue()).intValue() == 0 || !this.item.hasArchive || currentShow == null) {
                    EventLog.logValue("live_channel", this.item.name);
                    owner.onChannelSelected.j(this.show, this.item);
                } else {
                    EventLog.logValue("live_warp", this.item.name);
                    // Example: warpHours 1 gives 3,600,000 ms; for a show that began three hours
                    // ago, the offset passed on is two hours, 7,200,000 ms, into that show.
                    long warpMs = (long) (((Number) warpHours.getValue()).doubleValue() * 3600000L);
                    long warpTime = (System.currentTimeMillis() + NetworkUtils.timeDriftMs) - warpMs;
                    ((kotlin.jvm.functions.Function4) owner.onWarpSelected).invoke(this.show, this.item, currentShow, warpTime - ((Show) currentShow).getStartMillis());
                }
            } else {
                owner.previewedChannel = this.item;
                if (descriptionView != null) {
                    ShowDescriptionView.showChannel(descriptionView, this.item);
                }
            }
        }
    }

}
