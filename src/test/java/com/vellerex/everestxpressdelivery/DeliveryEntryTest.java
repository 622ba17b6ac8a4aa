/*
 * Drives the delivery entry screen through both entry modes: a manual invoice and carton number,
 * or a barcode typed or scanned. The tests check the carton lookup and its popup, the POD photo
 * and the signature, the saved row and carton flags, the refusals when details, POD or carton
 * number are missing, the block on non-deliverable statuses, a cancelled photo, and photo scaling.
 * Each test starts from three downloaded cartons and two delivery statuses.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.zxing.Result;
import com.vellerex.everestxpressdelivery.activity.DeliveryEntryCartonActivity;
import com.vellerex.everestxpressdelivery.response.DeliveryEntryResponse;
import com.vellerex.everestxpressdelivery.response.ReceivedCartonListResponse;
import com.vellerex.everestxpressdelivery.scanners.DeliveryEntryScan;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A delivery recorded with receiver details, photos and a signature. */
public class DeliveryEntryTest extends AppTest {

    /**
     * Signs in, waits for the branch's three cartons, then adds the statuses Delivered and Door
     * Locked before the screen opens.
     */
    private DeliveryEntryCartonActivity openEntry() {
        downloadCartons();
        sqliteHelper.insert_delivery_status("1", "Delivered");
        sqliteHelper.insert_delivery_status("2", "Door Locked");
        return start(DeliveryEntryCartonActivity.class);
    }

    /** The camera writes the photo where the screen asked, then hands back the result. */
    private static void takePhoto(DeliveryEntryCartonActivity entry, int tile, int width, int height) throws Exception {
        click(entry, tile);
        Intent capture = Device.nextIntent(entry);
        // EXTRA_OUTPUT is the file the screen asked the camera to fill; a blank JPEG of the given
        // size is written there before the result comes back, as a real camera would.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(entry).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void invoiceModeDeliveryIsSavedWithPhotoAndSignature() throws Exception {
        DeliveryEntryCartonActivity entry = openEntry();
        // A DRS row for invoice INV1001, carton 1, so that carton passes the DRS check and no
        // carton error shows.
        sqliteDrsCarton.insert_drs("", "INV1001", "1", "2026-12-17 09:00:00");
        click(entry, R.id.rb_manual);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.et_carton_no).getVisibility());
        type(entry, R.id.et_invoice_no, "INV1001");
        type(entry, R.id.et_carton_no, "1");

        // The invoice and carton number select the downloaded carton INV1001C1, whose weight 12.5
        // fills the field and whose receiver shows in a popup.
        assertEquals("12.5", text(entry, R.id.et_received_weight));
        assertEquals(View.GONE, entry.findViewById(R.id.tv_carton_error).getVisibility());
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("Kiran Shah", text(popup, R.id.tv_receiver_name));
        popup.findViewById(R.id.btn_save).performClick();

        takePhoto(entry, R.id.linear_pod_image, 300, 400);
        // The POD photo is expected in the scans folder, named after the invoice as
        // INV1001-pod.jpg.
        String podPath = new File(android.os.Environment.getExternalStorageDirectory(), "Acme Freight Scans/INV1001-pod.jpg").getPath();
        assertNotNull(((ImageView) entry.findViewById(R.id.pod_img_view)).getDrawable());

        click(entry, R.id.linear_signimage);
        Activity signature = next(entry);
        View pad = ((FrameLayout) signature.findViewById(R.id.frame_signature)).getChildAt(0);
        // A down and a move on the pad draw one stroke from (10, 10) to (60, 40), so the signature
        // has something to save.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        click(signature, R.id.btn_save);
        assertTrue(signature.isFinishing());
        assertNotNull(((ImageView) entry.findViewById(R.id.Sign_img_view)).getDrawable());
        // The signature file sits beside the POD photo: INV1001-pod.jpg becomes
        // INV1001-signature.jpg.
        String signaturePath = podPath.replace("-pod.jpg", "-signature.jpg");
        assertTrue(new File(signaturePath).length() > 0);

        type(entry, R.id.et_receiver_name, "Kiran Shah");
        type(entry, R.id.et_receiver_mobile, "9811111111");
        click(entry, R.id.btn_save);

        assertEquals("Delivered Entry Added", toast());
        // The row waits as NOT_UPLOADED; invoice mode stores the invoice and carton number and
        // leaves the barcode empty.
        DeliveryEntryResponse saved = sqliteHelper.getDeliveryList("NOT_UPLOADED").get(0);
        assertEquals("INV1001", saved.getReceiver_invoice_no());
        assertEquals("", saved.getReceiver_barcode_no());
        assertEquals("1", saved.getCarton_no());
        assertEquals("Delivered", saved.getStatus());
        ReceivedCartonListResponse carton = sqliteHelper.getOneCartons("INV1001C1").get(0);
        // The carton is marked delivered ("1") and its DRS status becomes "3".
        assertEquals("1", carton.getDELIVERY_STATUS());
        assertEquals("3", carton.getDRS_STATUS());
        // Each of the two photos was queued for upload exactly once, so each lookup finds one row
        // and they add up to 2.
        assertEquals(2, sqliteHelper.checkExistImage(podPath) + sqliteHelper.checkExistImage(signaturePath));
        assertEquals("", text(entry, R.id.et_invoice_no));
    }

    @Test
    public void barcodeModeSavesTheScannedBarcode() throws Exception {
        DeliveryEntryCartonActivity entry = openEntry();
        click(entry, R.id.iv_barcode_scan);
        // The scan icon starts DeliveryEntryScan, whose result goes into the entry screen's static
        // invoice field; calling handleResult directly gives it decoded text without a camera.
        DeliveryEntryScan scan = (DeliveryEntryScan) next(entry);
        scan.handleResult(new Result("INV1001C2", null, null, null));
        assertTrue(scan.isFinishing());
        assertEquals("INV1001C2", text(entry, R.id.et_invoice_no));

        type(entry, R.id.et_receiver_name, "Kiran Shah");
        type(entry, R.id.et_receiver_mobile, "9811111111");
        type(entry, R.id.et_received_weight, "8");
        takePhoto(entry, R.id.linear_pod_image, 30, 40);
        click(entry, R.id.btn_save);

        // Barcode mode stores the scanned code as the barcode and leaves the invoice empty; only
        // that carton is flagged delivered.
        DeliveryEntryResponse saved = sqliteHelper.getDeliveryList("NOT_UPLOADED").get(0);
        assertEquals("INV1001C2", saved.getReceiver_barcode_no());
        assertEquals("", saved.getReceiver_invoice_no());
        assertEquals("1", sqliteHelper.getOneCartons("INV1001C2").get(0).getDELIVERY_STATUS());
        assertEquals("0", sqliteHelper.getOneCartons("INV1001C1").get(0).getDELIVERY_STATUS());

        // The POD taken for the first entry does not carry over, so a second carton saved without
        // a new photo is refused and the delivered count stays 1.
        type(entry, R.id.et_invoice_no, "INV1001C1");
        type(entry, R.id.et_receiver_name, "Kiran Shah");
        type(entry, R.id.et_receiver_mobile, "9811111111");
        type(entry, R.id.et_received_weight, "12.5");
        click(entry, R.id.btn_save);
        assertEquals("Please Scan POD", toast());
        assertEquals(1, sqliteHelper.getDeliveredCartons());
    }

    @Test
    public void aCancelledPhotoAndAReturnToTheScreenKeepTheChosenStatus() {
        downloadCartons();
        sqliteHelper.insert_delivery_status("2", "Door Locked");
        sqliteHelper.insert_delivery_status("1", "Delivered");
        // Its own controller lets the test pause, stop and restart the screen as the camera screen
        // would cover it; the test destroys it itself at the end, since start does not track it.
        ActivityController<DeliveryEntryCartonActivity> controller = Robolectric.buildActivity(DeliveryEntryCartonActivity.class).setup();
        DeliveryEntryCartonActivity entry = controller.get();
        Spinner status = entry.findViewById(R.id.sp_deivery_status);
        // Statuses were added Door Locked first, and the test expects index 1 to be Delivered,
        // which keeps the receiver fields enabled.
        status.setSelection(1);
        Device.waitFor(() -> entry.findViewById(R.id.et_receiver_name).isEnabled());
        type(entry, R.id.et_invoice_no, "INV1001C1");
        type(entry, R.id.et_receiver_name, "Kiran Shah");

        ImageView pod = entry.findViewById(R.id.pod_img_view);
        Drawable shown = pod.getDrawable();
        click(entry, R.id.linear_pod_image);
        controller.pause().stop();
        shadowOf(entry).receiveResult(Device.nextIntent(entry), Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // A cancelled photo keeps the same drawable, and the chosen status and typed name survive
        // the return to the screen.
        assertSame(shown, pod.getDrawable());
        assertEquals("Delivered", status.getSelectedItem());
        assertTrue(entry.findViewById(R.id.et_receiver_name).isEnabled());
        assertEquals("Kiran Shah", text(entry, R.id.et_receiver_name));
        controller.pause().stop().destroy();
    }

    @Test
    public void saveIsRefusedWithoutReceiverDetailsOrPod() throws Exception {
        DeliveryEntryCartonActivity entry = openEntry();
        type(entry, R.id.et_invoice_no, "INV1001C1");
        // In barcode mode with nothing but the number, save shows the POD toast and marks the
        // name, mobile and weight fields with errors.
        click(entry, R.id.btn_save);
        assertEquals("Please Scan POD", toast());
        assertNotNull(((EditText) entry.findViewById(R.id.et_receiver_name)).getError());
        assertNotNull(((EditText) entry.findViewById(R.id.et_receiver_mobile)).getError());
        assertNotNull(((EditText) entry.findViewById(R.id.et_received_weight)).getError());

        // Manual mode with every other detail and a photo but no carton number is refused on the
        // carton field, and nothing is saved.
        click(entry, R.id.rb_manual);
        type(entry, R.id.et_invoice_no, "INV1002");
        type(entry, R.id.et_receiver_name, "Leena Rai");
        type(entry, R.id.et_receiver_mobile, "9822222222");
        type(entry, R.id.et_received_weight, "3.2");
        takePhoto(entry, R.id.linear_pod_image, 30, 40);
        click(entry, R.id.btn_save);
        assertNotNull(((EditText) entry.findViewById(R.id.et_carton_no)).getError());
        assertEquals(0, sqliteHelper.getDeliveredCartons());
    }

    @Test
    public void cartonWithoutDrsIsFlaggedAndOtherStatusesDisableEntry() {
        DeliveryEntryCartonActivity entry = openEntry();
        click(entry, R.id.rb_manual);
        // INV1002 carton 1 has no DRS row, so the carton error reads DRS Not Created.
        type(entry, R.id.et_invoice_no, "INV1002");
        type(entry, R.id.et_carton_no, "1");
        assertEquals(View.VISIBLE, entry.findViewById(R.id.tv_carton_error).getVisibility());
        assertEquals("DRS Not Created", text(entry, R.id.tv_carton_error));

        Spinner status = entry.findViewById(R.id.sp_deivery_status);
        // Index 1 here is the second status added, Door Locked, which is not deliverable: the
        // screen toasts, disables the receiver and POD controls, and the POD tile starts nothing.
        status.setSelection(1);
        Device.waitFor(() -> "Carton Status is Not Deliverable".equals(toast()));
        assertFalse(entry.findViewById(R.id.et_receiver_name).isEnabled());
        assertFalse(entry.findViewById(R.id.pod_view_btn).isEnabled());
        click(entry, R.id.linear_pod_image);
        assertNull(shadowOf(entry).peekNextStartedActivity());
    }

    @Test
    public void photosAreScaledToFitTheMaximumSize() throws Exception {
        DeliveryEntryCartonActivity entry = openEntry();
        File tall = File.createTempFile("tall", ".jpg");
        ImageIO.write(new BufferedImage(3000, 4000, BufferedImage.TYPE_INT_RGB), "jpg", tall);
        Bitmap scaled = entry.compressImage(tall.getPath());
        // A 3000 × 4000 photo comes back at 960 × 1280, keeping its 3:4 shape.
        assertEquals(960, scaled.getWidth());
        assertEquals(1280, scaled.getHeight());

        File wide = File.createTempFile("wide", ".jpg");
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB), "jpg", wide);
        scaled = entry.compressImage(wide.getPath());
        // A 4000 × 3000 photo comes back 1150 wide and 862 high, which is 1150 × 3/4 = 862.5
        // truncated.
        assertEquals(1150, scaled.getWidth());
        assertEquals(862, scaled.getHeight());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 3000;
        options.outHeight = 4000;
        // Both sides of 3000 × 4000 are 3.125 times the 960 × 1280 target, and the expected sample
        // size is 3; an image already smaller than its target gives 1.
        assertEquals(3, entry.calculateInSampleSize(options, 960, 1280));
        options.outWidth = 4000;
        options.outHeight = 1000;
        assertEquals(2, entry.calculateInSampleSize(options, 1000, 1000));
        options.outWidth = 500;
        options.outHeight = 500;
        assertEquals(1, entry.calculateInSampleSize(options, 960, 1280));
    }
}
