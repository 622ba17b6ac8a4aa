/*
 * Checks that the upload service sends everything the app has stored for sync. The test seeds
 * SQLite rows for received, DRS and delivered cartons and queues images. It runs the service and
 * waits until each not-uploaded count is zero. It then checks both sides: the carton's latest
 * tracking status as the server reports it through the app's own Retrofit client, the local status
 * columns, and what the server recorded for images and manifests.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.vellerex.everestxpressdelivery.response.TrackingCartonHistoryData;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.everestxpressdelivery.services.CartonUploadService;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The dashboard's upload syncs received, DRS and delivered cartons and the queued images. */
public class SyncTest extends AppTest {

    /** The carton's status on the server: that of its latest recorded scan. */
    static String serverStatus(String invoice, String carton) throws Exception {
        // A fresh Services client is built on Constants.BASE_URL for each call, so the check goes
        // over HTTP the same way the app does.
        Services services = RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
        List<TrackingCartonHistoryData> history = services.track_history(invoice, carton).execute().body().getData();
        // The last history entry is taken as the latest scan, so this relies on the history
        // arriving in scan order; an empty list throws IndexOutOfBoundsException here.
        return history.get(history.size() - 1).getTrackingStatus();
    }

    @Test
    public void uploadSendsEveryPendingCartonAndImage() throws Exception {
        afternoon();
        downloadCartons();
        String time = "2026-12-17 09:00:00";
        sqliteReceiveCarton.insert_receive("INV1002C1", "INV1002", "1", 3.2, "Good", time);
        sqliteHelper.insert_manual_receive("INV1002", "INV1002C1", "1", time, 3.2, "Good", "van", "barcode");
        // The DRS row names the invoice and carton number with an empty first argument, while the
        // delivery below names the carton by its key INV1001C1.
        sqliteDrsCarton.insert_drs("", "INV1001", "2", time);
        sqliteHelper.Delivery_Entry("INV1001C1", "", "Kiran Shah", "9811111111", "12.5", "", "", "", "", "", "Delivered", time, "");
        queueImage("INV1001C1-pod.jpg");

        NavigationActivity nav = start(NavigationActivity.class);
        click(nav, R.id.linear_upload_data);
        // Robolectric records a started service without running it, so the test checks the intent
        // the upload button sent and then runs CartonUploadService itself.
        assertEquals(CartonUploadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        startService(CartonUploadService.class);
        // The upload counts as done only when all four queues are empty: received, DRS, delivery
        // entries under "SYNC", and images listed under "0".
        Device.waitFor(() -> sqliteReceiveCarton.getReceivedNotUploadedCount() == 0 && sqliteDrsCarton.getDrsNotUploadedCount() == 0
                && sqliteHelper.getDeliveryEntryCount("SYNC") == 0 && sqliteHelper.getUploadImages("0").isEmpty());

        assertEquals("FWD_Transit_Received", serverStatus("INV1002", "1"));
        assertEquals("Taken_for_Delivery", serverStatus("INV1001", "2"));
        assertEquals("DELIVERED", serverStatus("INV1001", "1"));
        // After a successful upload the local status column reads "2": INV1002C1 as received and,
        // below, INV1001C1 as delivered.
        assertEquals("2", sqliteHelper.getOneCartons("INV1002C1").get(0).getRECEIVED_STATUS());
        assertEquals("2", sqliteHelper.getOneCartons("INV1001C1").get(0).getDELIVERY_STATUS());
        Map<String, String> image = server.uploadedImages().get(0);
        assertEquals("INV1001C1-pod.jpg", image.get("file"));
        assertEquals("INV1001", image.get("invoice_no"));
        assertEquals("pod", image.get("invoice_upload_type"));
        for (JsonObject manifest : server.manifests()) {
            // manifest_date is laid out like time above, so characters 11 and 12 are the hour;
            // "09" would give 9 and fail, so each manifest must be stamped 15:00 or later.
            assertTrue(Integer.parseInt(manifest.get("manifest_date").getAsString().substring(11, 13)) >= 15);
        }
    }

    @Test
    public void deliveryByInvoiceMarksThatCartonUploaded() throws Exception {
        downloadCartons();
        // A delivery given by invoice, with an empty barcode and carton number "2" as the last
        // argument; only INV1001C2 may be marked, while C1 must stay "0".
        sqliteHelper.Delivery_Entry("", "INV1001", "Kiran Shah", "9811111111", "8", "", "", "", "", "", "Delivered", "2026-12-17 09:00:00", "2");
        startService(CartonUploadService.class);
        Device.waitFor(() -> sqliteHelper.getDeliveryEntryCount("SYNC") == 0);
        assertEquals("2", sqliteHelper.getOneCartons("INV1001C2").get(0).getDELIVERY_STATUS());
        assertEquals("0", sqliteHelper.getOneCartons("INV1001C1").get(0).getDELIVERY_STATUS());
        assertEquals("DELIVERED", serverStatus("INV1001", "2"));
    }

    @Test
    public void imageNamesGiveTheInvoiceAndTheImageKind() throws Exception {
        signIn();
        queueImage("INV1001C12-kyc_front.jpg");
        queueImage("INV1002-signature.jpg");
        queueImage("INV1003.jpg");
        startService(CartonUploadService.class);
        // Waiting for three uploads also covers INV1003.jpg, whose fields are not checked; its
        // name has no '-' part.
        Device.waitFor(() -> server.uploadedImages().size() == 3);
        // INV1001C12-kyc_front.jpg gives invoice INV1001, with the carton suffix C12 dropped, and
        // the text between '-' and ".jpg", kyc_front, as the kind.
        assertEquals("INV1001", server.uploadedImages().get(0).get("invoice_no"));
        assertEquals("kyc_front", server.uploadedImages().get(0).get("invoice_upload_type"));
        assertEquals("INV1002", server.uploadedImages().get(1).get("invoice_no"));
        assertEquals("signature", server.uploadedImages().get(1).get("invoice_upload_type"));
    }
}
