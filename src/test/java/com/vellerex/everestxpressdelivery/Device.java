package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.sarworldlogistics.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import dalvik.system.CloseGuard;
import stubserver.StubServer;

/**
 * The device's part, for the start and the tests: the stub server on the loopback port the
 * delivery.server property names, granted permissions, an IMEI the server knows, the beep's media
 * info, and waiting for the network replies the main looper delivers.
 */
public class Device {

    public static final String IMEI = "490154203237518";

    public static StubServer startServer() throws IOException {
        int port = URI.create(System.getProperty(RetrofitClient.SERVER_PROPERTY)).getPort();
        return new StubServer(port, new File(StubServer.DATA_FILE));
    }

    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The app leaves cursors open, as it always has; the phone's leak reports would bury the output
        CloseGuard.setEnabled(false);
        // One sdcard for the whole run, as a phone has: the file provider keeps the root it first saw
        File sdcard = new File(System.getProperty("java.io.tmpdir"), "sdcard");
        deleteAll(new File(sdcard, "Acme Freight Scans"));
        sdcard.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.scanner_beep),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        return app;
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteAll(child);
        }
        file.delete();
    }

    /** Waits for the screen to start another, and starts that one as the phone would. */
    public static Activity next(Activity screen) throws ClassNotFoundException {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = nextIntent(screen);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The next intent the screen started, taken off the phone's record of them. */
    public static Intent nextIntent(Activity screen) {
        shadowOf(screen).getNextStartedActivityForResult();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, as replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 10 s");
    }
}
