/*
 * Tests of receiving cartons. The dashboard's receive popup takes a vehicle and a date, stores the
 * vehicle in shared preferences and opens the receive screen. There, cartons are entered by
 * barcode or, in manual mode, by invoice and carton number, each with a weight. Every save is
 * checked both in the receive table through sqliteReceiveCarton and in the downloaded cartons
 * through sqliteHelper, where the carton's status and weight change.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.vellerex.everestxpressdelivery.activity.ReceiveCartonActivity;
import com.vellerex.everestxpressdelivery.response.ReceivedCartonListResponse;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;

/** The dashboard's receive popup, then cartons received by barcode or by invoice. */
public class ReceiveTest extends AppTest {

    @Test
    public void popupOpensReceiveScreenWhichRecordsACartonByBarcode() throws Exception {
        downloadCartons();
        NavigationActivity nav = start(NavigationActivity.class);
        click(nav, R.id.linear_receive_carton);
        // The popup is found as the application's latest popup window.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_vehicle)).setText("BA 2 KHA 4455");
        popup.findViewById(R.id.bt_receive).performClick();
        // The vehicle is read back from the "st_cargo_delivery" preferences under the key
        // "vehicle".
        assertEquals("BA 2 KHA 4455", app.getSharedPreferences("st_cargo_delivery", Context.MODE_PRIVATE).getString("vehicle", ""));

        // The activity started from the popup is expected to be the receive screen.
        Activity receive = next(nav);
        ((EditText) receive.findViewById(R.id.et_barcode_no)).setText("INV1001C1");
        ((EditText) receive.findViewById(R.id.et_received_weight)).setText("12.4");
        click(receive, R.id.bt_save);

        assertEquals("Carton Received", toast());
        assertEquals(1, sqliteReceiveCarton.getReceivedNotUploadedCount());
        assertEquals("INV1001", sqliteReceiveCarton.get_received_not_uploaded_cartons().get(0).getINVOICENO());
        // Only the barcode was typed. The invoice "INV1001" comes from the downloaded carton,
        // whose status becomes "1" and whose weight becomes the entered 12.4.
        ReceivedCartonListResponse carton = sqliteHelper.getOneCartons("INV1001C1").get(0);
        assertEquals("1", carton.getRECEIVED_STATUS());
        assertEquals("INV1001", carton.getINVOICENO());
        assertEquals("12.4", carton.getWEIGHT());
    }

    @Test
    public void popupRefusesAnEmptyVehicleAndDatesTheReceiveOnA24HourClock() {
        // afternoon() runs before the popup opens.
        afternoon();
        signIn();
        NavigationActivity nav = start(NavigationActivity.class);
        click(nav, R.id.linear_receive_carton);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // Characters 11 to 13 of the date are the hour. It must be 15 or more, which a 12-hour
        // clock could not show.
        assertTrue(Integer.parseInt(((EditText) popup.findViewById(R.id.et_date)).getText().toString().substring(11, 13)) >= 15);
        popup.findViewById(R.id.bt_receive).performClick();
        assertNotNull(((EditText) popup.findViewById(R.id.et_vehicle)).getError());
        // An empty vehicle sets an error on the field and starts no activity.
        assertNull(shadowOf(nav).peekNextStartedActivity());
    }

    @Test
    public void invoiceModeMarksTheDownloadedCartonAndRefusesItTwice() {
        downloadCartons();
        ReceiveCartonActivity receive = start(ReceiveCartonActivity.class);
        click(receive, R.id.rb_manual);
        receiveInvoice(receive, "INV1001", "2");
        assertEquals("Carton Received", toast());
        // Invoice INV1001 carton 2 matches the downloaded INV1001C2, so two cartons remain
        // unreceived.
        assertEquals(2, sqliteHelper.getUnReceivedCartonsList().size());
        assertEquals("INV1001C2", sqliteReceiveCarton.get_received_not_uploaded_cartons().get(0).getBARCODENO());

        receiveInvoice(receive, "INV1001", "2");
        assertEquals("Carton Already Received", toast());
        click(receive, R.id.rb_auto);
        receive.handleResult(new com.google.zxing.Result("INV1001C2", null, null, null));
        ((EditText) receive.findViewById(R.id.et_received_weight)).setText("8");
        click(receive, R.id.bt_save);
        // The same carton is refused whether typed again or scanned as a barcode, and only one
        // receive row is stored.
        assertEquals("Carton Already Received", toast());
        assertEquals(1, sqliteReceiveCarton.getReceivedNotUploadedCount());
    }

    @Test
    public void missingNumbersAreRefused() {
        signIn();
        ReceiveCartonActivity receive = start(ReceiveCartonActivity.class);
        click(receive, R.id.bt_save);
        // Saving with nothing entered flags the barcode field. In manual mode, an empty carton
        // number flags the carton field, and nothing is stored.
        assertNotNull(((EditText) receive.findViewById(R.id.et_barcode_no)).getError());
        click(receive, R.id.rb_manual);
        receiveInvoice(receive, "INV1001", "");
        assertNotNull(((EditText) receive.findViewById(R.id.et_carton_no)).getError());
        assertEquals(0, sqliteReceiveCarton.getReceivedNotUploadedCount());
    }

    /**
     * Always enters weight 8, so only the invoice and carton vary between calls.
     */
    private static void receiveInvoice(Activity receive, String invoice, String carton) {
        ((EditText) receive.findViewById(R.id.et_barcode_no)).setText(invoice);
        ((EditText) receive.findViewById(R.id.et_carton_no)).setText(carton);
        ((EditText) receive.findViewById(R.id.et_received_weight)).setText("8");
        click(receive, R.id.bt_save);
    }
}
