/*
 * Implements a two-argument function whose behaviour is fixed once by caseId, with payload holding
 * the object each case acts on. The cases start a channel from a programme, forward a channel
 * pick, flag some status codes, apply a timeout and restart sync, write one JSON field, complete a
 * pending action and add a channel in the studio screen. Every case returns kotlin.Unit. Any
 * Throwable raised inside is rethrown unchanged through sneakyThrow, so checked exceptions pass
 * through callers that declare none.
 */
package app.tasks2;

import android.app.Activity;
import android.util.JsonWriter;

import app.channels.ChannelInfo;
import app.channels.EpgRepository;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.engine.RequestSpec;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.display.PlaybackState.PlayerLauncher;
import app.ui.Bread;
import app.sync.SyncClient;
import app.units.UnitLabels;

import java.util.Map;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;

public final class DispatchFunction implements ua.p_2 {
    /**
     * Set at construction: values 0 to 5 have their own case, and every other value runs the
     * StudioActivity branch.
     */
    public final int caseId;
    public final Object payload;

    public DispatchFunction(int i, Object obj) {
        this.caseId = i;
        this.payload = obj;
    }

    /**
     * j under the names that the guide uses to play a channel in a group.
     */
    public final Object play(Object channel, Object group) {
        return j(channel, group);
    }

    /**
     * The argument types depend on caseId; a mismatch surfaces as a ClassCastException from the
     * casts in the chosen case, which the catch below rethrows.
     */
    @Override
    public final Object j(Object obj, Object obj2) {
        try {
            int caseId = this.caseId;
            String[] table = UnitLabels.labels;
            String providerName = null;
            Object payload = this.payload;
            switch (caseId) {
                case 0: {
                    ChannelLauncher launcher = (ChannelLauncher) payload;
                    Show show = (Show) obj;
                    Channel2 channel = (Channel2) obj2;
                    TaskScheduler.instance.getClass();
                    // The channel is looked up again by show.channelId rather than taken from
                    // obj2; when nothing matches, nothing is launched and Unit is still returned.
                    Channel2 found = EpgRepository.findProgramById(TaskScheduler.channelSource, show.channelId);
                    if (found != null) {
                        // providerName stays null when the channel has no category, so Bread then
                        // gets a null name.
                        Channel provider = found.category;
                        if (provider != null) {
                            providerName = provider.title;
                        } else if (provider != null) {
                            providerName = provider.title;
                        }
                        String id = found.id;
                        Bread source = new Bread(providerName, id);
                        Activity activity = launcher.activity;
                        // Inside the player screen the controls are reset and playback starts in
                        // that same activity; from any other activity PlayerLauncher opens the
                        // player instead.
                        if (activity instanceof PlayerActivity) {
                            PlayerActivity playerActivity = (PlayerActivity) activity;
                            int count = PlayerActivity.launchCount;
                            playerActivity.resetControls(true);
                            PlayerActivity.startPlayback((PlayerActivity) launcher.activity, 1, show, found, source, 0, 0L, false, 112);
                        } else {
                            PlayerLauncher.launch(activity, 1, found, show, source, 0L, null, false, false, 992);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    TvGuideScreen picker = (TvGuideScreen) payload;
                    Channel2 channel = (Channel2) obj;
                    Channel provider = (Channel) obj2;
                    // When dismissOnPick is set, the dialog is closed before onPick runs.
                    if (picker.dismissOnPick) {
                        picker.dialog.dismiss();
                    }
                    picker.onPick.j(channel, provider);
                    return kotlin.Unit.INSTANCE;
                }
                case 2: {
                    kotlin.jvm.internal.Ref.BooleanRef flag = (kotlin.jvm.internal.Ref.BooleanRef) payload;
                    Integer code = (Integer) obj;
                    Exception error = (Exception) obj2;
                    // Only 403, 404 and 406 set the flag to true, while null or any other code
                    // leaves it as it was; for example, 404 sets it and 500 does not, and nothing
                    // here ever clears it.
                    if (code == null || code.intValue() != 403) {
                        if (code == null || code.intValue() != 404) {
                            if (code != null && code.intValue() == 406) {
                                flag.element = true;
                            }
                        } else {
                            flag.element = true;
                        }
                    } else {
                        flag.element = true;
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 3: {
                    SyncClient client = new SyncClient((app.core.ProviderSettingsMenu) payload);
                    RequestSpec.Builder request = client.request;
                    Integer first = (Integer) obj;
                    // Unboxing throws NullPointerException when either argument is null.
                    int firstValue = first;
                    Integer second = (Integer) obj2;
                    int secondValue = second;
                    Number seconds;
                    // When both values are zero there is no timeout and the option is cleared;
                    // otherwise the sign of the first value decides whether u(second) is
                    // subtracted from or added to s(first).
                    if (firstValue == 0 && secondValue == 0) {
                        seconds = null;
                    } else if (firstValue < 0) {
                        // The millisecond total is divided by 1000 as a long before the int cast,
                        // which drops the remainder: 2500 gives 2 seconds, written back below as
                        // ms=2000.
                        seconds = (int) ((ba.v_2.s(first) - ba.v_2.u(second)) / 1000L);
                    } else {
                        long start = ba.v_2.s(first);
                        seconds = (int) ((ba.v_2.u(second) + start) / 1000L);
                    }
                    if (seconds == null) {
                        // Both option keys come from Closeables.hiddenString with the same label
                        // table but different numbers.
                        request.options.set(Closeables.hiddenString(10827612553216L, table), null);
                    } else {
                        request.options.set(Closeables.hiddenString(10844792422400L, table),
                                "Timeout(ms=" + (long) (seconds.doubleValue() * 1000L) + ")");
                    }
                    // The current client is cleared before the new one restarts with the changed
                    // options.
                    SyncClient.setCurrent(null);
                    client.restart();
                    return kotlin.Unit.INSTANCE;
                }
                case 4: {
                    String key = (String) payload;
                    ChannelInfo info = (ChannelInfo) obj;
                    JsonWriter writer = (JsonWriter) obj2;
                    Object value = ((Map) info.extras).get(key);
                    // A missing key writes nothing rather than a null field, and a value that is
                    // not an Integer throws ClassCastException.
                    if (value != null) {
                        writer.name(key).value((Integer) value);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 5: {
                    PendingAction action = (PendingAction) payload;
                    ((Integer) obj).getClass();
                    String message = (String) obj2;
                    Closeables.hiddenString(139822660321280L, table);
                    // The action is completed with null whatever the code and message are.
                    action.complete(null);
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    StudioActivity activity = (StudioActivity) payload;
                    Channel channel = (Channel) obj;
                    Channel2 target = (Channel2) obj2;
                    Closeables.hiddenString(4599909974016L, table);
                    StudioActivity.addChannel(activity, target, null, 6);
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves unchanged and unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JsonWriter) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same object is thrown whatever T is
        // inferred to be, and the declared return value is never produced.
        throw (T) thrown;
    }
}
