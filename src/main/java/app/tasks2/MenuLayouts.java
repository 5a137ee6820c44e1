/*
 * Defines the fixed table of player menu styles, in a set order, that other code can look up by
 * style key.
 */
package app.tasks2;

import appnovatica.tv.R;

import java.util.Arrays;
import java.util.List;

import app.lang.Pair;
import app.lang.Triple;
import kotlin.jvm.functions.Function0;
import app.tasks.AppConstantsSupplier;
import app.tasks.ConfigValueSupplier;
import app.tasks.SettingsSupplier;
import app.tasks.StartupTask;
import suppliers.TextSupplier;

public final class MenuLayouts {

    // Player menu styles: key, (container view id, item layout id) and a text supplier.
    public static final List<Triple<String, Pair<Integer, Integer>, Function0<String>>> layouts = Arrays.asList(
        new Triple<>("list", new Pair<>(Integer.valueOf(R.id.player_menu_list), Integer.valueOf(R.layout.player_menu_item_row)), new TextSupplier(4)),
        new Triple<>("edget2", new Pair<>(Integer.valueOf(R.id.player_menu_grid_edge2), Integer.valueOf(R.layout.player_menu_item_cell_edge2)), new SupplierSwitch(3)),
        new Triple<>("edget", new Pair<>(Integer.valueOf(R.id.player_menu_grid), Integer.valueOf(R.layout.player_menu_item_cell)), new SettingsSupplier(5)),
        new Triple<>("grid", new Pair<>(Integer.valueOf(R.id.player_menu_grid), Integer.valueOf(R.layout.player_menu_item_cell)), new ConfigValueSupplier(3)),
        new Triple<>("edgeb", new Pair<>(Integer.valueOf(R.id.player_menu_grid), Integer.valueOf(R.layout.player_menu_item_cell)), new StartupTask(6)),
        new Triple<>("edgeb2", new Pair<>(Integer.valueOf(R.id.player_menu_grid_edge2), Integer.valueOf(R.layout.player_menu_item_cell_edge2)), new AppConstantsSupplier(2)),
        new Triple<>("edgeb3", new Pair<>(Integer.valueOf(R.id.player_menu_grid_edge3), Integer.valueOf(R.layout.player_menu_item_cell_edge3)), new ProviderFactory(0))
    );
}
