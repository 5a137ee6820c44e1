/*
 * Drives the actions for one provider key in a list, and the constructor used selects the kind.
 * Kind 0 shows a bottom sheet titled with the user EPG sources string and the key. It offers an
 * edit item and a delete item, and the delete item is itself a kind-1 instance over the same list,
 * key and owner. Kind 1 removes the key, saves the rest of the list, and rebuilds the dialog from
 * the owner.
 */
package app.settings;

import app.tasks2.ActionRunnable2;
import app.tasks2.BottomSheet;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;

public final class ProviderActions implements ua.a_2 {
    public final int kind;
    public final ArrayList<String> providerList;
    public final String providerKey;
    public final MenuState owner;

    /**
     * Putting the list first selects kind 1, the delete step run by the default branch.
     */
    public ProviderActions(ArrayList<String> providerList, String providerKey, MenuState owner) {
        this.kind = 1;
        this.providerList = providerList;
        this.providerKey = providerKey;
        this.owner = owner;
    }

    /**
     * Putting the owner first selects kind 0, the menu branch.
     */
    public ProviderActions(MenuState owner, String providerKey, ArrayList<String> providerList) {
        this.kind = 0;
        this.owner = owner;
        this.providerKey = providerKey;
        this.providerList = providerList;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0: {
                String title = BaseApplication.AppAccess.get().getString(R.string.user_epg_sources);
                MenuStateAction listener = new MenuStateAction(owner, 1);
                BottomSheet bottomSheet = new BottomSheet(4, title, listener);
                BottomSheet.addSubtitle(bottomSheet, providerKey, null, 2);
                String string = BaseApplication.AppAccess.get().getString(R.string.btn_provider_edit);
                Integer num = 2302;

                ActionRunnable2 action = new ActionRunnable2(5, owner, providerList, providerKey);
                BottomSheet.addItem(bottomSheet, string, null, null, false, false, null, num, null, null, null, null, false, null, null, false, action, 65470);
                // Built with the list-first constructor, so choosing delete runs the default
                // branch on this same list and key.
                ProviderActions action2 = new ProviderActions(providerList, providerKey, owner);
                BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.btn_provider_delete), null, null, false, false, null, 447, null, null, null, null, false, null, null, false, action2, 65470);
                bottomSheet.show(owner.activity);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Drop the provider and store the remaining list separated by ';'
                providerList.remove(providerKey);
                Settings2.put(Settings2.prefs, Settings2.userEpgSources, ba.v_2.Q(ia.q_2.a0(providerList, ";", null, null, null, 62)));
                // Rebuilt after the save so the dialog lists the shortened sources.
                UserEpgSourcesDialog.buildDialog(owner);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
