/*
 * Checks, against the stub server, what the navigation screen does on opening: it shows the
 * signed-in user and the counts, stores the pack conditions and delivery statuses, starts the
 * carton download only when no delivery entry waits for upload, and removes uploaded images and
 * old uploaded entries. One test runs CartonGetService directly, and one walks the drawer, which
 * starts two screens and swaps three fragments into the content frame.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.vellerex.everestxpressdelivery.activity.ActivityPodUpload;
import com.vellerex.everestxpressdelivery.activity.DrsScanEntryActivity;
import com.vellerex.everestxpressdelivery.fragment.FragmentPendingCartons;
import com.vellerex.everestxpressdelivery.fragment.FragmentUnUploadedImages;
import com.vellerex.everestxpressdelivery.response.DeliveryStatusResponseData;
import com.vellerex.everestxpressdelivery.services.CartonGetService;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The dashboard, the carton download and the navigation drawer. */
public class DashboardTest extends AppTest {

    @Test
    public void dashboardShowsUserCountsAndRefreshesLookups() {
        signIn();
        // One DRS row for a carton, which the test expects to show as a DRS count of 1 and a sync
        // count of 1.
        sqliteDrsCarton.insert_drs("INV1001C1", "", "", "2026-12-17 10:00:00");
        NavigationActivity nav = start(NavigationActivity.class);
        // Counts and lookups come from server replies, so both the three unreceived cartons and
        // the three delivery statuses are awaited before anything is checked.
        Device.waitFor(() -> text(nav, R.id.tv_unreceived_count).equals("3") && sqliteHelper.getAllDeliveryStatus().size() == 3);

        assertEquals("asha.courier", text(nav, R.id.tv_user_name));
        assertEquals("Central Branch", text(nav, R.id.tv_branch));
        assertEquals("0", text(nav, R.id.tv_received_count));
        assertEquals("1", text(nav, R.id.tv_drs_count));
        assertEquals("1", text(nav, R.id.tv_sync_count));
        assertEquals(4, sqliteHelper.getPackConditionList().size());
        List<String> statuses = new ArrayList<>();
        for (DeliveryStatusResponseData status : sqliteHelper.getAllDeliveryStatus()) {
            statuses.add(status.getStstusName());
        }
        assertEquals("[Delivered, Door Locked, Refused]", statuses.toString());
        // With nothing waiting for upload, opening the dashboard queued the carton download
        // service.
        assertEquals(CartonGetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void cartonsAreFetchedOnlyWhenNothingWaitsForUpload() {
        signIn();
        // An entry saved but not yet uploaded; while it is present, the dashboard starts no
        // service.
        sqliteHelper.Delivery_Entry("INV1001C1", "", "Kiran", "9811111111", "12.5", "", "", "", "", "", "Delivered", "2026-12-17 10:00:00", "");
        start(NavigationActivity.class);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void dashboardRemovesUploadedImagesAndOldUploadedEntries() throws Exception {
        signIn();
        File uploaded = File.createTempFile("INV1001-pod", ".jpg");
        sqliteHelper.insert_upload_image(uploaded.getPath());
        // The first image is the only pending row at this point, so index 0 is it; marking it "1"
        // makes it an uploaded image, whose file the dashboard deletes.
        sqliteHelper.update_image_upload_status(sqliteHelper.getUploadImages("0").get(0).getId(), "1");
        sqliteHelper.insert_upload_image("/scans/INV1002-pod.jpg");
        // OLD1 is dated 2020 and marked uploaded, so it is removed; OLD2 has the same date but
        // stays unuploaded and is the one delivered carton left.
        sqliteHelper.Delivery_Entry("OLD1", "", "A", "1", "1", "", "", "", "", "", "Delivered", "2020-01-01 10:00:00", "");
        sqliteHelper.updateDeliveryEntryStatusByBarcode("OLD1");
        sqliteHelper.Delivery_Entry("OLD2", "", "B", "2", "2", "", "", "", "", "", "Delivered", "2020-01-01 10:00:00", "");

        start(NavigationActivity.class);

        assertFalse(uploaded.exists());
        assertTrue(sqliteHelper.getUploadedImages().isEmpty());
        assertEquals(1, sqliteHelper.getUploadImages("0").size());
        assertEquals(1, sqliteHelper.getDeliveredCartons());
        assertEquals(0, sqliteHelper.getAllData("OLD1"));
    }

    @Test
    public void cartonGetServiceFetchesTheBranchCartons() {
        downloadCartons();
        assertEquals("INV1001C1", sqliteHelper.getUnReceivedCartonsList().get(0).getBARCODENO());
        assertEquals("12.5", sqliteHelper.getUnReceivedCartonsList().get(0).getWEIGHT());
        assertEquals("Kiran Shah", sqliteHelper.getUnReceivedCartonsList().get(0).getRECEIVER_NAME());
    }

    @Test
    public void drawerReachesTheScreensNothingElseOpens() {
        signIn();
        NavigationActivity nav = start(NavigationActivity.class);
        DrawerLayout drawer = nav.findViewById(R.id.drawer_layout);

        drawer.openDrawer(GravityCompat.START);
        click(nav, R.id.nav_drs_scan);
        assertEquals(DrsScanEntryActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        click(nav, R.id.nav_pod_upload);
        assertEquals(ActivityPodUpload.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        click(nav, R.id.nav_images);
        // Images, pending and dashboard replace the fragment in the content frame instead of
        // starting a screen, so the test waits for the frame to hold the expected fragment.
        Device.waitFor(() -> shownFragment(nav) instanceof FragmentUnUploadedImages);
        click(nav, R.id.nav_pending);
        Device.waitFor(() -> shownFragment(nav) instanceof FragmentPendingCartons);
        click(nav, R.id.nav_dashboard);
        Device.waitFor(() -> shownFragment(nav) instanceof com.vellerex.everestxpressdelivery.fragment.FragmentDashboard);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * The fragment now in the content frame, or null if there is none.
     */
    static Fragment shownFragment(NavigationActivity nav) {
        return nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
