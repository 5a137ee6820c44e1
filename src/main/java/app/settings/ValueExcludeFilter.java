/*
 * A two-job callback chosen by mode. Mode 0 returns the stored string and ignores its argument.
 * Any other mode removes every tag equal to that string from the ChannelInfo passed in.
 */
package app.settings;

import kotlin.Unit;
import app.channels.ChannelInfo;
import app.channels.Closeables;
import app.functions.Callback;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import java.util.ArrayList;

public final class ValueExcludeFilter implements Callback {
    public final int mode;
    public final String value;

    public ValueExcludeFilter(String str, int i) {
        this.mode = i;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return this.value;
            default:
                ChannelInfo channelInfo = (ChannelInfo) obj;
                Closeables.hiddenString(121216861995008L, UnitLabels.labels);
                // Builds a new list of the tags that differ from value and sets it in place of the
                // old one, so every copy goes. For example, tags [a, b, a] with value a become
                // [b]. This branch returns Unit.
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : channelInfo.getTags()) {
                    if (!ObjectUtils.areEqual((String) obj2, this.value)) {
                        arrayList.add(obj2);
                    }
                }
                channelInfo.setTags(arrayList);
                return Unit.INSTANCE;
        }
    }
}
