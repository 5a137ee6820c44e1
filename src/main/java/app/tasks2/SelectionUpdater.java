/*
 * Called with the stream the user picked, or null. Modes 1, 2 and 3 write its index to the audio,
 * subtitle and video track of the current channel info, and any other mode writes nothing. A null
 * pick stores null in that slot.
 */
package app.tasks2;

import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.streams.StreamEntry;

// Stores the picked stream index in the current settings according to mode
// and saves them; reloads the source when flag is set.
public final class SelectionUpdater implements Function1 {

    public final SourceLoader source;
    public final int mode;
    public final boolean flag;

    public SelectionUpdater(final int mode, final SourceLoader source, final boolean flag) {
        this.source = source;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final Object invoke(final Object selection) {
        final StreamEntry s = (StreamEntry) selection;
        // The current info is looked up on each call, so the pick goes to whichever channel is
        // current then.
        final ChannelInfo data = source.owner.holder.current();
        switch (this.mode) {
            case 1:
                final Integer idx = (s != null) ? Integer.valueOf(s.index) : null;
                data.audioTrack = idx;
                TaskScheduler.provider.settingsSaver.save();
                break;
            case 2:
                final Integer idx2 = (s != null) ? Integer.valueOf(s.index) : null;
                // Subtitles go through a setter, while audio and video assign the field directly.
                data.setSubtitleTrack(idx2);
                TaskScheduler.provider.settingsSaver.save();
                break;
            case 3:
                final Integer idx3 = (s != null) ? Integer.valueOf(s.index) : null;
                data.videoTrack = idx3;
                TaskScheduler.provider.settingsSaver.save();
                break;
            default:
                break;
        }
        // The reload runs even when the mode wrote nothing.
        if (this.flag) {
            this.source.reload();
        }
        return Unit.INSTANCE;
    }
}
