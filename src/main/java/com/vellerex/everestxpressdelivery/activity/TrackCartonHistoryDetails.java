/*
 * Shows the scan history of the carton named by the invoice_no and carton_no extras. It asks the
 * server through the track_history call and fills the list with the returned entries. A reply that
 * fails or carries no data shows "Data Not Found"; a failed request shows a connection error.
 */
package com.vellerex.everestxpressdelivery.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.adapter.AdapterTrackCartonHistory;
import com.vellerex.everestxpressdelivery.response.TrackingCartonHistory;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.sarworldlogistics.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The scan history of one carton, given by the extras invoice_no and carton_no.
 */
public class TrackCartonHistoryDetails extends AppCompatActivity {

    private RecyclerView recyclerHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_carton_history);

        String invoice_no = getIntent().getStringExtra("invoice_no");
        String carton_no = getIntent().getStringExtra("carton_no");
        ((TextView) findViewById(R.id.tv_carton_no)).setText(invoice_no + " / " + carton_no);

        recyclerHistory = findViewById(R.id.recycler_carton_history);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // RetrofitClient may replace this URL's scheme, host and port with those from the
        // delivery.server system property.
        Services services = RetrofitClient.getClient("https://203.0.113.10:81/delivery_app_php/index.php/").create(Services.class);
        services.track_history(invoice_no, carton_no).enqueue(new Callback<TrackingCartonHistory>() {
            @Override
            public void onResponse(Call<TrackingCartonHistory> call, Response<TrackingCartonHistory> response) {
                // A reply is shown only if the HTTP call succeeded, the body's code is the string
                // "200" and data is present. Any other case, such as code "404", ends in the
                // toast.
                if (response.isSuccessful() && response.body().getCode().equals("200") && response.body().getData() != null) {
                    recyclerHistory.setAdapter(new AdapterTrackCartonHistory(response.body().getData(), R.layout.adapter_track_carton_history, TrackCartonHistoryDetails.this));
                } else {
                    Toast.makeText(TrackCartonHistoryDetails.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TrackingCartonHistory> call, Throwable t) {
                // Retrofit calls this when the request cannot complete, for example with no
                // network or a body that cannot be parsed.
                Toast.makeText(TrackCartonHistoryDetails.this, "Connection Error ! Check your Internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
