/*
 * Compares two VodNodes for folder sorting through a chain of tie-breakers, each used only when
 * the earlier ones give 0. When groupFirst is on, expandable nodes come first, then nodes with a
 * position, then kind limit, firstIndex and the sortKey rule. Title, season, episode, part and
 * subtitle come last. A final 0 makes FolderSorter's TreeSet keep only one of the two nodes.
 */
package app.folder;

import app.core.TextCollator;

import app.util.ObjectUtils;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final FolderSorter sorter;
    public final String sortKey;

    public SortComparator(VodNode node, FolderSorter sorter, String str) {
        this.sorter = sorter;
        this.sortKey = str;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        VodNode node1 = (VodNode) obj;
        VodNode node2 = (VodNode) obj2;
        boolean groupFirst = sorter.groupFirst;
        int result = 0;
        if (groupFirst) {
            if (node1.isExpandable() && !node2.isExpandable()) {
                result = -1;
            } else if (!node1.isExpandable() && node2.isExpandable()) {
                result = 1;
            }
        }
        if (result == 0) {
            // Any nonzero position ranks ahead of zero, but two nonzero positions tie here rather
            // than being compared by value.
            int pos1 = node1.position;
            if (pos1 != 0 && node2.position == 0) {
                result = -1;
            } else if (pos1 == 0 && node2.position != 0) {
                result = 1;
            }
        }
        if (result == 0) {
            // A missing limit counts as Integer.MAX_VALUE, so nodes whose kind has a limit come
            // first, smaller limits earlier.
            Integer limit1 = node1.kind.limit;
            if (limit1 != null || node2.kind.limit != null) {
                int v1 = limit1 != null ? limit1.intValue() : Integer.MAX_VALUE;
                Integer limit2 = node2.kind.limit;
                int v2 = limit2 != null ? limit2.intValue() : Integer.MAX_VALUE;
                result = ObjectUtils.compare(v1, v2);
            }
        }
        if (result == 0) {
            // firstIndex values 1 and 2 keep their rank and every other value maps to
            // Integer.MAX_VALUE. The order is 1, then 2, then all others tied, so 5 and 0 compare
            // equal.
            int firstIndex1 = node1.firstIndex;
            if (firstIndex1 == 1) {
                firstIndex1 = 1;
            } else if (firstIndex1 != 2) {
                firstIndex1 = Integer.MAX_VALUE;
            } else {
                firstIndex1 = 2;
            }

            int firstIndex2 = node2.firstIndex;
            if (firstIndex2 == 1) {
                firstIndex2 = 1;
            } else if (firstIndex2 != 2) {
                firstIndex2 = Integer.MAX_VALUE;
            } else {
                firstIndex2 = 2;
            }

            result = ObjectUtils.compare(firstIndex1, firstIndex2);
        }
        if (result == 0) {
            String str = sortKey;
            if (str != null) {
                // abc and cba order titles with the collator, cba reversed; upl puts longer
                // duration first and rate puts higher rating first. An unknown or null sortKey
                // leaves this level at 0.
                switch (str) {
                    case "abc":
                        result = TextCollator.compare(node1.info.title, node2.info.title);
                        break;
                    case "cba":
                        result = TextCollator.compare(node1.info.title, node2.info.title);
                        result = result * -1;
                        break;
                    case "upl":
                        result = ObjectUtils.compare(node1.info.duration, node2.info.duration);
                        result = result * -1;
                        break;
                    case "prov":
                        // A negative lastIndex counts as no value here; assignOrder gives 0 to
                        // the first node.
                        if(node1.lastIndex < 0 && node2.lastIndex < 0) {
                            result = 0;
                        } else {
                            if(node1.lastIndex < 0) {
                                // entries without a value go last
                                result = 1;
                            } else if(node2.lastIndex < 0) {
                                result = -1;
                            } else {
                                result = ObjectUtils.compare(node1.lastIndex, node2.lastIndex);
                            }
                        }
                        break;
                    case "rate":
                        result = Double.compare(node1.info.rating, node2.info.rating);
                        result = result * -1;
                        break;
                    case "year":
                        // Nodes with status 0 go after the others; otherwise a higher status sorts
                        // first, so status 7 comes before 3.
                        if(node1.info.status == 0 && node2.info.status == 0) {
                            result = 0;
                        } else {
                            if(node1.info.status == 0) {
                                // entries without a value go last
                                result = 1;
                            } else if(node2.info.status == 0) {
                                result = -1;
                            } else {
                                result = node2.info.status - node1.info.status;
                            }
                        }
                        break;
                    default:
                        result = 0;
                        break;
                }
            }
        }

        int titleResult = result;
        if (titleResult == 0) {
            // info.title must be non-null on both nodes, since it is dereferenced directly. This
            // fallback ignores case only, unlike the collator used by abc.
            titleResult = node1.info.title.compareToIgnoreCase(node2.info.title);
        }
        int seasonResult = titleResult;
        if (seasonResult == 0) {
            // Season, episode and part ascend by subtraction, and a null subtitle counts as empty
            // text.
            seasonResult = node1.info.season - node2.info.season;
        }
        int episodeResult = seasonResult;
        if (episodeResult == 0) {
            episodeResult = node1.info.episode - node2.info.episode;
        }
        int partResult = episodeResult;
        if (partResult == 0) {
            partResult = node1.info.part - node2.info.part;
        }
        int subtitleResult = partResult;
        if (subtitleResult == 0) {
            String subtitle1 = node1.info.subtitle;
            String a = subtitle1 == null ? "" : subtitle1;
            String b = node2.info.subtitle;
            if (b == null) b = "";
            subtitleResult = a.compareToIgnoreCase(b);
        }
        return subtitleResult;
    }
}
