/*
 * Tests for the carton lists opened from the dashboard tiles and the navigation drawer:
 * unreceived, received, DRS, delivered and the server's pending cartons. Data is seeded through
 * the SQLite helpers or, for pending cartons, posted to the test server through the app's own
 * Retrofit services. Rows are read through row. Where a reused row might keep state from an
 * earlier binding, they are read through recycledRow, which binds one view holder twice to show
 * that each bind resets what the previous one set.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vellerex.everestxpressdelivery.adapter.AdapterPendingCartons;
import com.vellerex.everestxpressdelivery.adapter.AdapterUnReceivedCartons;
import com.vellerex.everestxpressdelivery.fragment.FragmentPendingCartons;
import com.vellerex.everestxpressdelivery.request.CreateManifestRequest;
import com.vellerex.everestxpressdelivery.request.UploadCartonsRequest;
import com.vellerex.everestxpressdelivery.response.CartonListResponseData;
import com.vellerex.everestxpressdelivery.response.PendingCartonsResponseData;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.sarworldlogistics.R;

import org.junit.Test;

import java.util.Arrays;

/** The lists of unreceived, received, DRS, delivered and pending cartons. */
public class ListsTest extends AppTest {

    @Test
    public void dashboardTilesOpenTheUnreceivedAndReceivedLists() {
        downloadCartons();
        sqliteReceiveCarton.insert_receive("INV1001C1", "INV1001", "1", 12.4, "Good", "2026-12-17 10:00:00");
        NavigationActivity nav = start(NavigationActivity.class);

        click(nav, R.id.linear_unreceived_count);
        // Both the fragment's list and its adapter appear only after the click, so both are waited
        // on before rows are read.
        Device.waitFor(() -> recycler(nav, R.id.unreceived_recycler) != null && recycler(nav, R.id.unreceived_recycler).getAdapter() != null);
        View first = row(recycler(nav, R.id.unreceived_recycler), 0);
        assertEquals(3, recycler(nav, R.id.unreceived_recycler).getAdapter().getItemCount());
        assertEquals(" INV1001C1", text(first, R.id.tv_barcode_no));
        // The unreceived row is expected to show weight 12.5. The received list below shows the
        // 12.4 entered on receive, so each list reads its own source.
        assertEquals(" 1 - 12.5 KG", text(first, R.id.tv_carton_no));
        assertEquals("Kiran Shah", text(first, R.id.tv_receiver_name));

        // Going back returns to the dashboard so the next tile can be clicked.
        nav.onBackPressed();
        click(nav, R.id.linear_received_count);
        Device.waitFor(() -> recycler(nav, R.id.recycler_cartons) != null);
        View received = row(recycler(nav, R.id.recycler_cartons), 0);
        assertEquals(" INV1001C1", text(received, R.id.tv_barcode_no));
        assertEquals(" 1 - 12.4 KG", text(received, R.id.tv_carton_no));
        // Compares the resource id the status drawable was created from.
        assertEquals(R.drawable.ic_close_red_24dp, shadowOf(((android.widget.ImageView) received.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void drsListDeletesARowAfterConfirmation() {
        signIn();
        sqliteDrsCarton.insert_drs("INV1001C1", "", "", "2026-12-17 10:00:00");
        // This row is entered by invoice and carton number with no barcode.
        sqliteDrsCarton.insert_drs("", "INV1002", "1", "2026-12-17 10:01:00");
        sqliteDrsCarton.insert_drs("INV2001C1", "", "", utcNow());
        // Marking this row uploaded makes it the only one whose delete icon must be hidden.
        sqliteDrsCarton.update_barcode_uploaded_carton_status("INV2001C1");
        NavigationActivity nav = start(NavigationActivity.class);
        click(nav, R.id.linear_drs_count);
        Device.waitFor(() -> recycler(nav, R.id.recycler_cartons) != null);
        // A holder bound first to row 1 and then to the uploaded row 2 must hide its delete icon,
        // so row 1's visible icon is not carried over.
        assertEquals(View.GONE, recycledRow(recycler(nav, R.id.recycler_cartons), 1, 2).findViewById(R.id.iv_delete).getVisibility());

        row(recycler(nav, R.id.recycler_cartons), 1).findViewById(R.id.iv_delete).performClick();
        confirm();
        // After confirming, two rows are expected among those not uploaded, with INV1001C1 first.
        assertEquals(2, sqliteDrsCarton.get_drs_not_uploaded_cartons().size());
        assertEquals("INV1001C1", sqliteDrsCarton.get_drs_not_uploaded_cartons().get(0).getBARCODENO());
        assertEquals(2, recycler(nav, R.id.recycler_cartons).getAdapter().getItemCount());
    }

    @Test
    public void deliveredListOffersDeleteOnlyForEntriesNotUploaded() {
        signIn();
        sqliteHelper.Delivery_Entry("INV1001C1", "", "Kiran", "9811111111", "12.5", "", "", "", "", "", "Delivered", utcNow(), "");
        // The barcode entry is marked uploaded, while the invoice entry below stays not uploaded.
        sqliteHelper.updateDeliveryEntryStatusByBarcode("INV1001C1");
        sqliteHelper.Delivery_Entry("", "INV1002", "Leena", "9822222222", "3.2", "", "", "", "", "", "Delivered", "2026-12-17 10:05:00", "1");
        NavigationActivity nav = start(NavigationActivity.class);
        click(nav, R.id.linear_delivery_cartons);
        Device.waitFor(() -> recycler(nav, R.id.recycler_cartons) != null);

        RecyclerView list = recycler(nav, R.id.recycler_cartons);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_delete).getVisibility());
        // Row 0 is uploaded and hides delete, including on a holder first bound to row 1, so the
        // icon's visibility is set on every bind.
        assertEquals(View.GONE, recycledRow(list, 1, 0).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(" INV1002", text(row(list, 1), R.id.tv_invoice_no));
        row(list, 1).findViewById(R.id.iv_delete).performClick();
        confirm();
        // Deleting the not-uploaded invoice entry leaves one delivered entry.
        assertEquals(1, sqliteHelper.getDeliveredCartons());
        assertEquals(1, recycler(nav, R.id.recycler_cartons).getAdapter().getItemCount());
    }

    @Test
    public void pendingListLabelsAndColoursTheServerStatuses() throws Exception {
        signIn();
        // Seeds the server through the same Retrofit services the app uses. The manifest id
        // returned by create_manifest ties both carton uploads to one manifest.
        Services services = RetrofitClient.getClient(Constants.BASE_URL).create(Services.class);
        String manifest = services.create_manifest(new CreateManifestRequest("2255", "12", "2026-12-17 09:00:00", "DAR", "van", "101")).execute().body().getData();
        services.upload_cartons(new UploadCartonsRequest(manifest, "INV1001C1", "2026-12-17 09:10:00", "DAR", "12.5", "101", "", "", "", "1", "INV1001")).execute();
        services.upload_cartons(new UploadCartonsRequest(manifest, "INV1001C2", "2026-12-17 09:20:00", "DRS", "8", "101", "", "", "", "2", "INV1001")).execute();
        NavigationActivity nav = start(NavigationActivity.class);
        click(nav, R.id.nav_pending);
        Device.waitFor(() -> DashboardTest.shownFragment(nav) instanceof FragmentPendingCartons
                && recycler(nav, R.id.recycler_cartons).getAdapter() != null);

        RecyclerView list = recycler(nav, R.id.recycler_cartons);
        TextView arrived = row(list, 0).findViewById(R.id.tv_status);
        assertEquals("Arrived", arrived.getText().toString());
        // Besides its label, the "Arrived" status is expected on the sky-blue bordered background.
        assertEquals(R.drawable.rectangle_border_skyblue, shadowOf(arrived.getBackground()).getCreatedFromResId());
        TextView taken = row(list, 1).findViewById(R.id.tv_status);
        assertEquals("Taken_for_Delivery", taken.getText().toString());
        TextView booked = row(list, 2).findViewById(R.id.tv_status);
        assertEquals("Out For Next Station", booked.getText().toString());
        // The weight "12.5" is shown with " KG" appended.
        assertEquals("12.5 KG", text(row(list, 0), R.id.tv_weight));
    }

    @Test
    public void rowsOfCartonsWithMissingFieldsShowNothingOfAnother() {
        signIn();
        NavigationActivity nav = start(NavigationActivity.class);
        // A bare RecyclerView with a layout manager, outside any screen, so adapters can be bound
        // directly.
        RecyclerView list = new RecyclerView(nav);
        list.setLayoutManager(new LinearLayoutManager(nav));
        CartonListResponseData named = new CartonListResponseData();
        named.setReceiverName("Kiran Shah");
        named.setReceiverMobile("9811111111");
        named.setReceiverAddress("22 Lake Street");
        list.setAdapter(new AdapterUnReceivedCartons(Arrays.asList(named, new CartonListResponseData()), R.layout.adapter_unreceived_cartons, nav));
        // Binding the empty carton after the named one must leave the receiver fields empty rather
        // than keeping "Kiran Shah".
        View row = recycledRow(list, 0, 1);
        assertEquals("", text(row, R.id.tv_receiver_name));
        assertEquals("", text(row, R.id.tv_receiver_mobile));
        assertEquals("", text(row, R.id.tv_receiver_address));

        list.setAdapter(new AdapterPendingCartons(Arrays.asList(new PendingCartonsResponseData()), R.layout.adapter_pending_cartons, nav));
        // A pending carton with no status shows an empty label.
        assertEquals("", text(recycledRow(list, 0, 0), R.id.tv_status));
    }

    /** A row made for one position, then bound to another, as scrolling reuses rows. */
    private static View recycledRow(RecyclerView list, int first, int then) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder's type comes from the first position, as with a recycled holder. Binding it
        // again to the other position shows whether every field set for the first one is reset.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, then);
        return holder.itemView;
    }

    private static RecyclerView recycler(NavigationActivity nav, int id) {
        return nav.findViewById(id);
    }
}
