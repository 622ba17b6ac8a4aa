/*
 * Tests that call the three SQLite helpers directly, with no screen, to pin down the status
 * columns that receiving, DRS, delivery and sync read. A carton inserted as downloaded moves
 * through receive, upload, DRS and delivery by status updates, and the counting queries are
 * checked after each step. Other tests cover repeat receives of an invoice carton, delivery
 * entries rewritten until uploaded, and cleanup of old uploaded rows. A further test checks that
 * helpers opened at version 3 start with empty tables.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;

import com.vellerex.everestxpressdelivery.response.ReceivedCartonListResponse;
import com.vellerex.everestxpressdelivery.sqlite.SqliteDrsCarton;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.everestxpressdelivery.sqlite.SqliteReceiveCarton;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The status rules in SQLite that receiving, DRS, delivery and sync rest on. */
public class SqliteRulesTest extends AppTest {

    /**
     * Takes the first row for the barcode; an absent barcode makes get(0) throw.
     */
    private ReceivedCartonListResponse carton(String barcode) {
        return sqliteHelper.getOneCartons(barcode).get(0);
    }

    @Test
    public void cartonFlagsFollowReceiveDrsAndDelivery() {
        // A downloaded carton with barcode B1, invoice INV9, carton 1 and weight 5.0, with no
        // receive yet.
        sqliteHelper.Insert_Received("", "B1", "INV9", "77", "1", 5.0, "2026-12-17 08:00:00", "", "", "", "", "",
                "Sender", "98", "Addr", "Receiver", "97", "Home", "FWD_Transit_Booked");
        // Receiving by barcode counts the carton as received but not uploaded. It takes weight 5.5
        // and keeps the receiver from the download.
        sqliteHelper.insert_manual_receive("INV9", "B1", "1", "2026-12-17 09:00:00", 5.5, "Good", "van", "barcode");
        assertEquals(1, sqliteHelper.getCartonsTotalCount("RECEIVED_NOT_UPLOADED", ""));
        assertEquals("Receiver", carton("B1").getRECEIVER_NAME());
        assertEquals("5.5", carton("B1").getWEIGHT());

        // Once marked uploaded, RECEIVED_STATUS becomes "2" and the carton drops from the
        // not-uploaded count.
        sqliteHelper.updateBarcodeReceivedCartonStatus("B1");
        assertEquals(0, sqliteHelper.getCartonsTotalCount("RECEIVED_NOT_UPLOADED", ""));
        assertEquals("2", carton("B1").getRECEIVED_STATUS());

        sqliteHelper.updateCartonStatus("DRS_CREATED", "B1", "", "");
        assertEquals(1, sqliteHelper.getCartonsTotalCount("DRS", ""));
        // DELIVERY_CREATED finds the row by invoice and carton number and reaches the same row the
        // barcode update did. It sets both status fields to "3" and removes the carton from the
        // DRS count.
        sqliteHelper.updateCartonStatus("DELIVERY_CREATED", "", "INV9", "1");
        assertEquals(0, sqliteHelper.getCartonsTotalCount("DRS", ""));
        assertEquals("3", carton("B1").getRECEIVED_STATUS());
        assertEquals("3", carton("B1").getDRS_STATUS());
    }

    @Test
    public void statusFiltersHoldTogetherWithTheNumberLookedFor() {
        // Three downloaded cartons B1, B2 and B3 of INV9, numbered 1 to 3.
        for (String carton : new String[]{"1", "2", "3"}) {
            sqliteHelper.Insert_Received("", "B" + carton, "INV9", "7" + carton, carton, 5.0, "2026-12-17 08:00:00", "", "", "", "", "",
                    "Sender", "98", "Addr", "Receiver", "97", "Home", "FWD_Transit_Booked");
        }
        sqliteHelper.insert_manual_receive("INV9", "B1", "1", "2026-12-17 09:00:00", 5.0, "Good", "van", "barcode");
        sqliteHelper.insert_manual_receive("INV9", "B2", "2", "2026-12-17 09:00:00", 5.0, "Good", "van", "barcode");
        // B1 is received, B2 is received and put in a DRS, and B3 is never received.
        sqliteHelper.updateCartonStatus("DRS_CREATED", "B2", "", "");

        assertEquals(1, sqliteHelper.getCartonsTotalCount("RECEIVED_NOT_DRS", ""));
        assertEquals("B1", sqliteHelper.getReceivedCartons().get(0).getBARCODENO());
        assertEquals(1, sqliteHelper.getReceivedCartons().size());
        // getDrsExistCount is 1 for B1, received and not yet in a DRS, and 0 for the unreceived
        // B3. getDeliveryExistCount is 1 only for B2, which is in a DRS.
        assertEquals(1, sqliteHelper.getDrsExistCount("B1"));
        assertEquals(0, sqliteHelper.getDrsExistCount("B3"));
        assertEquals(1, sqliteHelper.getDeliveryExistCount("B2"));
        assertEquals(0, sqliteHelper.getDeliveryExistCount("B1"));
    }

    @Test
    public void anInvoiceCartonReceivedTwiceIsOneRow() {
        // In invoice mode with no barcode, a second receive of carton 1 rewrites its weight to 5.5
        // instead of adding a row, while carton 2 gets a row of its own.
        sqliteHelper.insert_manual_receive("INV9", null, "1", "2026-12-17 09:00:00", 5.0, "Good", "van", "invoice");
        sqliteHelper.insert_manual_receive("INV9", null, "1", "2026-12-17 09:05:00", 5.5, "Good", "van", "invoice");
        sqliteHelper.insert_manual_receive("INV9", null, "2", "2026-12-17 09:06:00", 4.0, "Good", "van", "invoice");
        assertEquals(1, sqliteHelper.getUnReceivedCartonsByInvoice("INV9", "1").size());
        assertEquals("5.5", sqliteHelper.getUnReceivedCartonsByInvoice("INV9", "1").get(0).getWEIGHT());
        assertEquals(1, sqliteHelper.getUnReceivedCartonsByInvoice("INV9", "2").size());
    }

    @Test
    public void aDeliveryEntryIsRewrittenNotDuplicatedUntilUploaded() {
        // Entries are keyed by barcode or by invoice and carton. B1 and INV9 carton 2 are each
        // entered twice, so INV9 has two entries, not three.
        sqliteHelper.Delivery_Entry("B2", "", "Leena", "99", "3", "", "", "", "", "", "Delivered", "2026-12-17 08:00:00", "");
        sqliteHelper.Delivery_Entry("", "INV9", "Mira", "96", "4", "", "", "", "", "", "Delivered", "2026-12-17 08:10:00", "1");
        sqliteHelper.Delivery_Entry("", "INV9", "Mira", "96", "4", "", "", "", "", "", "Delivered", "2026-12-17 08:20:00", "2");
        sqliteHelper.Delivery_Entry("B1", "", "Kiran", "98", "5", "", "", "", "", "", "Door Locked", "2026-12-17 09:00:00", "");
        sqliteHelper.Delivery_Entry("B1", "", "Kiran", "98", "5", "", "", "", "", "", "Delivered", "2026-12-17 10:00:00", "");
        sqliteHelper.Delivery_Entry("", "INV9", "Mira Rai", "96", "4", "", "", "", "", "", "Delivered", "2026-12-17 10:10:00", "2");
        assertEquals(1, sqliteHelper.getAllData("B2"));
        assertEquals(2, sqliteHelper.getAllData("INV9"));
        // Index 1 is INV9 carton 1, which keeps "Mira"; only carton 2 was rewritten as "Mira Rai".
        assertEquals("Mira", sqliteHelper.getDeliveryList("ALL").get(1).getReceiver_name());
        sqliteHelper.updateDeliveryEntryStatusByBarcode("B2");
        sqliteHelper.updateDeliveryEntryStatusByInvoice("INV9", "1");
        sqliteHelper.updateDeliveryEntryStatusByInvoice("INV9", "2");
        // After B2 and both INV9 cartons are marked uploaded, only B1 remains, carrying
        // "Delivered" from its later entry, and the SYNC count is 1.
        assertEquals(1, sqliteHelper.getDeliveryList("NOT_UPLOADED").size());
        assertEquals("Delivered", sqliteHelper.getDeliveryList("NOT_UPLOADED").get(0).getStatus());
        assertEquals(1, sqliteHelper.getDeliveryEntryCount("SYNC"));

        sqliteHelper.updateDeliveryEntryStatusByBarcode("B1");
        assertEquals(0, sqliteHelper.getDeliveryEntryCount("SYNC"));
        assertEquals(0, sqliteHelper.getDeliveryList("NOT_UPLOADED").size());
        // With B1 uploaded too, nothing is pending, and the four entries remain.
        assertEquals(4, sqliteHelper.getDeliveryList("ALL").size());

        sqliteHelper.Delivery_Entry("OLD", "", "Asha", "95", "2", "", "", "", "", "", "Delivered", "2020-01-01 10:00:00", "");
        sqliteHelper.updateDeliveryEntryStatusByBarcode("OLD");
        sqliteHelper.Delivery_Entry("NOW", "", "Asha", "95", "2", "", "", "", "", "", "Delivered",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "");
        sqliteHelper.updateDeliveryEntryStatusByBarcode("NOW");
        // The uploaded entry from 2020 is deleted. The uploaded entry stamped with the current
        // local time stays.
        sqliteHelper.delete_delivery_entry_from_24_hours();
        assertEquals(0, sqliteHelper.getAllData("OLD"));
        assertEquals(1, sqliteHelper.getAllData("NOW"));
    }

    @Test
    public void anUpgradedDatabaseStartsWithEmptyTables() {
        sqliteHelper.insert_upload_image("/scans/INV9-pod.jpg");
        sqliteDrsCarton.insert_drs("B1", "", "", "2026-12-17 10:00:00");
        sqliteReceiveCarton.insert_receive("B1", "INV9", "1", 5.0, "Good", "2026-12-17 10:00:00");

        // Opened again at version 3, every table is empty and new inserts count from one. The
        // no-argument getUploadImages returns a count.
        SqliteHelper helper = new SqliteHelper(app, "", null, 3);
        SqliteDrsCarton drs = new SqliteDrsCarton(app, "", null, 3);
        SqliteReceiveCarton receive = new SqliteReceiveCarton(app, "", null, 3);
        assertEquals(0, helper.getUploadImages());
        assertEquals(0, drs.getDrsNotUploadedCount());
        assertEquals(0, receive.getReceivedNotUploadedCount());
        helper.insert_upload_image("/scans/INV9-pod.jpg");
        drs.insert_drs("B1", "", "", "2026-12-17 11:00:00");
        receive.insert_receive("B1", "INV9", "1", 5.0, "Good", "2026-12-17 11:00:00");
        assertEquals(1, helper.getUploadImages());
        assertEquals(1, drs.getDrsNotUploadedCount());
        assertEquals(1, receive.getReceivedNotUploadedCount());
    }

    @Test
    public void onlyUploadedDrsRowsOfEarlierDaysAreCleared() {
        String today = utcNow();
        sqliteDrsCarton.insert_drs("OLD_UPLOADED", "", "", "2020-01-01 10:00:00");
        sqliteDrsCarton.insert_drs("OLD_PENDING", "", "", "2020-01-01 10:00:00");
        sqliteDrsCarton.insert_drs("TODAY_UPLOADED", "", "", today);
        sqliteDrsCarton.update_barcode_uploaded_carton_status("OLD_UPLOADED");
        sqliteDrsCarton.update_barcode_uploaded_carton_status("TODAY_UPLOADED");

        // Only OLD_UPLOADED goes, being both uploaded and dated before today. OLD_PENDING is kept
        // because it is not uploaded, TODAY_UPLOADED because it is from today, and OLD_PENDING
        // stays the only row not uploaded.
        sqliteDrsCarton.delete_from_24_hours();
        assertEquals(0, sqliteDrsCarton.get_total_count_by_barcode("OLD_UPLOADED"));
        assertEquals(1, sqliteDrsCarton.get_total_count_by_barcode("OLD_PENDING"));
        assertEquals(1, sqliteDrsCarton.get_total_count_by_barcode("TODAY_UPLOADED"));
        assertEquals(1, sqliteDrsCarton.getDrsNotUploadedCount());
    }
}
