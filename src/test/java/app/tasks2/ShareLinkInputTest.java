package app.tasks2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.settings.Settings2;
import appnovatica.tv.R;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainActivity;

/** Applying a text input turns share links into download links and keeps them as recent inputs. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkInputTest {
    static TextInputDialog show(Activity activity, AtomicReference<String> result) {
        TextInputDialog dialog = new TextInputDialog("URL", false, null, 14);
        dialog.show(activity, null, text -> {
            result.set(text);
            return Unit.INSTANCE;
        });
        return dialog;
    }

    /** Waits until the dialog has loaded the recent inputs (its recent button shows). */
    static void waitForHistory(TextInputDialog dialog) throws InterruptedException {
        View recent = dialog.dialog.findViewById(R.id.btn_recent);
        long deadline = System.currentTimeMillis() + 10000;
        while (recent.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static String apply(Activity activity, String typed, boolean hasHistory) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        TextInputDialog dialog = show(activity, result);
        if (hasHistory) {
            waitForHistory(dialog);
        }
        dialog.entryField.setText(typed);
        dialog.dialog.findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();
        return result.get();
    }

    @Test
    public void shareLinksRewrittenAndRemembered() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settings2.recentInputs.set(true);
        assertEquals("https://pastebin.com/raw/abc", apply(activity, "https://pastebin.com/raw/abc", false));
        assertEquals("pastebin.com/raw/abc", apply(activity, "pastebin.com/abc", true));
        assertEquals("https://www.dropbox.com/s/x/tv.m3u?dl=1", apply(activity, "https://www.dropbox.com/s/x/tv.m3u?dl=0", true));
        assertEquals("https://drive.google.com/uc?export=download&id=F1",
                apply(activity, "https://drive.google.com/file/d/F1/view?usp=sharing", true));

        TextInputDialog next = show(activity, new AtomicReference<>());
        waitForHistory(next);
        assertEquals(Arrays.asList("https://drive.google.com/uc?export=download&id=F1", "https://www.dropbox.com/s/x/tv.m3u?dl=1",
                "pastebin.com/raw/abc", "https://pastebin.com/raw/abc"), next.suggestions);
    }
}
