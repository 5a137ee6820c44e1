/*
 * Wraps one of three deferred jobs as a no-argument Function0 so each can be passed where a
 * callback is expected. Each constructor stores its arguments in the shared first, second, third
 * and flag slots and sets kind. invoke casts the slots back and dispatches to the matching private
 * run method. Kind 0 opens a password input dialog for a login prompt, kind 1 hands a cached
 * playlist source to a category manager, and kind 2 loads a channel's programs and posts a
 * view-update task to a shared Handler; every path returns Unit.INSTANCE.
 */
package actions;

import android.os.Handler;

import app.channels.CategoryManager;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.folder.CachedContentSource;
import app.model2.Channel;
import app.playback.PlaylistStore;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.TextInputDialog;
import app.ui.actions.ChannelViewUpdateTask;
import app.ui.actions.GuideController;
import app.units.UnitLabels;

import appnovatica.tv.R;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;

public final class DeferredAction implements Function0 {

    /**
     * Builds a text input dialog titled with the localized password string and shows it on the
     * prompt's activity. HandlerDispatcher in mode 0 and ActionBinder receive the dialog's
     * callbacks, and ActionBinder carries closeOnSuccess, login and password forward.
     */
    private Unit run(LoginPrompt dialog, boolean closeOnSuccess, String login, String password) {
        String passwordPlaceholder = BaseApplication.AppAccess.get().getString(R.string.password);
        Closeables.hiddenString(4209067950080L, UnitLabels.labels);
        TextInputDialog dialog2 = new TextInputDialog(passwordPlaceholder, false, null, 6);
        dialog2.showDialog(dialog.activity, new HandlerDispatcher(dialog, 0), new ActionBinder(dialog, closeOnSuccess, login, password));

        return Unit.INSTANCE;
    }

    /**
     * Wraps the playlist entry in a CachedContentSource with doRefresh passed through, then asks
     * the category manager to load it into the given load state.
     */
    private Unit run(CategoryManager categoryManager, PlaylistStore.PlaylistEntry entry, CategoryManager.LoadState state, boolean doRefresh) {
        categoryManager.loadSource(new CachedContentSource(entry, doRefresh), state);

        return Unit.INSTANCE;
    }

    private Unit run(Channel channel, DelayedProgressDialog progressDialog, GuideController guideController, boolean refresh) {
        // Reads the channel's program list first, so the update task is built with the list
        // already in hand.
        List programs = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, channel, false, 62);

        ChannelViewUpdateTask task = new ChannelViewUpdateTask(progressDialog, guideController, channel, refresh, programs);

        // The value here is -1, so the first branch runs and the task is posted to the shared
        // Handler without delay.
        long refreshRateMsec = Integer.valueOf(-1).longValue();
        if (refreshRateMsec <= 0) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
        } else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task, refreshRateMsec);
        }

        return Unit.INSTANCE;
    }

    /**
     * What each slot holds depends on kind; the constructors show which argument lands in which
     * field.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    public final boolean flag;

    public DeferredAction(LoginPrompt login, boolean closeOnSuccess, String user, String pass) {
        this.kind = 0;
        this.first = login;
        this.flag = closeOnSuccess;
        this.second = user;
        this.third = pass;
    }

    /**
     * Takes state first but stores it in third, so the kind-1 branch of invoke reads
     * categoryManager, entry and state in that order.
     */
    public DeferredAction(CategoryManager.LoadState state, CategoryManager categoryManager, PlaylistStore.PlaylistEntry entry, boolean doRefresh) {
        this.kind = 1;
        this.first = categoryManager;
        this.second = entry;
        this.flag = doRefresh;
        this.third = state;
    }

    public DeferredAction(Channel channel, DelayedProgressDialog progressDialog, GuideController guideController, boolean refresh) {
        this.kind = 2;
        this.first = channel;
        this.second = progressDialog;
        this.third = guideController;
        this.flag = refresh;
    }

    @Override
    public Object invoke() {
        // kind is fixed by the constructor that filled the slots, so each branch's casts match the
        // types stored there.
        return switch (kind) {
            case 0 -> run((LoginPrompt)first, flag, (String)second, (String)third);
            case 1 -> run((CategoryManager)first, (PlaylistStore.PlaylistEntry)second, (CategoryManager.LoadState)third, flag);
            default -> run((Channel)first, (DelayedProgressDialog)second, (GuideController)third, flag);
        };
    }
}
