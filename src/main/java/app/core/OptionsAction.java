package app.core;

import app.channels.Closeables;
import app.channels.EpgRepository;
import app.model2.Channel;
import app.tasks2.BottomSheet;
import app.units.UnitLabels;
import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.LinkedHashSet;

/**
 * Rows of the provider settings menu, chosen by kind.
 * Kind 1: the provider's removed live categories; a sheet lists the live categories with a check
 * on the removed ones, and choosing one adds or takes it off the stored comma list.
 * Kind 2: the archive attribute, edited as text (DeferredAction kind 0).
 */
public final class OptionsAction implements Function0<Unit> {
    public final int kind;
    public final ProviderSettingsMenu menu;

    public OptionsAction(int kind, ProviderSettingsMenu menu) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Unit invoke() {
        String[] labels = UnitLabels.labels;
        if (this.kind == 2) {
            new DeferredAction(Closeables.hiddenString(7391638716416L, labels), this.menu, Closeables.hiddenString(7447473291264L, labels), 0).invoke();
            return Unit.INSTANCE;
        }
        showRemovedCategories(this.menu, Closeables.hiddenString(7030861463552L, labels));
        return Unit.INSTANCE;
    }

    static void showRemovedCategories(ProviderSettingsMenu menu, String key) {
        LinkedHashSet<String> removed = new LinkedHashSet<>();
        String stored = menu.providerConfig.attributes.get(key);
        if (stored != null) {
            for (String part : stored.split(",")) {
                if (!part.trim().isEmpty()) {
                    removed.add(part.trim());
                }
            }
        }
        LinkedHashSet<String> names = new LinkedHashSet<>(removed);
        for (Object group : EpgRepository.allChannels()) {
            if (group instanceof Channel && ((Channel) group).title != null) {
                names.add(((Channel) group).title);
            }
        }
        BottomSheet sheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.remove_some_provider_categories), new ResetSourceAction(1, menu));
        for (String name : names) {
            boolean isRemoved = removed.contains(name);
            BottomSheet.addItem(sheet, name, null, null, false, false, null, null, null, null, null, isRemoved, isRemoved, null, null, false, () -> {
                if (!removed.remove(name)) {
                    removed.add(name);
                }
                menu.providerConfig.attributes.put(key, removed.isEmpty() ? null : String.join(",", removed));
                ProviderSettingsMenu.saveProviderList(null);
                showRemovedCategories(menu, key);
                return Unit.INSTANCE;
            }, 62462);
        }
        sheet.show(menu.activity);
    }
}
