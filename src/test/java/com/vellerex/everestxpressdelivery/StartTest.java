/*
 * Runs the app's start-up screens under Robolectric. The splash hands off to the login check,
 * which checks the device's IMEI. A known IMEI opens NavigationActivity and stores the session in
 * the "st_cargo_delivery" preferences; an unknown one is refused and nothing starts. Other tests
 * sign in first, so the splash skips the login, or deny READ_PHONE_STATE, so the login asks for
 * it. Each hand-off is awaited with Device.waitFor on the next started activity before the test
 * reads it.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.vellerex.everestxpressdelivery.activity.Activity_Splash;
import com.vellerex.everestxpressdelivery.activity.LoginVerificationActivity;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;

import java.util.Arrays;

/** The splash opens the login, which signs the device's user in by IMEI. */
public class StartTest extends AppTest {

    @Test
    public void splashThenLoginReachDashboardForKnownImei() throws Exception {
        Activity splash = start(Activity_Splash.class);
        // The peek leaves the started intent queued, so next(splash) can still read it after the
        // wait.
        Device.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity login = next(splash);
        assertTrue(login instanceof LoginVerificationActivity);

        Device.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof NavigationActivity);
        SharedPreferences prefs = app.getSharedPreferences("st_cargo_delivery", Context.MODE_PRIVATE);
        // The flag is stored as the string "true", and the ids and point name are strings too, so
        // each is read with getString.
        assertEquals("true", prefs.getString("login_execute", ""));
        assertEquals("101", prefs.getString("user_id", ""));
        assertEquals("12", prefs.getString("point_id", ""));
        assertEquals("Central Branch", prefs.getString("point_name", ""));
    }

    @Test
    public void signedInSplashOpensDashboard() throws Exception {
        // Signing in before the splash starts is what sends it straight to NavigationActivity
        // instead of the login.
        signIn();
        Activity splash = start(Activity_Splash.class);
        Device.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(next(splash) instanceof NavigationActivity);
    }

    @Test
    public void unknownImeiIsRefused() {
        // The shadow's device id is replaced before the login starts, so the login reads this id;
        // the test expects it to be refused.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("000000000000000");
        Activity login = start(LoginVerificationActivity.class);
        Device.waitFor(() -> text(login, R.id.tv_verify_text).startsWith("You Are Not Authorized"));
        assertNull(shadowOf(login).peekNextStartedActivity());
        // With the default "false", this passes whether login_execute was never written or was
        // written as "false".
        assertEquals("false", app.getSharedPreferences("st_cargo_delivery", Context.MODE_PRIVATE).getString("login_execute", "false"));
    }

    @Test
    public void loginAsksForPermissionsAndSignsInOnceGranted() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginVerificationActivity login = start(LoginVerificationActivity.class);
        assertTrue(Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // getNextStartedActivity consumes whatever the login started so far, so the wait below
        // only sees an activity started after the grant.
        shadowOf(login).getNextStartedActivity();

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric shows no permission dialog, so the permission is granted in the shadow first
        // and the result is then delivered by hand under request code 201.
        login.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Device.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
