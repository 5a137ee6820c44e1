/*
 * Runs one of several SourceLoader actions as a no-argument callback, picked by the kind given at
 * construction. Kinds 0 and 2 hand the current playback's show, channel, live flag and activity to
 * a StreamUrlResolver on the default scheduler, then finish the activity; kind 2 first sets the
 * channel's priority to 4. Kind 1 shows the loader's options for its state, kind 4 calls moveNext,
 * kinds 3, 5 and 6 hide the loader, and any other kind sets it invisible.
 */
package app.tasks2;

public final class HostAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SourceLoader host;

    public HostAction(SourceLoader host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SourceLoader loader = this.host;
        switch (i) {
            case 0:
                app.display.PlaybackState playbackState2 = loader.state;
                playbackState2.getClass();
                app.lang.Lazy lazy = app.core2.NetworkUtils.sharedLogger;
                app.channels.TaskScheduler.scheduleDefault(app.channels.TaskScheduler.INSTANCE, new app.display.StreamUrlResolver(playbackState2.show, playbackState2.channel, playbackState2.isLive(), playbackState2.activity));
                // finish runs only after scheduling, and the resolver was given this same
                // activity.
                playbackState2.activity.finish();
                return kotlin.Unit.INSTANCE;
            case 1:
                loader.showOptions(loader.state);
                return kotlin.Unit.INSTANCE;
            case 2:
                app.channels.TaskScheduler.INSTANCE.getClass();
                app.channels.TaskScheduler.loader.getClass();
                app.display.PlaybackState playbackState4 = loader.state;
                // The priority is set before the resolver is built from the same channel.
                app.channels.AppInitializer.setChannelPriority(playbackState4.channel, 4);
                playbackState4.getClass();
                app.lang.Lazy lazy2 = app.core2.NetworkUtils.sharedLogger;
                app.channels.TaskScheduler.scheduleDefault(app.channels.TaskScheduler.INSTANCE, new app.display.StreamUrlResolver(playbackState4.show, playbackState4.channel, playbackState4.isLive(), playbackState4.activity));
                playbackState4.activity.finish();
                return kotlin.Unit.INSTANCE;
            case 3:
                loader.hide();
                return kotlin.Unit.INSTANCE;
            case 4:
                loader.moveNext();
                return kotlin.Unit.INSTANCE;
            case 5:
                loader.hide();
                return kotlin.Unit.INSTANCE;
            case 6:
                loader.hide();
                return kotlin.Unit.INSTANCE;
            default:
                loader.setVisible(false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
