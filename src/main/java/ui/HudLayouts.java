package ui;

import app.lang.Pair;
import app.lang.Triple;
import app.tasks2.MenuLayouts;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** The player menu styles (app.tasks2.MenuLayouts) under the name that the style choice row reads. */
public final class HudLayouts {
    public static final List<Triple<String, Pair<Integer, Integer>, Function0<String>>> layouts = MenuLayouts.layouts;
}
