package app.tasks2;

import app.epg2.Epg;

/**
 * A guide row's click target: the programme that it opens.
 */
public final class GuideCallback {
    public final Epg program;

    public GuideCallback(Epg program) {
        this.program = program;
    }
}
