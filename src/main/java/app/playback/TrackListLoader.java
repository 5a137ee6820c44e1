/*
 * Runnable that shows a bottom sheet of video tracks, one item per StreamEntry in tracks, titled
 * with the media_tracks_video string. Each item's text joins name, index, resolution and frame
 * rate with " · ", and its action is a ChannelSelectAction for that entry. The sheet is shown on
 * the player's host activity only after every item is added, so an exception while building is
 * reported through NetworkUtils.reportException and no sheet appears.
 */
package app.playback;

import android.content.Context;

import app.channels.ChannelInfo;
import app.core2.NetworkUtils;
import app.streams.StreamEntry;
import app.tasks2.BottomSheet;

import appnovatica.tv.R;

import app.lang.Triple;

import java.util.ArrayList;
import java.util.Arrays;

import studio.daldefen.ottnavigator.BaseApplication;

public final class TrackListLoader
        implements Runnable {

    public final ArrayList tracks;

    public final BasePlayer player;

    public final ChannelInfo channelInfo;

    @Override
    public final void run() {
        try {
            Context context = BaseApplication.AppAccess.get();
            String title = context.getString(R.string.media_tracks_video);
            BottomSheet sheet = new BottomSheet(6, title, null);
            ArrayList entries = tracks;
            int index = 0;
            int size = tracks.size();
            while (index < size) {
                StreamEntry entry = (StreamEntry) entries.get(index);
                index = index + 1;
                String label = entry.name;
                String detail = String.valueOf(entry.index);

                Triple trackInfo = entry.trackInfo;
                Integer width = trackInfo == null ? null : (Integer) trackInfo.first;
                Integer height = trackInfo == null ? null : (Integer) trackInfo.second;
                // (char) 215 is the multiplication sign, so 1920 and 1080 give "1920×1080".
                // Without trackInfo both parts concatenate as null, giving "null×null".
                String resolution = "" + width + (char) 215 + height;

                String fpsString;
                if (entry.trackInfo != null) {
                    float fps = ((Number) entry.trackInfo.third).floatValue();
                    // Only rates above 1.0 are shown: 25.0 gives "25.0", while 0 or 1.0 leaves an
                    // empty string.
                    if (fps > 1.0F) {
                        Object validFps = Float.valueOf(fps);
                        if (validFps == null) {
                            validFps = "";
                        }
                        fpsString = String.valueOf(validFps);
                    } else {
                        fpsString = "";
                    }
                } else {
                    fpsString = "";
                }

                // The four strings go to ia.q_2.a0 with " · " as the separator; an empty fps
                // string is still one of the four.
                String summary = ia.q_2.a0(Arrays.asList(new String[]{label, detail, resolution, fpsString}),
                                " · ", null, null, null, 62);
                ChannelInfo info = channelInfo;
                ChannelSelectAction action = new ChannelSelectAction(info, player, entry);
                // Apart from the text and the action, every argument is null, false or the value
                // 65534, passed as given.
                BottomSheet.addItem(
                        sheet,
                        summary,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        false,
                        action,
                        65534
                );
            }

            sheet.show(player.hostActivity.activity);

        } catch (Exception error) {
            NetworkUtils.reportException(error, null);
        }
    }

    public TrackListLoader(BasePlayer player, ArrayList tracks, ChannelInfo channelInfo) {
        this.player = player;
        this.tracks = tracks;
        this.channelInfo = channelInfo;
    }
}
