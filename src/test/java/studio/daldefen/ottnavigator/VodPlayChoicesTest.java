package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.actions.PlaybackMenuTask;
import app.actions.PlayerMenuAction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The playing film's speed and aspect choices (the live player's wait behind the signature check). */
@RunWith(RobolectricTestRunner.class)
public class VodPlayChoicesTest {
    @Test
    public void speedRowAndAspectStepApplyToThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayActivity.class)
                .putExtra("vod_url", "http://127.0.0.1:9/film.ism/Manifest").putExtra("vod_title", "Film");
        VodPlayController controller = Robolectric.buildActivity(VodPlayActivity.class, intent).setup().get().controller;
        PlayerRig.settle(1500);

        // The speed sheet's "1.5×" row sets the engine's speed.
        new PlaybackMenuTask(controller.trackMenu, 0).b();
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1.5\u00d7");
        ShadowLooper.idleMainLooper();
        assertEquals(1.5f, controller.player.playbackParameters.speed, 0f);

        // A 16:9 picture is fitted to the screen by default; the aspect step stretches it to fill.
        for (d5.x0_2.b_2 listener : controller.player.listeners) {
            if (listener instanceof d5.x0_2.d_2) {
                ((d5.x0_2.d_2) listener).q(new h7.p_2(1280, 720, 1f));
            }
        }
        ViewGroup.LayoutParams box = controller.views.holder.getLayoutParams();
        double wide = controller.displayScale.getValue();
        double high = controller.scaleFactor.getValue();
        assertEquals((int) Math.min(high, wide * 9 / 16), box.height);
        new PlayerMenuAction(controller.trackMenu, 4).b();
        assertEquals((int) wide, box.width);
        assertEquals((int) high, box.height);
        assertEquals(2, controller.scaleMode);
    }

    static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!row.isClickable() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
