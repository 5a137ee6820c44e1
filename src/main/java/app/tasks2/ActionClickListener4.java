/*
 * Handles clicks for several unrelated buttons in one listener: the kind fixed at construction
 * picks the action in onClick, and target and argument hold that action's two objects, cast to
 * whatever types that kind expects. Kinds 0 to 4 open a guide source, offer recent searches,
 * forward a selection to a browse menu or a channel guide, or save a provider form. Any other
 * kind, including the 5 set by the two-argument constructor, dismisses a providers dialog. Passing
 * objects that do not match the kind fails with a ClassCastException at the first cast.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.Map;

import app.browse.BrowseMenuPresenter;
import app.channels.Closeables;
import app.core.TitleUtils;
import app.epg.guide.ChannelEpgView;
import app.model2.Show;
import app.playback.InputKey;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.serial.StringUtils;
import app.ui.actions.ActivityScreen;
import app.ui.actions.ProvidersDialog;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order differs from field order: target comes first, then kind, then argument.
     */
    public ActionClickListener4(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Shortcut for the dismiss action. Kind 5 has no case of its own, so it falls to the default
     * branch, which reads argument as the dialog and target as the activity.
     */
    public ActionClickListener4(ProvidersDialog providersDialog, Activity activity) {
        this.kind = 5;
        this.argument = providersDialog;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object argument = this.argument;
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) target;
                GuideCallback guideCallback = (GuideCallback) argument;
                SourceLoader.Helper helper = SourceLoader.INSTANCE;
                // Opens the program carried by the guide callback in the given activity.
                SourceLoader.Launcher.open(activity, guideCallback.program);
                return;
            case 1:
                SearchDialog searchDialog = (SearchDialog) target;
                Activity dialogActivity = searchDialog.activity;
                SearchDialog.DialogViews dialogViews = (SearchDialog.DialogViews) argument;
                BaseApplication application = BaseApplication.instance;
                // Recent searches are offered only while the trial check passes; otherwise a
                // premium-required message is shown on the dialog's activity instead.
                if (BaseApplication.AppAccess.get().isTrialActive()) {
                    String string = BaseApplication.AppAccess.get().getString(R.string.category_recent_channels);
                    BottomSheet bottomSheet = new BottomSheet(6, string, null);
                    // With no recent searches the loop adds nothing, and a sheet titled with the
                    // recent-channels string is still shown.
                    ArrayList recent = ListUtils.orEmpty(searchDialog.recentSearches, EmptyLists.EMPTY_LIST);
                    int size = recent.size();
                    for (int i = 0; i < size; i++) {
                        String query = (String) recent.get(i);
                        // Each row gets its own MultiActionTask bound to the dialog, that row's
                        // query text and the dialog views, so the row's action carries the query
                        // it was built for.
                        BottomSheet.addItem(bottomSheet, query, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new MultiActionTask(searchDialog, query, dialogViews, 0), 65534);
                    }
                    bottomSheet.show(dialogActivity);
                } else {
                    com.google.android.gms.internal.play_billing.z5_2.m(R.string.feature_requires_premium, dialogActivity, null);
                }
                return;
            case 2:
                ((BrowseMenuPresenter) target).select(argument);
                return;
            case 3:
                ((ChannelEpgView) target).onSelected.invoke((Show) argument);
                return;
            case 4:
                // Saves the provider form. An existing playlist entry, found by the screen's item
                // id, is updated, or a new one is built from the screen's provider. The form's
                // text fields, type spinner and extra attributes are then copied into it, and the
                // entry is handed to an ApplyProviderDialog.
                ActivityScreen.ProviderEditViews views = (ActivityScreen.ProviderEditViews) target;
                ActivityScreen activityScreen = (ActivityScreen) argument;
                View focusView = views.focusView;
                TextView textView = views.urlInput;
                focusView.requestFocus();
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                // The screen keeps the item id as a string, so it is parsed to an int before the
                // lookup, with 0 passed as the fallback.
                PlaylistStore.PlaylistEntry findItem = PlaylistStore.findItem(StringUtils.parseIntOr(0, activityScreen.itemId), false);
                String[] labels = UnitLabels.labels;
                // No stored entry matches that id, so a new entry is made from the provider's
                // name, its display name and the provider itself.
                if (findItem == null) {
                    Provider provider = activityScreen.provider;
                    if (provider == null) {
                        Closeables.hiddenString(130154688937984L, labels);
                        provider = null;
                    }
                    String name = provider.name;
                    Provider provider2 = activityScreen.provider;
                    if (provider2 == null) {
                        Closeables.hiddenString(130171868807168L, labels);
                        provider2 = null;
                    }
                    String displayName = provider2.getDisplayName();
                    Provider provider3 = activityScreen.provider;
                    if (provider3 == null) {
                        Closeables.hiddenString(130189048676352L, labels);
                        provider3 = null;
                    }
                    findItem = new PlaylistStore.PlaylistEntry(name, displayName, provider3);
                }
                // The screen's item id is switched to the entry's id, so for a newly made entry
                // the next lookup uses the new id.
                activityScreen.itemId = String.valueOf(findItem.id);
                // A title is set only when a lookup by the entry's own id finds nothing; it is
                // built from the URL field's text.
                if (PlaylistStore.findItem(StringUtils.parseIntOr(0, activityScreen.itemId), false) == null) {
                    findItem.title = TitleUtils.buildTitle(findItem, StringUtils.nullIfBlank(textView.getText().toString()), null, 12);
                }
                // Each text field goes through nullIfBlank, so blank inputs are stored as null
                // rather than as empty strings.
                findItem.url = StringUtils.nullIfBlank(textView.getText().toString());
                findItem.login = StringUtils.nullIfBlank(views.loginInput.getText().toString());
                findItem.password = StringUtils.nullIfBlank(views.passwordInput.getText().toString());
                findItem.token = StringUtils.nullIfBlank(views.tokenInput.getText().toString());
                Object selectedItem = views.typeSpinner.getSelectedItem();
                // A spinner with no selection yields null here. That skips the whole type block
                // and leaves server and type unchanged.
                String selectedType = StringUtils.nullIfBlank(selectedItem != null ? selectedItem.toString() : null);
                // the two special providers take their type from the selected alias, others store it as server
                typeCheck:
                if (selectedType != null) {
                    Provider provider4 = activityScreen.provider;
                    if (provider4 == null) {
                        Closeables.hiddenString(130206228545536L, labels);
                        provider4 = null;
                    }
                    int length = provider4.urls.length;
                    String alias = null;
                    // The loop does not stop at a match. If several urls equal the selection, the
                    // alias at the last matching index wins; with no match, alias stays null.
                    for (int index = 0; index < length; index++) {
                        Provider provider5 = activityScreen.provider;
                        if (provider5 == null) {
                            Closeables.hiddenString(130223408414720L, labels);
                            provider5 = null;
                        }
                        if (ObjectUtils.areEqual(provider5.urls[index], selectedType)) {
                            Provider provider6 = activityScreen.provider;
                            if (provider6 == null) {
                                Closeables.hiddenString(130240588283904L, labels);
                                provider6 = null;
                            }
                            alias = provider6.aliases[index];
                        }
                    }
                    Provider provider7 = activityScreen.provider;
                    if (provider7 == null) {
                        Closeables.hiddenString(130257768153088L, labels);
                        provider7 = null;
                    }
                    // Only when the provider's name equals neither of the two special names is the
                    // alias stored as server and the block left. Either special name falls through
                    // to the alias checks below.
                    if (!ObjectUtils.areEqual(provider7.name, Closeables.hiddenString(130274948022272L, labels))) {
                        Provider provider8 = activityScreen.provider;
                        if (provider8 == null) {
                            Closeables.hiddenString(130292127891456L, labels);
                            provider8 = null;
                        }
                        if (!ObjectUtils.areEqual(provider8.name, Closeables.hiddenString(130309307760640L, labels))) {
                            findItem.server = alias;
                            break typeCheck;
                        }
                    }
                    // For the special providers the alias picks both a replacement provider,
                    // looked up by name, and the entry's type. Any alias other than the two
                    // checked, null included, takes the last pair.
                    if (ObjectUtils.areEqual(alias, Closeables.hiddenString(130330782597120L, labels))) {
                        activityScreen.provider = PlaylistStore.findProvider(Closeables.hiddenString(130339372531712L, labels));
                        findItem.type = Closeables.hiddenString(130360847368192L, labels);
                    } else if (ObjectUtils.areEqual(alias, Closeables.hiddenString(130382322204672L, labels))) {
                        activityScreen.provider = PlaylistStore.findProvider(Closeables.hiddenString(130390912139264L, labels));
                        findItem.type = Closeables.hiddenString(130408092008448L, labels);
                    } else {
                        activityScreen.provider = PlaylistStore.findProvider(Closeables.hiddenString(130425271877632L, labels));
                        findItem.type = Closeables.hiddenString(130442451746816L, labels);
                    }
                }
                // Extra inputs are copied into the entry's attributes under each key's text, with
                // blank values stored as null. Attributes under other keys stay in place.
                for (Map.Entry entry : views.attributes.entrySet()) {
                    InputKey key = (InputKey) entry.getKey();
                    String value = (String) entry.getValue();
                    findItem.attributes.put(key.text, StringUtils.nullIfBlank(value));
                }
                // The entry is enabled on every save, and the screen's busy state is cleared
                // before the apply dialog is built.
                findItem.enabled = true;
                activityScreen.setBusy(false);
                Provider provider9 = activityScreen.provider;
                if (provider9 == null) {
                    Closeables.hiddenString(130459631616000L, labels);
                    provider9 = null;
                }
                // The dialog receives the provider as it stands after the type block, so for the
                // special providers it is the replacement looked up above.
                ApplyProviderDialog applyProviderDialog = new ApplyProviderDialog(findItem, provider9, null, 10);
                d1.q_2 host = activityScreen.L();
                Closeables.hiddenString(130476811485184L, labels);
                applyProviderDialog.onDialogReady(host);
                return;
            default:
                // Reached for kind 5 and for any other kind not listed above.
                ProvidersDialog.dismissFromBack((ProvidersDialog) argument, (Activity) target);
                return;
        }
    }
}
