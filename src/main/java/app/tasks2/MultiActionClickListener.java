/*
 * One click listener shared by many screens, with behaviour picked by the kind code. The kinds
 * cover playing or opening a series episode, a premium-gated search load, opening a video link,
 * selecting a browse menu entry, loading a VOD category, editing a provider URL, opening a channel
 * menu, opening a VOD group, and showing config or sort options for a catalog. target and argument
 * hold different types in each branch, so each construction must pair the kind with the types that
 * branch casts to. Every branch hands the work to other objects and returns; the listener keeps no
 * state beyond its three final fields.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import appnovatica.tv.R;


import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import app.lang.Pair;
import app.browse.BrowseMenuPresenter;
import app.channels.AlternativeChannels;
import app.channels.Closeables;
import app.channels.ParentalLock;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.EventLog;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.tasks.ActionTask;
import app.tasks.TaskDispatcher;
import app.tasks.TaskRunner;
import app.text.StringChecks;
import app.ui.actions.ActionRunner;
import app.ui.actions.ActivityScreen;
import app.ui.actions.ChannelMenu;
import app.ui.actions.DialogAction;
import app.ui.actions.GuideController;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.RefreshHandler;
import app.ui.actions.SettingsMenuBuilder;
import app.ui.actions.ThemeAttributeSupplier;
import app.ui.actions.VodFragment;
import app.ui.actions.ViewSettingsAction;
import app.units.UnitLabels;
import app.util.ObjectUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object argument;
    public final Object target;

    @Override
    public final void onClick(View view2) {

        switch (this.kind) {
            // Kind 1 decides by comparing the show's times with now shifted by
            // NetworkUtils.lastErrorTime: a finished show goes to a fallback channel, a started
            // show plays from archive or opens the channel, and a future show gets a
            // FutureShowSheet.
            case 1:
                SeriesLoader seriesLoader = (SeriesLoader) this.target;
                Activity activity = seriesLoader.activity;
                Show show = (Show) this.argument;

                long startMs = 0;
                // evictExpired runs before the selection is read. The selection's second element
                // is the channel, and when it is null the click does nothing.
                SeriesLoader.Companion.evictExpired();
                Pair pair = seriesLoader.currentSelection;
                Channel2 channel = (Channel2) pair.second;
                if (channel != null) {
                    // A show counts as finished when its end time is before now plus
                    // lastErrorTime. For example, with lastErrorTime 0, a show that ended a second
                    // ago takes this branch.
                    if (show.getEndMillis() < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                        // If pickFallback returns null the click ends and nothing is played.
                        Pair fallback = AlternativeChannels.pickFallback(activity, channel, show.toProgramme());
                        if (fallback != null) {
                            Epg program = (Epg) fallback.first;
                            Channel2 channel3 = (Channel2) fallback.second;
                            EventLog.logValue("archive_show", program.title);
                            ShowDescriptionView showDescriptionView = seriesLoader.descriptionView;
                            if (showDescriptionView != null) {
                                showDescriptionView.cancelPreview();
                            }
                            // The preview is cancelled before playback, and startMs stays 0 in
                            // both play calls.
                            seriesLoader.playCallback.invoke(seriesLoader.currentSelection.first, channel3, new Show(program), startMs);
                            return;
                        }
                        return;
                    } else if (show.getStartMillis() < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                        // A show already in progress on a channel without archive opens the
                        // channel itself through channelOpener instead of playing the show.
                        if (channel.hasArchive) {
                            EventLog.logValue("archive_show", show.getTitle());
                            ShowDescriptionView showDescriptionView2 = seriesLoader.descriptionView;
                            if (showDescriptionView2 != null) {
                                showDescriptionView2.cancelPreview();
                            }
                            seriesLoader.playCallback.invoke(seriesLoader.currentSelection.first, channel, show, startMs);
                            return;
                        }
                        ShowDescriptionView showDescriptionView3 = seriesLoader.descriptionView;
                        if (showDescriptionView3 != null) {
                            showDescriptionView3.cancelPreview();
                        }
                        seriesLoader.channelOpener.open(seriesLoader.currentSelection.first, channel);
                        return;
                    } else {
                        // A show that starts after now plus lastErrorTime only gets the
                        // FutureShowSheet.
                        new FutureShowSheet(show, activity).showSheet();
                        return;
                    }
                } else {
                    return;
                }
            case 0:
                SearchDialog dialog = (SearchDialog) this.target;
                Activity activity2 = dialog.activity;
                SearchDialog.DialogViews item = (SearchDialog.DialogViews) this.argument;
                BaseApplication application = BaseApplication.AppAccess.get();
                // Search needs an active trial; otherwise the premium-required string is passed to
                // z5_2.m and the click ends.
                if (!application.isTrialActive()) {
                    com.google.android.gms.internal.play_billing.z5_2.m(R.string.feature_requires_premium, activity2, null);
                    return;
                }
                // The DataLoader is created and not kept; it is given a ParserCallback built from
                // the dialog and its view holder.
                new DataLoader(activity2, new ParserCallback(dialog, 1, item));
                return;

            case 2:
                String str = (String) this.target;
                Activity host = (d1.q_2) this.argument;
                // Anything thrown while building or starting the Intent, including when no app can
                // handle it, is caught and reported with the not-supported-by-device message.
                try {
                    String action = Closeables.hiddenString(136141873348608L, UnitLabels.labels);
                    // A string that does not start with the prefix from hiddenString is treated as
                    // a YouTube video id and appended to the YouTube watch address; a string that
                    // does start with it is parsed as given.
                    Uri uri = Uri.parse(!StringChecks.startsWith(str, Closeables.hiddenString(136257837465600L, UnitLabels.labels), false)
                            ? "https://youtube.com/watch?v=".concat(str) : str);
                    host.startActivity(new Intent(action, uri));
                    return;
                } catch (Exception e2) {
                    String notSupportedMsg = BaseApplication.AppAccess.get().getString(R.string.not_supported_by_device);

                    UiHelper.showMessage(host, notSupportedMsg, null);
                    return;
                }

            case 3:

                ((BrowseMenuPresenter) this.target).select(this.argument);
                return;



            case 4:
                VodNode node = (VodNode) this.target;
                PlainVodFragment fragment = (PlainVodFragment) this.argument;
                // Nodes equal to the fragment's loadingItem or emptyItem are ignored; any other
                // node loads its category and then applies the column layout.
                if (!ObjectUtils.areEqual(node, fragment.loadingItem)) {
                    if (!ObjectUtils.areEqual(node, fragment.emptyItem)) {
                        fragment.loadCategory(node, false);
                        PlainVodFragment.applyColumnLayout(fragment, 11);
                    }
                }
                return;

            case 5:

                ActivityScreen.ProviderEditViews urlItem = (ActivityScreen.ProviderEditViews) this.target;
                ActivityScreen opScr = (ActivityScreen) this.argument;

                BaseApplication application2 = BaseApplication.AppAccess.get();
                // The input dialog opens with the current URL field text, and its result goes to
                // ParserCallback kind 16 together with the edit views and the screen.
                TextInputDialog dialog2 = new TextInputDialog(application2.getString(R.string.provider_field_url), false, null, 6);
                TextInputDialog.setInitialText(dialog2, urlItem.url.getText(), 2);
                d1.q_2 hostActivity = opScr.L();
                dialog2.showDialog(hostActivity, null, new ParserCallback(urlItem, 16, opScr));


                return;


            case 6:

                GuideController controller = ((GuideController) this.argument);
                // The channel menu opens for the target channel on the controller's activity.
                ChannelMenu.showChannelMenuWithOptions((Channel2) this.target, controller.activity, null, null, null, 28);
                return;


            case 7:
                VodFragment.openGroupOrDefault((VodFragment) this.target, ((VodNode) this.argument), null, 6);
                return;


            default:
                // The default branch expects target to be a mode string: "cfg" runs a refresh
                // through ParentalLock.runGuarded, "sort" builds a sort sheet, and any other
                // string does nothing.
                VodFragment catalog = ((SettingsMenuBuilder) this.argument).owner;
                String mode = (java.lang.String) this.target;
                if (mode.equals("cfg")) {
                    ParentalLock.runGuarded(catalog.L(), new RefreshHandler(((SettingsMenuBuilder) this.argument), 0));
                } else if (mode.equals("sort")) {
                    BaseApplication application3 = BaseApplication.AppAccess.get();
                    String title = application3.getString(R.string.select_sort_order);
                    BottomSheet sheet = new BottomSheet(6, title, null);
                    // All sort items share this one dispatcher. Each item is marked by comparing
                    // its key (abc, cba, upl, prov or year) with the catalog's current sortKey, so
                    // at most one item is checked, and a null or unknown key checks none.
                    TaskDispatcher latest = new TaskDispatcher(18, ((SettingsMenuBuilder) this.argument));
                    String selected = catalog.navigationState.sortKey;
                    BaseApplication app2 = BaseApplication.AppAccess.get();
                    BottomSheet.addItem(sheet, app2.getString(R.string.sort_order_abc), null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(selected, "abc"), false, null, null, false, new ActionRunner(0, latest), 64510);
                    BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.sort_order_cba), null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(selected, "cba"), false, null, null, false, new ThemeAttributeSupplier(1, latest), 64510);
                    BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.sort_order_uploaded), null, null, false, true, null, null, null, null, null, ObjectUtils.areEqual(selected, "upl"), false, null, null, false, new TaskRunner(24, latest), 64494);
                    BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_prov), null, null, false, true, null, null, null, null, null, ObjectUtils.areEqual(selected, "prov"), false, null, null, false, new ActionTask(28, latest), 64494);
                    BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.release_date), null, null, false, true, null, null, null, null, null, ObjectUtils.areEqual(selected, "year"), false, null, null, false, new DialogAction(3, latest), 64494);
                    sheet.addHeader(BaseApplication.AppAccess.get().getString(R.string.settings_extended));
                    // The dirs-first option is added when the catalog is horizontal or when
                    // EXTENDED_SORT_SETTING.getBoolean(true) returns false; its checked state
                    // comes from AppSettings.DIRS_FIRST.
                    if (catalog.isHorizontal || !Settings2.EXTENDED_SORT_SETTING.getBoolean(true)) {
                        BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.dirs_should_be_first), null, null, false, false, null, null, null, null, null, AppSettings.DIRS_FIRST.get(), false, null, null, false, new ViewSettingsAction(((SettingsMenuBuilder) this.argument), 1), 64510);
                    }
                    sheet.show(catalog.L());
                }
                return;
        }
    }

    /**
     * The constructor takes target, kind, then argument, which is not the order the fields are
     * declared in.
     */
    public MultiActionClickListener(Object obj, int kind, Object argument) {
        this.kind = kind;
        this.target = obj;
        this.argument = argument;
    }
}
