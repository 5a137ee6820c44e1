package app.ui;

import app.channels.EpgRepository;
import app.core.ProviderSettingsMenu;
import app.core2.NetworkUtils;
import app.model2.Channel;
import app.tasks2.DelayedProgressDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Background steps of the provider settings menu, chosen by kind. Kind 5: collects the names of
 * the live categories (in list order, each once), then closes the progress dialog and opens the
 * category rename menu with them on the main thread.
 */
public final class ProgressAction implements Function0<Unit> {
    public final ProviderSettingsMenu menu;
    public final int kind;
    public final DelayedProgressDialog dialog;

    public ProgressAction(ProviderSettingsMenu menu, int kind, DelayedProgressDialog dialog) {
        this.menu = menu;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (Object group : EpgRepository.allChannels()) {
            if (group instanceof Channel && ((Channel) group).title != null) {
                names.add(((Channel) group).title);
            }
        }
        ArrayList<String> list = new ArrayList<>(names);
        NetworkUtils.runOnMain(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialog.dismiss();
                menu.buildCategoryRenameMenu(list);
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
