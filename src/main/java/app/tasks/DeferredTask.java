package app.tasks;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.ChannelMenuBuilder;
import app.core.EntryCollector;
import app.core.ReportTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Background steps by kind. Kind 10: the wifi displays for the cast menu are gathered through an
 * EntryCollector and the menu is then built on the main thread. No network discovery service is in
 * this copy, so the collector gets no devices and the menu shows its title alone.
 */
public final class DeferredTask implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 10) {
            ChannelMenuBuilder builder = (ChannelMenuBuilder) this.target;
            CopyOnWriteArrayList list = new CopyOnWriteArrayList();
            EntryCollector collector = new EntryCollector(list);
            collector.onReset();
            builder.activity.runOnUiThread(new ReportTask(builder, list));
        }
        return Unit.INSTANCE;
    }
}
