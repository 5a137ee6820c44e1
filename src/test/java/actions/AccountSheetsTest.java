package actions;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The register and re-login sheets against the account server's stand-in, which knows no account:
 * a register whose passwords differ is stopped before any request (the options sheet offers
 * register only when accounts are enabled, which nothing here sets, so the test opens the register
 * sheet as that row does); a saved login is tried again from the options sheet and refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSheetsTest {
    @Test
    public void registerChecksTheConfirmation() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginPrompt prompt = new LoginPrompt(activity, null, null);
        ShadowLooper.idleMainLooper();
        prompt.showCredentialsDialog("user@example.org", "secret", "other", true);
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog(), "Register user@example.org");
        assertNotNull(find(activity.getWindow().getDecorView(), "Password does not match"));
        // The sheet shows again with what was entered.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Register user@example.org"));
        assertNull(SessionManager.current);
    }

    @Test
    public void savedLoginIsTriedAgainAndRefused() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountGate.AccountEndpoints.loginEndpoint.set("bob");
        AccountGate.AccountEndpoints.passEndpoint.set("secret");
        new LoginPrompt(activity, null, null);
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog(), "Login bob");
        long deadline = System.currentTimeMillis() + 20000;
        while (find(activity.getWindow().getDecorView(), "Login or password incorrect (Text is case sensitive)") == null
                && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(find(activity.getWindow().getDecorView(), "Login or password incorrect (Text is case sensitive)"));
        assertNull(SessionManager.current);
    }

    private static void click(Dialog dialog, String text) {
        ((View) find(dialog.getWindow().getDecorView(), text).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }
}
