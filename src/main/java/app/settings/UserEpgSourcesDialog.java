/*
 * Builds and shows a bottom sheet listing the user's EPG sources, taken from
 * AppSettings.userEpgSources. Each ';'-separated source becomes a row labelled by its host. After
 * them come a row to append a source and, when at least one source exists, a trust toggle. Every
 * row action receives the same mutable copy of the source list.
 */
package app.settings;

import appnovatica.tv.R;
import app.tasks2.BottomSheet;
import app.core.AddSourceAction;
import app.core.DownloadsFolderAction;
import app.core.NetworkUtils;
import app.core.UiHelper;
import app.collections.ArrayUtils;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public final class UserEpgSourcesDialog {

    public static final void buildDialog(MenuState context) {
        BaseApplication app = BaseApplication.instance;
        String epgSourcesTitle = BaseApplication.AppAccess.get().getString(R.string.user_epg_sources);
        BottomSheet dialogHolder = new BottomSheet(4, epgSourcesTitle, new DialogCallback(context, 0));
        BottomSheet.addSubtitle(dialogHolder, BaseApplication.AppAccess.get().getString(R.string.epg_warn_search_by_name_custom), null, 2);
        List epgSources = AppSettings.splitValue(AppSettings.userEpgSources, ';');
        // Copying into an ArrayList lets each ProviderActions and the AddSourceAction below hold
        // this one list instance.
        ArrayList epgSourcesList = new ArrayList(epgSources);

        int index = 0;
        int size = epgSourcesList.size();
        for (int position = 0; position < size; position++) {
            Object item = epgSourcesList.get(position);
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }

            String source = (String) item;
            // Falls back to the full source text when extractHost returns null, so a source with
            // no extractable host still shows its raw value.
            String label = NetworkUtils.INSTANCE.extractHost(source);
            if (label == null) {
                label = source;
            }

            // Icon size is derived from the row's position: the first source passes 0, the second
            // passes 1, and so on.
            int iconSize = UiHelper.mapLevelToSize(index);
            BottomSheet.addItem(dialogHolder, label, source, null, false, false, new DividerItem(iconSize), null, null, null, null, null, false, null, null, false, new ProviderActions(context, source, epgSourcesList), 65500);
            index++;
        }

        app = BaseApplication.instance;
        // The fifth argument is true only when at least one source exists.
        BottomSheet.addItem(dialogHolder, BaseApplication.AppAccess.get().getString(R.string.append_user_source), null, null, false, !epgSourcesList.isEmpty(), new DividerItem(96), null, null, null, null, null, false, null, null, false, new AddSourceAction(context, epgSourcesList, 1), 65486);
        // With an empty list, the trust row is omitted and only the append row follows the
        // subtitle.
        if (!epgSourcesList.isEmpty()) {
            BottomSheet.addItem(dialogHolder, BaseApplication.AppAccess.get().getString(R.string.trust_these_sources), null, null, false, false, null, null, null, null, null, AppSettings.trustUserEpgSources.checkedState(true), false, null, null, false, new DownloadsFolderAction(context, 1), 64510);
        }

        // Shown only after every row has been added.
        dialogHolder.show(context.activity);
    }
}
