package com.vellerex.everestxpressdelivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.activity.LoginVerificationActivity;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteDrsCarton;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.everestxpressdelivery.sqlite.SqliteReceiveCarton;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stubserver.StubServer;

/**
 * Each test runs on a fresh phone (Robolectric) against a fresh stub server, and ends the screens
 * and services it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Application app;
    protected SqliteHelper sqliteHelper;
    protected SqliteReceiveCarton sqliteReceiveCarton;
    protected SqliteDrsCarton sqliteDrsCarton;
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUpDevice() throws Exception {
        server = Device.startServer();
        app = Device.setUp();
        sqliteHelper = new SqliteHelper(app, "", null, Constants.SQLITE_DATABASE_VERSION);
        sqliteReceiveCarton = new SqliteReceiveCarton(app, "", null, Constants.SQLITE_DATABASE_VERSION);
        sqliteDrsCarton = new SqliteDrsCarton(app, "", null, Constants.SQLITE_DATABASE_VERSION);
    }

    @After
    public void tearDownDevice() {
        for (ActivityController<?> controller : activities) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        server.stop();
        TimeZone.setDefault(zone);
    }

    /** Now in UTC, the day by which the app keeps uploaded rows. */
    protected static String utcNow() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date());
    }

    /** Moves the phone to a time zone where it is now past three in the afternoon. */
    protected static void afternoon() {
        int offset = Math.floorMod(15 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    /** Starts the screen the given one asked for, as the phone would. */
    protected Activity next(Activity screen) throws Exception {
        Intent intent = Device.nextIntent(screen);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected <T extends Service> T startService(Class<T> service) {
        ServiceController<T> controller = Robolectric.buildService(service).create().startCommand(0, 1);
        services.add(controller);
        return controller.get();
    }

    /** Signs in through the login screen, which stores the user of the device's IMEI. */
    protected void signIn() {
        Activity login = start(LoginVerificationActivity.class);
        Device.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Device.nextIntent(login);
    }

    /** Signs in and fetches the branch's cartons into CARTONS, as CartonGetService does. */
    protected void downloadCartons() {
        signIn();
        startService(com.vellerex.everestxpressdelivery.services.CartonGetService.class);
        Device.waitFor(() -> sqliteHelper.getUnReceivedCartonsList().size() == 3);
    }

    /** A photo in the scans folder, queued for upload as the delivery entry queues them. */
    protected String queueImage(String name) throws IOException {
        File scans = new File(Environment.getExternalStorageDirectory(), "Acme Freight Scans");
        scans.mkdirs();
        File image = new File(scans, name);
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        sqliteHelper.insert_upload_image(image.getPath());
        return image.getPath();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Lays the list out as the screen would, and returns one of its rows. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Answers YES to the confirmation dialog on screen. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
