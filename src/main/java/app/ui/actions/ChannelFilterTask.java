/*
 * Builds and shows a bottom sheet for mapping a channel to an entry of the source list. The sheet
 * may start with a remove item, then a ranked section. For channel names of three or more
 * characters, the lowercased name is cut into three-character chunks and each source name is
 * scored by how many chunks it contains. Up to 20 of the best entries are listed with a
 * "count/total" subtitle. Every source entry is then listed again in its original order. Each
 * phase catches its own exceptions; a failure in either of the first two returns without showing
 * the sheet.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.ChannelInfo;
import app.core.SourceMap;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.tasks2.BottomSheet;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import app.text.StringChecks;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.lang.Pair;
import studio.daldefen.ottnavigator.BaseApplication;
import windowing.WindowChecks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ChannelFilterTask implements Runnable {
    public final ChannelInfo $info;
    public final Channel2 $channel;
    public final List $source;
    public final Activity $activity;
    public final Function0 $onSelect;
    public final Callback $onSuccess;
    public final Callback $this_openChannelMapping;

    public ChannelFilterTask(ChannelInfo channelInfo, Channel2 channel2, List list, Activity activity, Function0 action, Callback callback, Callback callback2) {
        this.$info = channelInfo;
        this.$channel = channel2;
        this.$source = list;
        this.$activity = activity;
        this.$onSelect = action;
        this.$onSuccess = callback;
        this.$this_openChannelMapping = callback2;
    }

    @Override
    public final void run() {
        BottomSheet bottomSheet;
        String lowerCase;
        int length;
        try {
            BaseApplication app = BaseApplication.instance;
            String title = BaseApplication.AppAccess.get().getString(R.string.ch_man_map_to_logo);
            // The sheet and every item action get the same channel, activity and three callbacks.
            bottomSheet = new BottomSheet(4, title, new ReopenMenuAction(this.$channel, this.$activity, this.$onSelect, this.$onSuccess, this.$this_openChannelMapping));
            // The remove item appears only when the channel info already has a logo file; choosing
            // it runs ClearAndReopenMenu.
            if (this.$info.logoFile != null) {
                String removeLabel = BaseApplication.AppAccess.get().getString(R.string.remove);
                Integer removeIcon = 447;
                BottomSheet.addItem$default(bottomSheet, removeLabel, null, null, false, false, null, removeIcon, null, null, null, null, false, null, null, false, new ClearAndReopenMenu(this.$channel, this.$activity, this.$onSelect, this.$onSuccess, this.$this_openChannelMapping), 65470);
            }
            lowerCase = this.$channel.name;
            // An empty name is not lowercased; its length of 0 then skips the ranked section
            // below.
            if (lowerCase.length() != 0) {
                lowerCase = lowerCase.toLowerCase(Locale.getDefault());
            }
            // The length is read inside this try, so a failure here returns before anything is
            // shown.
            length = lowerCase.length();
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
            return;
        }
        Iterable source = this.$source;
        // Names shorter than three characters get no ranked section, only the full list.
        if (length >= 3) {
            try {
                // Split the name into chunks of three characters
                WindowChecks.checkSizeStep(3, 3);
                int nameLength = lowerCase.length();
                int fullChunks = nameLength / 3;
                // For "bbc one" (7 characters) this gives 2 full chunks plus 1 partial, a capacity
                // of 3.
                int partialChunk = nameLength % 3 == 0 ? 0 : 1;
                ArrayList chunked = new ArrayList<>(fullChunks + partialChunk);
                int end;
                for (int start = 0; start >= 0 && start < nameLength; start = end) {
                    end = start + 3;
                    // The end is clamped to the name length, so the last chunk may be shorter:
                    // "bbc one" gives "bbc", " on" and "e".
                    chunked.add(lowerCase.subSequence(start, end >= 0 && end <= nameLength ? end : nameLength).toString());
                }
                // Count how many chunks each source name contains
                ArrayList matches = new ArrayList<>();
                for (SourceMap.ChannelName candidate : (Iterable<SourceMap.ChannelName>) source) {
                    int count;
                    if (chunked.isEmpty()) {
                        count = 0;
                    } else {
                        int size = chunked.size();
                        count = 0;
                        int index = 0;
                        while (index < size) {
                            Object chunk = chunked.get(index);
                            index++;
                            // Each chunk found in the candidate name adds one. The negative check
                            // only trips if the count overflows int.
                            if (StringChecks.contains(candidate.name, (String) chunk, true) && ++count < 0) {
                                ArrayUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    Pair match;
                    // Candidates that contain no chunk are left out of the ranked section.
                    if (count >= 1) {
                        Integer matchCount = count;
                        match = new Pair<>(candidate, matchCount);
                    } else {
                        match = null;
                    }
                    if (match != null) {
                        matches.add(match);
                    }
                }
                // An empty result becomes null, so no ranked items are added.
                if (matches.isEmpty()) {
                    matches = null;
                }
                if (matches != null) {
                    // MatchCountComparator puts higher counts first, and take keeps at most 20.
                    // With chunks "bbc", " on" and "e", an entry containing all three ranks before
                    // one containing only "bbc".
                    for (Iterator iterator = ListUtils.take(ListUtils.sortedWith(matches, new MatchCountComparator<>()), 20).iterator(); iterator.hasNext();) {
                        Pair pair = (Pair) iterator.next();
                        SourceMap.ChannelName channelName = (SourceMap.ChannelName) pair.first;
                        int intValue = ((Number) pair.second).intValue();
                        String str2 = channelName.name;
                        StringBuilder sb = new StringBuilder();
                        sb.append(intValue);
                        sb.append('/');
                        sb.append(chunked.size());
                        // The subtitle shows matched chunks over all chunks, e.g. "2/3".
                        String sb2 = sb.toString();
                        // The row is flagged when the lowercased channel name starts with the
                        // entry's matchKey.
                        boolean matched = StringChecks.startsWith(lowerCase, channelName.matchKey, true);
                        // Ranked items use SetSourceUriAndReopenMenu, while the full list below
                        // uses SetLogoUriAndReopenMenu.
                        BottomSheet.addItem$default(bottomSheet, str2, sb2, null, false, false, null, null, null, null, null, null, matched, null, null, false, new SetSourceUriAndReopenMenu(this.$channel, channelName, this.$activity, this.$onSelect, this.$onSuccess, this.$this_openChannelMapping), 63484);
                    }
                }
            } catch (Exception ex) {
                NetworkUtils.reportException(ex, null);
                return;
            }
        }
        try {
            // Every source entry is listed here in $source order, including those already shown in
            // the ranked section.
            for (SourceMap.ChannelName channelName : (Iterable<SourceMap.ChannelName>) source) {
                String str3 = channelName.name;
                boolean matched = StringChecks.startsWith(lowerCase, channelName.matchKey, true);
                BottomSheet.addItem$default(bottomSheet, str3, null, null, false, false, null, null, null, null, null, null, matched, null, null, false, new SetLogoUriAndReopenMenu(this.$channel, channelName, this.$activity, this.$onSelect, this.$onSuccess, this.$this_openChannelMapping), 63486);
            }
            // The sheet is shown only after both sections are built. An exception in any phase
            // returns before this point.
            bottomSheet.show(this.$activity);
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
