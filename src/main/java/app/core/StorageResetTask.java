/*
 * Callback over a MenuState. Kinds 0 to 2 each just run the menu's onConfirm if set; any other
 * kind resets the app to a fresh state. The reset clears every stored setting and sets to null
 * each non-persistent preference that differs from its default. It also removes each
 * ConfigRegistry group and deletes the cache directory's contents, then finishes the task and
 * restarts the app. These steps run in that order on the calling thread, with the restart last.
 */
package app.core;

import android.app.Activity;

import app.collections.CollectionUtils;
import app.collections.MapUtils;
import app.util.ObjectUtils;
import kotlin.jvm.functions.Function0;
import kotlin.io.FilesKt;
import kotlin.Unit;
import app.playstate.Preference;
import app.playstate.ConfigRegistry;
import app.playstate.ConfigLoader;
import app.settings.MenuState;
import app.settings.Settings2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;

public final class StorageResetTask implements Function0 {
    public final int kind;
    public final MenuState menu;

    public StorageResetTask(MenuState menu, int kind) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Function0<Unit> onClose = menu.onConfirm;
                    if (onClose != null) {
                        onClose.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0<Unit> onClose = menu.onConfirm;
                    if (onClose != null) {
                        onClose.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function0<Unit> onClose = menu.onConfirm;
                    if (onClose != null) {
                        onClose.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reset every stored setting, clear changed preferences and the cache, then restart the app
                    Settings2[] values = (Settings2[]) Settings2.allValues.getValue();
                    ArrayList changed = new ArrayList<>();
                    for (Settings2 setting : values) {
                        // NONE is skipped, and a setting counts as changed only when storedValue()
                        // is non-null.
                        if (setting != Settings2.NONE && setting.storedValue() != null) {
                            changed.add(setting);
                        }
                    }
                    if (!changed.isEmpty()) {
                        int capacity;
                        // The map is sized from the list through MapUtils.mapCapacity, and taking
                        // the larger of that and 16 keeps the table at least the default size.
                        Map map = new LinkedHashMap<>(
                                (capacity = MapUtils.mapCapacity(CollectionUtils.collectionSize(changed))) < 16 ? 16 : capacity);
                        int size = changed.size();
                        int index = 0;
                        while (index < size) {
                            Object setting = changed.get(index);
                            index++;
                            // Each changed setting is mapped to null, and the whole map goes to
                            // saveAll in a single call.
                            map.put(setting, null);
                        }
                        Settings2.Companion.saveAll(map, false);
                    }
                    Iterable preferences = Preference.Companion.all(null);
                    ArrayList modified = new ArrayList<>();
                    for (Object item : preferences) {
                        Preference preference = (Preference) item;
                        // Persistent preferences are left alone; the others are collected only
                        // when getValue() differs from defaultValue(), as judged by
                        // ObjectUtils.areEqual.
                        if (!preference.persistent
                                && !ObjectUtils.areEqual(preference.getValue(), preference.defaultValue())) {
                            modified.add(item);
                        }
                    }
                    if (!modified.isEmpty()) {
                        int size = modified.size();
                        int index = 0;
                        // Collected preferences are set to null only after the scan over
                        // Preference.Companion.all has finished.
                        while (index < size) {
                            Object preference = modified.get(index);
                            index++;
                            ((Preference) preference).setValue(null);
                        }
                    }
                    // Each ConfigRegistry group is removed through ConfigLoader.remove.
                    for (ConfigRegistry group : ConfigRegistry.values()) {
                        ConfigLoader.remove(group, null);
                    }
                    // listFiles() returns null when the directory can't be listed, and then
                    // nothing is deleted; otherwise each entry is removed with its contents.
                    File[] files = BaseApplication.AppAccess.get().getCacheDir().listFiles();
                    if (files != null) {
                        for (File file : files) {
                            FilesKt.deleteRecursively(file);
                        }
                    }
                    Activity activity = menu.activity;
                    // The task is finished and removed before restartApp is called with the same
                    // activity.
                    activity.finishAndRemoveTask();
                    BaseApplication.AppAccess.get().restartApp(activity, true);
                    return Unit.INSTANCE;
                }
        }
    }
}
