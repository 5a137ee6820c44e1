package actions;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;

/**
 * A login from the credentials sheet goes to the account server's stand-in, which knows no
 * account: no session is opened, the success callback is not called and premium stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPromptTest {
    @Test
    public void loginIsRefusedAndPremiumStaysOff() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        boolean[] succeeded = new boolean[1];
        LoginPrompt prompt = new LoginPrompt(activity, () -> {
            succeeded[0] = true;
            return kotlin.Unit.INSTANCE;
        }, null);
        ShadowLooper.idleMainLooper();
        prompt.showCredentialsDialog("user@example.org", "secret", null, false);
        ShadowLooper.idleMainLooper();

        TextView submit = (TextView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Login user@example.org");
        assertNotNull(submit);
        ((View) submit.getParent()).performClick();
        // The login request runs on the shared background executor.
        long deadline = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertFalse(succeeded[0]);
        assertNull(SessionManager.current);
        assertFalse(BaseApplication.instance.isTrialActive());
    }
}
