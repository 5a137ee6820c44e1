package tasks;

import app.playback.Provider;
import app.providers.menu.ProviderMenu;
import app.tasks2.BottomSheet;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The provider menu's "generic list" item (kind 28): a sheet with the given providers, sorted by
 * name; picking one hands it to the menu's callback, which opens its form.
 */
public final class ProviderListTask implements ua.a_2<Unit> {
    public final ProviderMenu menu;
    public final int kind;
    public final List providers;

    public ProviderListTask(ProviderMenu menu, int kind, List providers) {
        this.menu = menu;
        this.kind = kind;
        this.providers = providers;
    }

    @Override
    public final Unit b() {
        ArrayList sorted = new ArrayList(providers);
        Collections.sort(sorted, new ProviderMenu.ProviderNameComparator<>());
        BottomSheet sheet = new BottomSheet(BaseApplication.AppAccess.get().getString(R.string.provider_generic_list_desc), null, true);
        for (Object item : sorted) {
            Provider provider = (Provider) item;
            // Only the text and the action are given; every other value keeps its default.
            BottomSheet.addItem(sheet, provider.getDisplayName(), null, null, false, false, null, null, null, null, null, null,
                    false, null, null, true, () -> {
                        menu.messages.accept(provider);
                        return Unit.INSTANCE;
                    }, 0xfffe);
        }
        sheet.show(menu.activity);
        return Unit.INSTANCE;
    }
}
