/*
 * Shows the tracking details of one invoice. onCreate binds the header text views and the history
 * list, reads the tracking number from the "track_no" extra and passes it to getTrack_Details.
 * That method issues an asynchronous Retrofit call. Its callback fills the header from the invoice
 * details and hands the carton details to an AdpterTrackInvoiceDetails adapter. The views must be
 * found before the call is made, because the callback writes into them directly.
 */
package com.vellerex.everestxpressdelivery.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.adapter.AdpterTrackInvoiceDetails;
import com.vellerex.everestxpressdelivery.response.TrackCartonDetailsResponse;
import com.vellerex.everestxpressdelivery.response.TrackDeatilsResponse;
import com.vellerex.everestxpressdelivery.response.TrackInvoiceDetailsResponse;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingDetailsViewActivity extends AppCompatActivity {

    private TextView TvInvoice, TvInvoiceDate, TvStatus, TvTotCarton, TvTotWt, TvReciveAddress;
    private RecyclerView recyclerTrack;
    private ImageView imgBack;

    /**
     * Replaced wholesale by the response's carton list; it starts as an empty list so the field is
     * non-null before any reply arrives.
     */
    List<TrackCartonDetailsResponse> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_details_view);
        TvInvoice = findViewById(R.id.tv_invoice_no);
        TvInvoiceDate = findViewById(R.id.tv_invoice_date);
        TvStatus = findViewById(R.id.tv_status);
        TvTotCarton = findViewById(R.id.tv_total_carton);
        TvTotWt = findViewById(R.id.tv_total_weight);
        TvReciveAddress = findViewById(R.id.tv_receiver_address);
        recyclerTrack = findViewById(R.id.recycler_trackhistory);
        imgBack = findViewById(R.id.iv_back);
        // The layout manager is set before any adapter is attached, so carton rows can be laid out
        // as soon as the callback supplies them.
        recyclerTrack.setLayoutManager(new LinearLayoutManager(this));
        // AdapterPendingCartons puts the tapped invoice number under this key; if the extra is
        // absent, getStringExtra yields null and that null is passed on to the request.
        String track_no = getIntent().getStringExtra("track_no");
        getTrack_Details(track_no);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * enqueue runs the track_details request off the main thread; on Android, Retrofit delivers
     * the Callback on the main thread, which is why it can set the views directly.
     */
    private void getTrack_Details(String track_no) {
        String BaseUrl = "https://203.0.113.10:81/delivery_app_php/index.php/";
        Services retroServices = RetrofitClient.getClient(BaseUrl).create(Services.class);
        Call<TrackDeatilsResponse> carton_call = retroServices.track_details(track_no);
        carton_call.enqueue(new Callback<TrackDeatilsResponse>() {
            @Override
            public void onResponse(Call<TrackDeatilsResponse> call, Response<TrackDeatilsResponse> response) {
                // A reply that is not successful falls through with no message. A successful reply
                // changes the screen only when its code field equals the string "200"; any other
                // code is ignored silently.
                if (response.isSuccessful()) {
                    // A null body, null data or null code would throw on dereference here; the
                    // catch turns that into the generic toast instead of a crash.
                    try {
                        String code = response.body().getCode();
                        if (code.equals("200")) {
                            TrackInvoiceDetailsResponse trackInvoiceDetailsResponse = response.body().getData().getInvoiceDetails();
                            // A "200" reply without invoice details shows the error toast and
                            // leaves the header as it was.
                            if (trackInvoiceDetailsResponse != null) {
                                TvInvoice.setText(trackInvoiceDetailsResponse.getInvoiceNo());
                                TvInvoiceDate.setText(trackInvoiceDetailsResponse.getInvoiceDate());
                                TvStatus.setText(trackInvoiceDetailsResponse.getInvoiceStatus());
                                TvTotCarton.setText(trackInvoiceDetailsResponse.getTotalCtn());
                                TvTotWt.setText(trackInvoiceDetailsResponse.getTotalWgt());
                                TvReciveAddress.setText(trackInvoiceDetailsResponse.getReceiverAddress());
                                // The carton list is attached only when present; a null list
                                // leaves the history empty but keeps the header already filled.
                                list = response.body().getData().getCartonDetails();
                                if (list != null) {
                                    AdpterTrackInvoiceDetails adap = new AdpterTrackInvoiceDetails(list, R.layout.adapter_track_invoice_details, TrackingDetailsViewActivity.this);
                                    recyclerTrack.setAdapter(adap);
                                }
                            } else
                                Toast.makeText(TrackingDetailsViewActivity.this, "Something went worng", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(TrackingDetailsViewActivity.this, "Something went worng", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TrackDeatilsResponse> call, Throwable t) {

            }
        });
    }
}
