/*
 * A callback that checks each VodNode it receives against a title, season, episode, subtitle and
 * part taken from one playback request. The first node that fits is written into that shared
 * PlaybackInfo.
 */
package app.actions;

import app.core2.NetworkUtils;

import app.folder.VodNode;

import app.util.ObjectUtils;

import app.lang.Lazy;
import kotlin.Unit;

import studio.daldefen.ottnavigator.VodPlayController;

import app.functions.Callback;

public final class MatchSelector implements Callback {
    public final VodPlayController.PlaybackInfo state;
    public final String title;
    /**
     * The three Integer fields may be null, and a null never equals a node's int. A request with
     * any of them null therefore matches no node.
     */
    public final Integer firstNumber;
    public final Integer secondNumber;
    public final String label;
    public final Integer thirdNumber;

    public MatchSelector(VodPlayController.PlaybackInfo playbackInfo, String str, Integer num, Integer num2, String str2, Integer num3) {
        this.state = playbackInfo;
        this.title = str;
        this.firstNumber = num;
        this.secondNumber = num2;
        this.label = str2;
        this.thirdNumber = num3;
    }

    // Stores the first node whose info matches all five values.
    @Override
    public final Object invoke(Object obj) {
        VodNode vodNode = (VodNode) obj;
        VodPlayController.PlaybackInfo playbackInfo = this.state;
        // Once vodItem is set, every later node is skipped, so the earliest match in the walk
        // wins.
        if (playbackInfo.vodItem == null) {
            String nodeTitle = vodNode.info.title;
            // Title and subtitle are compared with ObjectUtils.areEqual, and the numbers by int
            // value. For example, a request for season 2, episode 5 and part 1 needs exactly those
            // three values plus equal title and subtitle.
            if (ObjectUtils.areEqual(this.title, nodeTitle)) {
                int nodeFirst = vodNode.info.season;
                Integer num = this.firstNumber;
                if (num != null && num.intValue() == nodeFirst) {
                    int nodeSecond = vodNode.info.episode;
                    Integer num2 = this.secondNumber;
                    if (num2 != null && num2.intValue() == nodeSecond) {
                        String nodeLabel = vodNode.info.subtitle;
                        if (ObjectUtils.areEqual(this.label, nodeLabel)) {
                            int nodeThird = vodNode.info.part;
                            Integer num3 = this.thirdNumber;
                            if (num3 != null && num3.intValue() == nodeThird) {
                                Lazy lazy = NetworkUtils.sharedLogger;
                                playbackInfo.vodItem = vodNode;
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
