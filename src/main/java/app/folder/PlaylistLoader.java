/*
 * Builds the movie and series trees from a playlist by creating the two root groups and running
 * PlaylistLineParser over every line. Each root gets its folder name, a fixed codeOverride and a
 * "_bt" attribute naming its role. The returned list keeps the movie root before the series root
 * and leaves out any root that received no children, so it may be empty.
 */
package app.folder;

import app.collections.ArrayUtils;
import app.core3.SubtitleParser;
import app.core3.TagParser;
import app.model2.GroupType;
import app.util2.MiscUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;

public final class PlaylistLoader {
    public static ArrayList parseGroups(BufferedReader reader) throws IOException {
        VodNode[] vodNodeArr = new VodNode[2];
        GroupType groupType;
        VodNode vodNode = new VodNode(null, groupType = GroupType.Group);
        vodNode.setName(FolderUtils.getMoviesFolderName());
        vodNode.codeOverride = 559;
        vodNodeArr[0] = vodNode;
        vodNode.putAttribute("_bt", "root_vod");
        VodNode vodNode3 = new VodNode(null, groupType);
        vodNode3.setName(FolderUtils.getSeriesFolderName());
        vodNode3.codeOverride = 817;
        vodNodeArr[1] = vodNode3;
        vodNode3.putAttribute("_bt", "root_series");
        TagParser tagParser = new TagParser();
        EnumMap enumMap = new EnumMap(TagParser.TagKey.class);
        // One attribute map and one SubtitleParser serve every line, because tags from '#' lines
        // must survive until the media line that follows.
        SubtitleParser subtitleParser = new SubtitleParser();
        MiscUtils.forEachLine(reader, new PlaylistLineParser(tagParser, enumMap, vodNode, vodNode3, new ArrayList(), subtitleParser));
        ArrayList roots = ArrayUtils.arrayListOf(vodNodeArr);
        ArrayList arrayList = new ArrayList();
        int size = roots.size();
        int i = 0;
        while (i < size) {
            Object obj = roots.get(i);
            i++;
            VodNode it = (VodNode) obj;
            // A root is kept only when at least one entry landed under it.
            if (!it.children.isEmpty()) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
