/*
 * Tests for the unuploaded-images screen. Images are queued through queueImage, the screen is
 * opened from the navigation drawer, and each row's upload button sends that one image to the test
 * server. The assertions compare the on-screen list, sqliteHelper's pending ("0") and uploaded
 * lists, and the fields the server received.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.vellerex.everestxpressdelivery.fragment.FragmentUnUploadedImages;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;

/** Queued images listed and uploaded one by one. */
public class ImagesTest extends AppTest {

    private RecyclerView openImages() {
        signIn();
        NavigationActivity nav = start(NavigationActivity.class);
        click(nav, R.id.nav_images);
        // The click only starts the fragment switch, so the test waits for the images fragment
        // before looking up its list.
        Device.waitFor(() -> DashboardTest.shownFragment(nav) instanceof FragmentUnUploadedImages);
        return nav.findViewById(R.id.recycler_images);
    }

    @Test
    public void anImageIsUploadedMarkedAndDroppedFromTheList() throws Exception {
        // Queued in this order, so row 0 is expected to be this file.
        queueImage("INV1001C13-pod.jpg");
        queueImage("INV1002-parcel_image.jpg");
        RecyclerView list = openImages();
        assertEquals("INV1001C13-pod.jpg", text(row(list, 0), R.id.tv_invoice_no));

        row(list, 0).findViewById(R.id.bt_upload).performClick();
        Device.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Uploaded Success", toast());
        // Only the file name is compared; the regex strips everything up to the last slash of the
        // stored path.
        assertEquals("INV1002-parcel_image.jpg", sqliteHelper.getUploadImages("0").get(0).getPath().replaceAll(".*/", ""));
        assertEquals(1, sqliteHelper.getUploadedImages().size());
        // For "INV1001C13-pod.jpg" the server receives invoice "INV1001" and type "pod".
        assertEquals("INV1001", server.uploadedImages().get(0).get("invoice_no"));
        assertEquals("pod", server.uploadedImages().get(0).get("invoice_upload_type"));
    }

    @Test
    public void twoUploadsAtOnceMarkEachTheirOwnImage() throws Exception {
        queueImage("INV1001-pod.jpg");
        queueImage("INV1002-pod.jpg");
        queueImage("INV1003-pod.jpg");
        RecyclerView list = openImages();
        row(list, 0).findViewById(R.id.bt_upload).performClick();
        row(list, 1).findViewById(R.id.bt_upload).performClick();
        // Both clicks happen before either upload finishes. The wait expects exactly those two
        // images marked uploaded, with the third left pending.
        Device.waitFor(() -> sqliteHelper.getUploadedImages().size() == 2 && list.getAdapter().getItemCount() == 1);
        assertEquals("INV1003-pod.jpg", sqliteHelper.getUploadImages("0").get(0).getPath().replaceAll(".*/", ""));
    }

    @Test
    public void anUnreachableServerShowsUploadError() throws Exception {
        queueImage("INV1001-pod.jpg");
        RecyclerView list = openImages();
        // The server stops after the list has loaded, so the failure comes from the upload itself,
        // and the image stays pending.
        server.stop();
        Button upload = row(list, 0).findViewById(R.id.bt_upload);
        upload.performClick();
        Device.waitFor(() -> upload.getText().toString().equals("Upload Error"));
        assertEquals(1, sqliteHelper.getUploadImages("0").size());
    }
}
