/*
 * Long-click listener whose kind picks the action. Kind 0 opens channel options on a
 * ModalController behind a one-second guard. Kind 1 shows ChannelContextMenu for a VodNode, and
 * any other kind passes the stored object to RecentChannelsPresenter.onItemSelected.
 */
package app.tasks2;

import android.view.View;

import app.ui.actions.ChannelContextMenu;
import app.browse.RecentChannelsPresenter;
import app.core2.NetworkUtils;
import app.model2.Channel;
import app.folder.VodNode;

public final class LongClickHandler2 implements View.OnLongClickListener {
    public final int kind;
    public final Object channelList;
    public final Object channel;

    public LongClickHandler2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.channelList = obj;
        this.channel = obj2;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // The guard adds 1000 ms to lastClickTime and compares the sum with the clock
                    // shifted by NetworkUtils.timeOffset. For example, lastClickTime 5000 and an
                    // adjusted now of 5500 give 6000 < 5500, which is false, so true is returned;
                    // at 6100, showChannelOptions decides the result.
                    ModalController vodLoader = (ModalController) this.channelList;
                    Channel item = (Channel) this.channel;
                    // Within one second of the last action the long click is only consumed.
                    return vodLoader.lastClickTime + (long) (Integer.valueOf(1).doubleValue() * 1000L)
                            < System.currentTimeMillis() + NetworkUtils.timeOffset ? vodLoader.showChannelOptions(item) : true;
                }
            case 1:
                ChannelContextMenu.show((d1.q_2) this.channelList, (VodNode) this.channel, null, true, null, 20);
                // Kind 1 and the default branch always consume the long click.
                return true;
            default:
                ((RecentChannelsPresenter) this.channelList).onItemSelected(this.channel);
                return true;
        }
    }
}
