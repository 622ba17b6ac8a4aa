package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;

import com.vellerex.everestxpressdelivery.response.ReceivedCartonListResponse;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The status rules in SQLite that receiving, DRS, delivery and sync rest on. */
public class SqliteRulesTest extends AppTest {

    private ReceivedCartonListResponse carton(String barcode) {
        return sqliteHelper.getOneCartons(barcode).get(0);
    }

    @Test
    public void cartonFlagsFollowReceiveDrsAndDelivery() {
        sqliteHelper.Insert_Received("", "B1", "INV9", "77", "1", 5.0, "2026-12-17 08:00:00", "", "", "", "", "",
                "Sender", "98", "Addr", "Receiver", "97", "Home", "FWD_Transit_Booked");
        sqliteHelper.insert_manual_receive("INV9", "B1", "1", "2026-12-17 09:00:00", 5.5, "Good", "van", "barcode");
        assertEquals(1, sqliteHelper.getCartonsTotalCount("RECEIVED_NOT_UPLOADED", ""));
        assertEquals("Receiver", carton("B1").getRECEIVER_NAME());
        assertEquals("5.5", carton("B1").getWEIGHT());

        sqliteHelper.updateBarcodeReceivedCartonStatus("B1");
        assertEquals(0, sqliteHelper.getCartonsTotalCount("RECEIVED_NOT_UPLOADED", ""));
        assertEquals("2", carton("B1").getRECEIVED_STATUS());

        sqliteHelper.updateCartonStatus("DRS_CREATED", "B1", "", "");
        assertEquals(1, sqliteHelper.getCartonsTotalCount("DRS", ""));
        sqliteHelper.updateCartonStatus("DELIVERY_CREATED", "", "INV9", "1");
        assertEquals(0, sqliteHelper.getCartonsTotalCount("DRS", ""));
        assertEquals("3", carton("B1").getRECEIVED_STATUS());
        assertEquals("3", carton("B1").getDRS_STATUS());
    }

    @Test
    public void aDeliveryEntryIsRewrittenNotDuplicatedUntilUploaded() {
        sqliteHelper.Delivery_Entry("B1", "", "Kiran", "98", "5", "", "", "", "", "", "Door Locked", "2026-12-17 09:00:00", "");
        sqliteHelper.Delivery_Entry("B1", "", "Kiran", "98", "5", "", "", "", "", "", "Delivered", "2026-12-17 10:00:00", "");
        assertEquals(1, sqliteHelper.getDeliveredCartons());
        assertEquals("Delivered", sqliteHelper.getDeliveryList("NOT_UPLOADED").get(0).getStatus());
        assertEquals(1, sqliteHelper.getDeliveryEntryCount("SYNC"));

        sqliteHelper.updateDeliveryEntryStatusByBarcode("B1");
        assertEquals(0, sqliteHelper.getDeliveryEntryCount("SYNC"));
        assertEquals(0, sqliteHelper.getDeliveryList("NOT_UPLOADED").size());
        assertEquals(1, sqliteHelper.getDeliveryList("ALL").size());
    }

    @Test
    public void onlyUploadedDrsRowsOfEarlierDaysAreCleared() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String today = utc.format(new Date());
        sqliteDrsCarton.insert_drs("OLD_UPLOADED", "", "", "2020-01-01 10:00:00");
        sqliteDrsCarton.insert_drs("OLD_PENDING", "", "", "2020-01-01 10:00:00");
        sqliteDrsCarton.insert_drs("TODAY_UPLOADED", "", "", today);
        sqliteDrsCarton.update_barcode_uploaded_carton_status("OLD_UPLOADED");
        sqliteDrsCarton.update_barcode_uploaded_carton_status("TODAY_UPLOADED");

        sqliteDrsCarton.delete_from_24_hours();
        assertEquals(0, sqliteDrsCarton.get_total_count_by_barcode("OLD_UPLOADED"));
        assertEquals(1, sqliteDrsCarton.get_total_count_by_barcode("OLD_PENDING"));
        assertEquals(1, sqliteDrsCarton.get_total_count_by_barcode("TODAY_UPLOADED"));
        assertEquals(1, sqliteDrsCarton.getDrsNotUploadedCount());
    }
}
