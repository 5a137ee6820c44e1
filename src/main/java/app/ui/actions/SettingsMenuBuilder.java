/*
 * Builds the settings bottom sheet for a VodFragment. The constructor attaches a
 * MultiActionClickListener that holds this builder to the anchor view. Each call to showMenu reads
 * the current Settings2 and AppSettings values, so the sheet shows the settings as they are when
 * it opens. Some entries depend on the owner's isHorizontal flag, the extended-mode value, the
 * build type and the list view mode.
 */
package app.ui.actions;

import app.actions.DefaultsProvider;
import app.actions.SettingsSupplier;
import app.core.DeviceInfo;
import app.core.UiHelper;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.tasks2.BottomSheet;
import app.tasks2.MultiActionClickListener;
import appnovatica.tv.R;
import app.collections.ListUtils;
import collect.SettingsCallContext;
import app.util.ObjectUtils;
import studio.daldefen.ottnavigator.BaseApplication.AppAccess;
import studio.daldefen.ottnavigator.ui.views.IconWithText;

public final class SettingsMenuBuilder {
    public final VodFragment owner;

    public SettingsMenuBuilder(VodFragment owner, String menuText, IconWithText anchor) {
        this.owner = owner;
        UiHelper.applyFocusAnimator(anchor);
        anchor.setOnClickListener(new MultiActionClickListener(menuText, 8, this));
    }

    public final void showMenu() {
        BottomSheet menuSheet = new BottomSheet(6, AppAccess.get().getString(R.string.menu_settings), null);

        // The directory-separator toggle appears only when the owner is not horizontal; its
        // checked state is the stored boolean.
        if (!this.owner.isHorizontal) {
            String showDirSep = AppAccess.get().getString(R.string.show_dir_sep_from_videos);
            Boolean value1 = Settings2.showDirSepFromVideos.getBoolean(true);

            BottomSheet.addItem(menuSheet, showDirSep, null, null, false, false, null, null, null, null, null, value1, false, null, null, false,
                    new MediaLibraryAction(this, 1),
                    64510);
        }

        String viewModeTitle = AppAccess.get().getString(R.string.setting_list_view_title);

        // Maps the stored view-mode key to a readable subtitle; for example, "card_s" gives the
        // small-cards label. A null or unrecognised key leaves the subtitle null.
        String value2 = Settings2.listViewMode.getString(true);
        String subtitle = null;
        String label = null;
        if (value2 != null) {
            switch (value2) {
                case "list": {
                    label = AppAccess.get().getString(R.string.setting_list_view1);
                    break;
                }
                case "card": {
                    label = AppAccess.get().getString(R.string.large_cards);
                    break;
                }
                case "card_s": {
                    label = AppAccess.get().getString(R.string.small_cards);
                    break;
                }
                case "hor": {
                    label = AppAccess.get().getString(R.string.horizontal_gallery_view);
                    break;
                }
                case "vert": {
                    label = AppAccess.get().getString(R.string.vertical_gallery_view);
                    break;
                }
                default:
                    label = null;
            }
        }

        // subtitle is used here and is later reassigned for the temporary stream-link entry.
        subtitle = label;

        BottomSheet.addItem(menuSheet, viewModeTitle, subtitle, null, false, false, null, 2269, null, null, null, null, false, null, null, false,
                new ViewSettingsAction(this, 3),
                65468);
        
        if (!this.owner.isHorizontal) {
            String sectionDescTitle = AppAccess.get().getString(R.string.cfg_section_desc);
            // value2 now holds the section-description setting, no longer the view mode.
            value2 = Settings2.sectionDesc.getString(true);

            
            // "yes" and "no" map to their own labels; any other value, including null, shows the
            // auto-detected label.
            label = ObjectUtils.areEqual(value2, "yes") ? AppAccess.get().getString(R.string.yes) :
                    ObjectUtils.areEqual(value2, "no") ?
                    AppAccess.get().getString(R.string.no) :
                    AppAccess.get().getString(R.string.auto_detected);

            BottomSheet.addItem(menuSheet, sectionDescTitle, label, null, false, false, null, 764, null, null, null, null, false, null, null, false,
                    new ModeSelectAction(this, 2),
                    65468);
        }
        
        String showInfoBeforeVodTitle = AppAccess.get().getString(R.string.show_info_before_vod);

        Boolean showInfoBeforeVodValue = Settings2.showInfoBeforeVod.getBoolean(true);

        // The show-info and local-search toggles are added in every layout, each checked from its
        // stored boolean.
        BottomSheet.addItem(menuSheet, showInfoBeforeVodTitle, null, null, false, false, null, null, null, null, null, showInfoBeforeVodValue, false,
                null, null, false,
                new DefaultsProvider(27),
                64510);

        String useLocalSearchTitle = AppAccess.get().getString(R.string.use_local_search);

        Boolean useLocalSearchValue = Settings2.useLocalSearch.getBoolean(true);

        BottomSheet.addItem(menuSheet, useLocalSearchTitle, null, null, false, false, null, null, null, null, null, useLocalSearchValue, false,
                null, null, false,
                new SettingsSupplier(27),
                64510);

        // The extended section is added when the stored long, narrowed to int, is zero or more; a
        // negative result hides every entry below, and values outside int range wrap during the
        // cast.
        if ((int) Settings2.extendedMode.getLong(true) >= 0) {
            menuSheet.addHeader(AppAccess.get().getString(R.string.settings_extended));
            String showHiddenContentTitle = AppAccess.get().getString(R.string.show_hidden_content);
            // This entry is checked from the owner's updatePending field, not from a stored
            // setting.
            Boolean showHiddenContentValue = this.owner.updatePending;

            BottomSheet.addItem(menuSheet, showHiddenContentTitle, null, null, false, true, null, null, null, null, null, showHiddenContentValue, false,
                    null, null, false,
                    new ToggleAction2(this, 1),
                    64494);

            // The hide-name toggle appears only on non-debug builds in "hor" or "vert" mode. The
            // mode is read again because value2 now holds the section setting.
            if (!DeviceInfo.isDebugBuild() &&
                    SettingsCallContext.contains(ListUtils.asList(new String[]{"hor", "vert"}), Settings2.listViewMode.getString(true))) {
                String hideNameTitle = AppAccess.get().getString(R.string.hide_name_if_has_poster);
                Boolean hideNameValue = AppSettings.hideNameIfHasPoster.getBoolean();

                BottomSheet.addItem(menuSheet, hideNameTitle, null, null, false, true, null, null, null, null, null, hideNameValue, false,
                        null, null, false,
                        new ViewModeAction(this, 1),
                        64494);
            }

            String label1 = AppAccess.get().getString(R.string.reload_data);

            BottomSheet.addItem(menuSheet, label1, null, null, false, false, null, 1778, null, null, null, null, false, null, null, false,
                    new MediaLibraryAction(this, 2),
                    65470);

            // label1 and subtitle are reused for the temporary stream-link entry, whose subtitle
            // is the live-menu label.
            label1 = AppAccess.get().getString(R.string.add_temp_stream_link);
            subtitle = AppAccess.get().getString(R.string.menu_live);

            BottomSheet.addItem(menuSheet, label1, subtitle, null, false, true, null, 531, null, null, null, null, false, null, null, false,
                    new ViewSettingsAction(this, 0),
                    65452);
        }

        // The sheet is shown on the owner's current activity only after every entry has been
        // added.
        menuSheet.show(this.owner.getActivity());
    }
}
