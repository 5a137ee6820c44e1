/*
 * On a size change, copies the dimensions and a small fraction approximating d onto the
 * controller, then calls updateVideoLayout; cues go straight to the subtitle view.
 */
package studio.daldefen.ottnavigator;

import d5.x0_2;

import h7.p_2;

import java.util.List;

public final class CueAndSizeListener implements x0_2.d_2 {
    public final VodPlayController playerState;

    public CueAndSizeListener(VodPlayController playerInterface) {
        this.playerState = playerInterface;
    }

    @Override
    public final void b(List<t6.a_2> cues) {
        this.playerState.views.subtitles.setCues(cues);
    }

    @Override
    public final void q(p_2 videoSize) {
        int i = videoSize.a;
        int i2 = videoSize.b;
        if (i <= 0 || i2 <= 0) {
            return;
        }
        VodPlayController controller = this.playerState;
        controller.surfaceWidth = i;
        controller.surfaceHeight = i2;
        // find a small fraction matching the pixel aspect ratio
        for (int i4 = 1; i4 < 50; i4++) {
            float f = videoSize.d;
            // Adding 0.5 then truncating rounds the positive product: for d = 1.333, the loop
            // reaches 3, which gives 4, and 4/3 is within 0.01, so the frame becomes 4:3. If no
            // value up to 49 fits, the old frame values stay.
            int iRoundToInt = (int) (i4 * f + 0.5);
            if (Math.abs(f - (double) iRoundToInt / i4) < 0.01d) {
                controller.frameWidth = iRoundToInt;
                controller.frameHeight = i4;
                break;
            }
        }
        controller.pixelAspectNum = videoSize.a;
        controller.pixelAspectDen = i2;
        controller.updateVideoLayout();
    }
}
