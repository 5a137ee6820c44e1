package app.tasks2;

import app.epg.guide.GuideController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A guide action chosen by kind; kind 4 opens the category menu again once the parental lock is lifted. */
public final class GuideTask implements Function0<Unit> {
    public final int kind;
    public final GuideController controller;

    public GuideTask(int kind, GuideController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Unit invoke() {
        this.controller.showCategoryMenu();
        return Unit.INSTANCE;
    }
}
