package app.core3;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import pf.ChannelSyncTask;

/** Lazy values of the channel sync; kind 1 is the list of quality suffixes of channel names. */
public final class SuffixListSupplier implements Function0 {
    public final int kind;

    public SuffixListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each quality label with the space before it ("news hd" ends with " hd"), shortest first,
        // so that a search from the end of the list tries the longest suffix first.
        List<String> labels = (List<String>) ChannelSyncTask.configDefaults.getValue();
        List<String> suffixes = new ArrayList<>(labels.size());
        for (String label : labels) {
            suffixes.add(" " + label);
        }
        suffixes.sort((first, second) -> Integer.compare(first.length(), second.length()));
        return suffixes;
    }
}
