/*
 * Tests of the POD upload screen. Barcodes are added to a list either typed into et_barcode_no or
 * returned from the scanner screen, and bt_upload then posts each one to the test server. The
 * second test checks the refusals: nothing to upload, an empty field, a duplicate, and a barcode
 * the server rejects.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.zxing.Result;
import com.vellerex.everestxpressdelivery.activity.ActivityPodUpload;
import com.vellerex.everestxpressdelivery.scanners.PodUploadEntryScan;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/** Typed or scanned barcodes, each posted as a POD entry. */
public class PodUploadTest extends AppTest {

    @Test
    public void typedAndScannedBarcodesArePosted() throws Exception {
        signIn();
        ActivityPodUpload pod = start(ActivityPodUpload.class);
        ((EditText) pod.findViewById(R.id.et_barcode_no)).setText("INV1001C1");
        click(pod, R.id.bt_add);
        click(pod, R.id.iv_barcode_scan);
        PodUploadEntryScan scan = (PodUploadEntryScan) next(pod);
        scan.handleResult(new Result("INV1002C1", null, null, null));
        // The scanner must finish after one result. Add is then tapped again so the scanned
        // barcode joins the list.
        assertTrue(scan.isFinishing());
        click(pod, R.id.bt_add);

        click(pod, R.id.bt_upload);
        // The test waits until the server holds both, then compares them as a set, so the order of
        // posting is not checked.
        Device.waitFor(() -> server.pods().size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("INV1001C1", "INV1002C1")), server.pods());
        // Only the end of the message is pinned; what comes before " of 2 Success" is not.
        Device.waitFor(() -> toast().endsWith(" of 2 Success"));
    }

    @Test
    public void emptyDuplicateAndUnknownBarcodesAreRefused() {
        signIn();
        ActivityPodUpload pod = start(ActivityPodUpload.class);
        click(pod, R.id.bt_upload);
        assertEquals("No Data to Upload", toast());
        click(pod, R.id.bt_add);
        assertEquals("Enter the Barcode No", toast());
        // The same barcode is added twice, and the second add is refused.
        for (int i = 0; i < 2; i++) {
            ((EditText) pod.findViewById(R.id.et_barcode_no)).setText("UNKNOWN1");
            click(pod, R.id.bt_add);
        }
        assertEquals("Barcode already Exists", toast());

        click(pod, R.id.bt_upload);
        // UNKNOWN1 is rejected by the server, so the toast reads "Insert Failed" and nothing is
        // recorded there.
        Device.waitFor(() -> "Insert Failed".equals(toast()));
        assertTrue(server.pods().isEmpty());
    }
}
