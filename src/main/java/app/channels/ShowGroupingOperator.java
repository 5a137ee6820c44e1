/*
 * Sorts each VOD node passed to invoke into two caller-owned maps keyed by title: standalone show
 * entries go into shownItems, and group nodes go into deferredGroups, where a show's episodes are
 * collected as children of one group. Nodes that are expanded, or adult while hideWatched is
 * false, are dropped. Any other node is stored only if the check built from next yields true.
 * Results depend on call order, since a later put under the same title replaces the earlier entry.
 */
package app.channels;

import app.tasks2.ActionFunction;
import app.tasks2.MultiAction;
import app.iptv.XtreamProvider;
import app.model2.GroupType;
import app.playback.PlaylistStore;
import app.epg2.Epg;
import app.folder.VodNode;
import app.lang.Lazy;
import kotlin.Unit;
import app.functions.Callback;
import app.util.ObjectUtils;

import java.util.HashMap;

public final class ShowGroupingOperator implements Callback {
    public final boolean hideWatched;
    public final HashMap deferredGroups;
    public final HashMap shownItems;
    public final Callback next;

    public ShowGroupingOperator(boolean hideWatched, ActionFunction filter, HashMap deferredGroups, HashMap shownItems, Callback next) {
        this.hideWatched = hideWatched;
        this.deferredGroups = deferredGroups;
        this.shownItems = shownItems;
        this.next = next;
    }

    @Override
    public final Object invoke(Object obj) {
        VodNode vodNode = (VodNode) obj;
        if (vodNode.expanded) {
            return Unit.INSTANCE;
        }
        if (!this.hideWatched && ObjectUtils.areEqual(vodNode.adult, Boolean.TRUE)) {
            return Unit.INSTANCE;
        }
        // The check is read only inside the DeferredGroup and Show branches, so nodes of any other
        // kind return without reading it.
        Lazy isCompatible = new Lazy(new MultiAction(this.next, 15, vodNode));
        if (Boolean.TRUE) {
            GroupType kind = vodNode.kind;
            GroupType deferredGroup = GroupType.DeferredGroup;
            HashMap deferredGroups = this.deferredGroups;
            if (kind == deferredGroup) {
                if (((Boolean) isCompatible.getValue()).booleanValue()) {
                    if (PlaylistStore.getSession(vodNode) instanceof XtreamProvider) {
                        // Applies only to sessions that are an XtreamProvider, and replaces any
                        // group already stored under this title, including one filled with
                        // episodes below.
                        deferredGroups.put(vodNode.info.title, vodNode.copyWithParent(null));
                    }
                }
            } else if (kind == GroupType.Show) {
                Epg info = vodNode.info;
                // A show with no episode number, no part and no subtitle counts as a standalone
                // item; anything else is treated as an episode of the group named by its title.
                if (info.episode == 0 && info.part == 0 && info.subtitle == null) {
                    if (((Boolean) isCompatible.getValue()).booleanValue()) {
                        String str = vodNode.info.title;
                        VodNode copy = vodNode.copyWithParent(null);
                        this.shownItems.put(str, copy);
                    }
                } else if (((Boolean) isCompatible.getValue()).booleanValue()) {
                    VodNode vodNode2 = (VodNode) deferredGroups.get(vodNode.info.title);
                    // If a DeferredGroup entry already exists under the title, the episode joins
                    // its children. Otherwise a new Group takes this episode's title and rating
                    // label, so later episodes keep the first one's label.
                    if (vodNode2 == null) {
                        vodNode2 = new VodNode(null, GroupType.Group);
                        vodNode2.info.title = vodNode.info.title;
                        Epg groupInfo = vodNode2.info;
                        Epg epg = vodNode.info;
                        groupInfo.ratingLabel = epg.ratingLabel;
                        deferredGroups.put(epg.title, vodNode2);
                    }
                    vodNode2.children.add(vodNode.copyWithParent(vodNode2));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
