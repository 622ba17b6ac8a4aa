/*
 * Launches the app from its splash screen as a launcher would, against the stub server on the
 * configured port, and follows each screen to the one it starts until the navigation dashboard
 * opens. It then waits for the dashboard's counts to arrive from the server and prints the user,
 * branch, date, time and counts. Device supplies the server, the phone setup and the waiting, and
 * each step prints the screen reached.
 */
package com.vellerex.everestxpressdelivery;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.activity.Activity_Splash;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts the app as a phone would: README's start command runs it (it is not one of the tests).
 * Robolectric is the phone and its launcher; this class only does the device's part, then prints
 * the screen reached and the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = Device.startServer();
        Device.setUp();
        Activity screen = Robolectric.buildActivity(Activity_Splash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Device.next waits up to 10 s for the current screen to start another, then builds that
        // one; a chain that never reaches the dashboard fails there.
        while (!(screen instanceof NavigationActivity)) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            screen = Device.next(screen);
        }
        final Activity dashboard = screen;
        // The counts fill in from network replies delivered on the main looper, so the printout
        // waits until the unreceived count is something other than "0".
        Device.waitFor(() -> !text(dashboard, R.id.tv_unreceived_count).equals("0"));
        System.out.println("Screen: " + dashboard.getClass().getSimpleName() + " (dashboard)");
        System.out.println("User: " + text(dashboard, R.id.tv_user_name) + "  Branch: " + text(dashboard, R.id.tv_branch));
        System.out.println("Date: " + text(dashboard, R.id.tv_date) + "  Time: " + text(dashboard, R.id.tv_time));
        System.out.println("Unreceived: " + text(dashboard, R.id.tv_unreceived_count)
                + "  Received: " + text(dashboard, R.id.tv_received_count)
                + "  DRS: " + text(dashboard, R.id.tv_drs_count)
                + "  Delivered: " + text(dashboard, R.id.tv_taken_for_delivery)
                + "  To sync: " + text(dashboard, R.id.tv_sync_count)
                + "  Images: " + text(dashboard, R.id.tv_image_upload_count));
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
