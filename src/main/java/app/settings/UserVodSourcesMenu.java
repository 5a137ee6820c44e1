/*
 * Builds and shows a bottom sheet listing the user's VOD sources stored in
 * Settings2.userVodSources, one item per source, followed by a final item for adding a source.
 * Each stored source is parsed into a name/url StringPair. Every item's task receives the context
 * and the same shared items list.
 */
package app.settings;

import appnovatica.tv.R;

import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.serial.StringUtils;
import app.items.DividerItem;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchTask2;
import app.tasks2.MultiTask;
import studio.daldefen.ottnavigator.BaseApplication;
import app.text.StringChecks;
import app.core.StorageResetTask;
import app.core.UiHelper;
import util.UrlLabels;

import java.util.ArrayList;
import java.util.Iterator;

public final class UserVodSourcesMenu {

    public static final void populate(MenuState context) {
        String title = BaseApplication.AppAccess.get().getString(R.string.user_vod_sources);
        BottomSheet group = new BottomSheet(4, title, new StorageResetTask(context, 2));
        Iterable sources = Settings2.splitList(Settings2.userVodSources, ';');
        ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(sources));
        Iterator it = sources.iterator();
        while (it.hasNext()) {
            String source = (String) it.next();
            // each entry is "url,name"; the name part is optional
            String url = StringChecks.substringBefore(',', source, source);
            // The name falls back in order: first the text after the comma, then a UrlLabels label
            // for the url, then the url itself. For example, "src1,Movies" gives name Movies and
            // url src1, while "src1" alone gives url src1 and a name from UrlLabels or src1.
            String name = StringUtils.emptyToNull(StringChecks.substringAfter(',', source, ""));
            if (name == null) {
                name = UrlLabels.instance.labelFor(url);
                if (name == null) {
                    name = url;
                }
            }
            StringPair pair = new StringPair();
            pair.first = name;
            pair.second = url;
            list.add(pair);
        }
        ArrayList<StringPair> items = new ArrayList<>(list);
        Iterator<StringPair> iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            StringPair current = iterator.next();
            int i = index + 1;
            // index only turns negative if the count overflows int, and that case is rejected
            // through ArrayUtils.throwIndexOverflow.
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            StringPair pair = current;
            String nameStr = pair.first;
            String urlStr = pair.second;
            // The divider size comes from the item's position via UiHelper.mapLevelToSize. Each
            // item's MultiTask holds its own pair plus the shared items list.
            BottomSheet.addItem(group, nameStr, urlStr, null, false, false, new DividerItem(UiHelper.mapLevelToSize(index)), null, null, null, null, null, false, null, null, false, new MultiTask(context, pair, items, 4), 65500);
            index = i;
        }
        // The add entry always comes last and is told whether any sources exist through
        // !items.isEmpty().
        BottomSheet.addItem(group, BaseApplication.AppAccess.get().getString(R.string.append_user_source), null, null, false, !items.isEmpty(), new DividerItem(96), null, null, null, null, null, false, null, null, false, new DispatchTask2(context, 10, items), 65486);
        group.show(context.activity);
    }
}
