/*
 * Drives tracking from the dashboard. The track panel is opened, INV1001 is entered, and the
 * details screen is checked field by field. The second carton row then opens that carton's
 * history, whose first event is the booking. A second test presses track with the number left
 * empty and expects an error on the field and no new screen.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.vellerex.sarworldlogistics.R;

import org.junit.Test;

/** An invoice tracked from the dashboard, then one carton's history. */
public class TrackTest extends AppTest {

    @Test
    public void invoiceHeaderCartonsAndCartonHistoryAreShown() throws Exception {
        signIn();
        NavigationActivity nav = start(NavigationActivity.class);
        click(nav, R.id.iv_track);
        // The track button exists only once the panel opened by iv_track is shown, so the wait
        // polls for that button.
        Device.waitFor(() -> nav.findViewById(R.id.bt_track) != null);
        ((EditText) nav.findViewById(R.id.et_invoice_no)).setText("INV1001");
        click(nav, R.id.bt_track);
        Device.waitFor(() -> shadowOf(nav).peekNextStartedActivity() != null);

        Activity details = next(nav);
        Device.waitFor(() -> text(details, R.id.tv_invoice_no).equals("INV1001"));
        assertEquals("2", text(details, R.id.tv_total_carton));
        assertEquals("20.5", text(details, R.id.tv_total_weight));
        assertEquals("IN_TRANSIT", text(details, R.id.tv_status));
        assertEquals("22 Lake Street", text(details, R.id.tv_receiver_address));
        RecyclerView cartons = details.findViewById(R.id.recycler_trackhistory);
        // Row 1 is the second carton; with nothing scanned yet, its status is still the booking
        // status.
        assertEquals("FWD_Transit_Booked", text(row(cartons, 1), R.id.tv_status));

        row(cartons, 1).performClick();
        Activity history = next(details);
        // The title shows invoice and carton number, which proves row 1 opened carton 2.
        assertEquals("INV1001 / 2", text(history, R.id.tv_carton_no));
        RecyclerView events = history.findViewById(R.id.recycler_carton_history);
        // The history list gets its adapter only when the data has arrived, so rows can't be read
        // before then.
        Device.waitFor(() -> events.getAdapter() != null);
        TextView booked = row(events, 0).findViewById(R.id.tv_status);
        assertEquals("FWD_Transit_Booked", booked.getText().toString());
        // The booked status is drawn in red.
        assertEquals(Color.RED, booked.getCurrentTextColor());
        assertEquals("North Hub", text(row(events, 0), R.id.tv_destination));
        // Weight is shown with " KG" appended, so 8 becomes "8 KG".
        assertEquals("8 KG", text(row(events, 0), R.id.tv_weight));
    }

    @Test
    public void anEmptyNumberIsRefused() {
        signIn();
        NavigationActivity nav = start(NavigationActivity.class);
        click(nav, R.id.iv_track);
        Device.waitFor(() -> nav.findViewById(R.id.bt_track) != null);
        click(nav, R.id.bt_track);
        // An empty number sets an error on the field, and the dashboard starts no activity.
        assertNotNull(((EditText) nav.findViewById(R.id.et_invoice_no)).getError());
        assertNull(shadowOf(nav).peekNextStartedActivity());
    }
}
