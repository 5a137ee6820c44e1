package app.tasks2;

import app.model2.Channel2;
import kotlin.jvm.functions.Function1;

/**
 * Maps a number to a candidate name by kind; kind 8 gives the channel's id with the number
 * appended ("news" and 2 give "news_2"), the ids tried when a playlist repeats an id.
 */
public final class NameCandidates implements Function1 {
    public final int kind;
    public final Channel2 channel;

    public NameCandidates(int kind, Channel2 channel) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object number) {
        switch (this.kind) {
            case 8:
            default:
                return this.channel.id + "_" + number;
        }
    }
}
