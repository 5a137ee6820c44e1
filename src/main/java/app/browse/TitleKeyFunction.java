/*
 * Gives the title key of one path entry: the channel title when it is non-null, else the
 * programme's display name, else an empty string. TitledUpdateTask joins these keys with "/" into
 * the menu title.
 */
package app.browse;

import app.functions.Callback;
import app.model2.Channel;
import app.model2.Channel2;

public final class TitleKeyFunction implements Callback {
    public static final TitleKeyFunction INSTANCE = new TitleKeyFunction();

    @Override
    public final Object invoke(Object obj) {
        BrowseMenuPresenter.ItemPair pair = (BrowseMenuPresenter.ItemPair) obj;
        Channel channel = pair.channel;
        if (channel != null) {
            String key = channel.title;
            if (key != null) {
                return key;
            }
        }
        Channel2 program = pair.program;
        if (program != null) {
            return program.displayName();
        }
        return "";
    }
}
