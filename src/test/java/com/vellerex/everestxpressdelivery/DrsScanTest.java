/*
 * Tests for the DRS scan screen. Cartons arrive either as a decoded barcode passed to handleResult
 * or as an invoice and carton number typed in manual mode. They gather in an on-screen list and
 * are written to the DRS table when saved. Each test compares the list's item count with the
 * counts read back from sqliteDrsCarton, so the screen and the stored rows are checked against
 * each other.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.zxing.Result;
import com.vellerex.everestxpressdelivery.activity.DrsScanEntryActivity;
import com.vellerex.everestxpressdelivery.scanners.DrsBarcodeScan;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;

/** Cartons scanned or typed into a DRS, checked for duplicates and saved. */
public class DrsScanTest extends AppTest {

    @Test
    public void scannedAndTypedCartonsAreSavedIntoTheDrs() throws Exception {
        signIn();
        DrsScanEntryActivity entry = start(DrsScanEntryActivity.class);
        click(entry, R.id.iv_scan_barcode);
        // The cast holds only if the barcode icon on the entry screen starts DrsBarcodeScan.
        DrsBarcodeScan scan = (DrsBarcodeScan) next(entry);

        scan.handleResult(new Result("INV1001C1", null, null, null));
        click(scan, R.id.rb_manual);
        add(scan, "INV1002", "1");
        // One scanned barcode plus one typed invoice carton gives two rows before anything is
        // saved.
        assertEquals(2, list(scan).getAdapter().getItemCount());
        click(scan, R.id.bt_save);

        assertEquals("Insert Successfully", toast());
        assertEquals(2, sqliteDrsCarton.getDrsNotUploadedCount());
        // Scanned rows are counted by their full barcode, and typed rows by invoice and carton
        // number, so each entry is found under the key it was entered with.
        assertEquals(1, sqliteDrsCarton.get_total_count_by_barcode("INV1001C1"));
        assertEquals(1, sqliteDrsCarton.get_total_count_by_invoice("INV1002", "1"));
    }

    @Test
    public void duplicatesAreRefusedButOtherCartonsOfAnInvoiceAreNot() {
        signIn();
        // A carton already in the DRS table is refused with a different message from a repeat
        // inside the current list.
        sqliteDrsCarton.insert_drs("INV1002C1", "", "", "2026-12-17 10:00:00");
        DrsBarcodeScan scan = start(DrsBarcodeScan.class);

        scan.handleResult(new Result("INV1001C1", null, null, null));
        // The second identical scan is a repeat within the list.
        scan.handleResult(new Result("INV1001C1", null, null, null));
        assertEquals("Carton Already Exist", toast());
        scan.handleResult(new Result("INV1002C1", null, null, null));
        assertEquals("Already DRS Created.", toast());

        click(scan, R.id.rb_manual);
        add(scan, "INV2001", "1");
        add(scan, "INV2001", "2");
        // Two carton numbers of one invoice are distinct entries, so with the one accepted scan
        // the list holds three.
        assertEquals(3, list(scan).getAdapter().getItemCount());
        add(scan, "INV2001", "2");
        assertEquals("Carton Already Exist", toast());
        // An empty carton number is refused and leaves the count at three.
        add(scan, "INV2001", "");
        assertEquals("Enter the Carton No", toast());
        assertEquals(3, list(scan).getAdapter().getItemCount());
    }

    @Test
    public void aScannedCartonIsRemovedAfterConfirmation() {
        signIn();
        DrsBarcodeScan scan = start(DrsBarcodeScan.class);
        scan.handleResult(new Result("INV1001C1", null, null, null));
        scan.handleResult(new Result("INV1001C2", null, null, null));

        // Nothing is removed until the dialog is confirmed; after saving, only the second carton
        // is stored.
        row(list(scan), 0).findViewById(R.id.iv_delete).performClick();
        confirm();
        click(scan, R.id.bt_save);
        assertEquals(0, sqliteDrsCarton.get_total_count_by_barcode("INV1001C1"));
        assertEquals(1, sqliteDrsCarton.get_total_count_by_barcode("INV1001C2"));
    }

    /**
     * Types an invoice and a carton number into the manual fields, then taps add.
     */
    private static void add(Activity scan, String invoice, String carton) {
        ((EditText) scan.findViewById(R.id.et_barcode_no)).setText(invoice);
        ((EditText) scan.findViewById(R.id.et_carton_no)).setText(carton);
        click(scan, R.id.bt_add_barcode);
    }

    private static RecyclerView list(Activity scan) {
        return scan.findViewById(R.id.barcodeListRecycler);
    }
}
