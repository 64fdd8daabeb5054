/*
 * These tests check where SplashActivity leads under different version-check answers. The server
 * comes from the overridden newServer, built from latest and required. To get a server that
 * announces a newer version, a test sets those fields, stops the running server and calls
 * startServer again. Each test advances the device clock by 2600 ms before waiting for the
 * splash's next start.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import carpoolserver.CarpoolServer;

import net.galtenex.kkkc.activity.LeadActivity;
import net.galtenex.kkkc.activity.LoginActivity;
import net.galtenex.kkkc.activity.SplashActivity;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends ScreenTestBase {

    /**
     * This matches the version ScreenTestBase's server reports, so by default no update is
     * offered.
     */
    private String latest = "1.0";
    private boolean required = true;

    @Override
    protected CarpoolServer newServer() {
        // startServer calls this before each test and again when a test restarts it, so the
        // fields' values at that moment decide the server's answer.
        return new CarpoolServer(0, latest, required);
    }

    @Test
    public void firstLaunchGoesFromSplashToLeadThenLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(2600);
        // nextStarted drains both start logs, so this start is not found again.
        Intent lead = nextStarted(splash);
        assertEquals(LeadActivity.class.getName(), lead.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LeadActivity leadScreen = open(lead);
        leadScreen.findViewById(R.id.lead_start).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(leadScreen).getNextStartedActivity().getComponent().getClassName());
        // Tapping start cleared the flag, which reads true when it is absent.
        assertFalse(PreferenceUtil.getValueB("isFirstRunLead", true, leadScreen));

        // The next launch skips the lead and, logged out, opens login.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The second splash reads the same application preferences, so it sees the cleared flag.
        advance(2600);
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void requiredUpdateKeepsTheAppOnTheSplash() throws Exception {
        // The server is stopped and rebuilt so that newServer picks up version 2.0.
        server.stop();
        latest = "2.0";
        startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(2600);
        Intent update = nextStarted(splash);
        // A required update starts a VIEW intent instead of a screen of the app.
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // For another five seconds of device time nothing else starts and the splash stays open.
        advance(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void anErrorStatusFromTheVersionCheckStillGoesOn() throws Exception {
        // With the "gone/" prefix, the app's requests go to other paths on the same server; the
        // splash must still move on to the lead.
        ApiClient.setBaseUrl(server.baseUrl() + "gone/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(2600);
        assertEquals(LeadActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void optionalUpdateClosedWithBackGoesOn() throws Exception {
        server.stop();
        latest = "2.0";
        required = false;
        startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(2600);
        // ProgressDialog is an AlertDialog too, so the loading dialog is skipped while waiting for
        // the update prompt.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Closing the optional prompt with back must let the launch continue to the lead.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        assertEquals(LeadActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
