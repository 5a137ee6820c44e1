/*
 * Builds a page URL from the parent source's cursor template; of its four arguments, only the
 * third, the page value, is used.
 */
package app.iptv;

import app.channels.Closeables;
import app.collections.EmptyLists;
import kotlin.jvm.functions.Function4;
import app.text.StringChecks;
import app.units.UnitLabels;

public final class EpgUrlFunction implements Function4 {
    public final GroupSource parent;

    public EpgUrlFunction(GroupSource groupSource) {
        this.parent = groupSource;
    }

    @Override
    public final Object invoke(Object step, Object pageHolder, Object page, Object count) {
        String pageVal = (String) page;

        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(83202106458112L, labels);
        Closeables.hiddenString(83253646065664L, labels);
        GroupSource groupSource = this.parent;
        String schemeToFormat = groupSource.cursor;
        // With no cursor template there is no next page, so an empty list is returned.
        if (schemeToFormat == null) {
            return EmptyLists.EMPTY;
        } else {
            // The page value replaces a placeholder in the template, and the result is passed to
            // GroupSource.buildPageUrl.
            return GroupSource.buildPageUrl(groupSource, (String) null, StringChecks.replace(schemeToFormat, Closeables.hiddenString(83262236000256L, labels), pageVal, true), 3);
        }
    }
}
