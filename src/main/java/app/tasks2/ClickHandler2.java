/*
 * View click listener whose kind picks one of four actions, with first, second and third holding
 * the objects that action needs, cast on each click. Kind 0 runs an optional action or passes a
 * dialog's text to a callback, then dismisses the dialog. Kind 1 dismisses a VOD info dialog and
 * hands a node to CategoryManager.showGroupPrompt, and kind 2 opens a provider. Any other kind
 * plays or loads a guide show depending on whether it is running, finished or still to come.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;

import appnovatica.tv.R;

import app.lang.Lazy;
import app.channels.CategoryManager;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.refs.CategoryHolder;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.actions.GuideController;
import app.ui.actions.ProvidersDialog;

public final class ClickHandler2 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in onClick; first, second and third must have the types that branch casts
     * them to, or the click throws ClassCastException.
     */
    public final int kind;

    public ClickHandler2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0: {
                Function0 action = (Function0) first;
                TextInputDialog dialog = (TextInputDialog) second;
                Callback callback = (Callback) third;
                // A non-null action replaces the callback, so the text is not delivered; with no
                // action, a null inputText delivers nothing, and the dialog is dismissed in every
                // case.
                if (action != null) {
                    action.invoke();
                } else {
                    String inputText = dialog.inputText;
                    if (inputText != null) {
                        callback.invoke(inputText);
                    }
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                VodInfoDialog dialog = (VodInfoDialog) first;
                d1.q_2 context2Struct = (d1.q_2) second;
                CategoryHolder holder = (CategoryHolder) third;
                dialog.dismiss();

                CategoryManager categoryManager = TaskScheduler.sorter;

                // An empty holder falls back to the dialog's own info as the node passed to the
                // prompt.
                VodNode vodNode = (VodNode) holder.value;

                CategoryManager.showGroupPrompt(categoryManager, context2Struct, vodNode == null ? dialog.info : vodNode, 28);
                return;
            }
            case 2:
                ((ProvidersDialog) first).openProvider((Activity) second, (String) third);
                return;
            default: {
                Show show = (Show) first;
                GuideController.ProgramAdapter adapter = (GuideController.ProgramAdapter) second;
                Activity activity = adapter.activity;
                GuideController controller = (GuideController) third;

                // A show whose channelId finds no channel ends the click with no feedback.
                Channel2 currentChannel = EpgRepository.findProgramById(TaskScheduler.channelSource, show.channelId);
                if (currentChannel == null) {
                    return;
                }
                long startMillis = show.getStartMillis();
                long endMillis = show.getEndMillis();

                Lazy lazy = NetworkUtils.sharedLogger;

                // Running shows play live, finished ones come from the archive.
                long currentTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                // Both bounds are inclusive: a show from 1000 to 2000 counts as running for any
                // adjusted time from 1000 through 2000.
                if (startMillis <= currentTime && currentTime <= endMillis) {
                    DispatchFunction2 dispatchFunction2 = adapter.channelLoader;
                    Channel channel = controller.sourceList;
                    // controller.sourceList may be null and is passed on as it is.
                    dispatchFunction2.invoke(currentChannel, channel != null ? channel : null);
                    return;
                } else if (System.currentTimeMillis() + NetworkUtils.lastErrorTime > show.getEndMillis()) {
                    int messageRes;
                    // Archive play needs both archive support on the channel and an archive start
                    // no later than the show's start; for example, archive start 5000 with show
                    // start 4000 picks err_archive_is_shorter.
                    if (!currentChannel.hasArchive) {
                        messageRes = R.string.error_archive_not_supported_this_channel;
                    } else if (currentChannel.getArchiveStart() > show.getStartMillis()) {
                        messageRes = R.string.err_archive_is_shorter;
                    } else {
                        PlayerAction3 playerAction3 = adapter.epgLoader;
                        Channel channel3 = controller.sourceList;
                        playerAction3.invoke(show, currentChannel, channel3 != null ? channel3 : null);
                        return;
                    }

                    com.google.android.gms.internal.play_billing.z5_2.m(messageRes, activity, null);
                    return;
                } else {

                    // A show that has not started yet goes to programLoader instead of playback.
                    adapter.programLoader.invoke(show);
                    return;
                }
            }
        }
    }
}
