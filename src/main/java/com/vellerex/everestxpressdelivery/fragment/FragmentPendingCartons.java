/*
 * Shows the cartons the server still holds as undelivered for this device's branch point. The
 * point id comes from the point_id shared preference, and the request runs asynchronously after
 * the view is returned. The list stays empty until a good reply arrives.
 */
package com.vellerex.everestxpressdelivery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.NavigationActivity;
import com.vellerex.everestxpressdelivery.adapter.AdapterPendingCartons;
import com.vellerex.everestxpressdelivery.response.PendingCartonsResponse;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.sarworldlogistics.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The branch's cartons not yet delivered, as the server has them.
 */
public class FragmentPendingCartons extends Fragment {

    private RecyclerView pendingRecycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_carton_list, container, false);

        ((TextView) v.findViewById(R.id.tv_toolbar_name)).setText("Pending Cartons");
        ((NavigationActivity) getActivity()).setToolbar(v.findViewById(R.id.toolbar));

        pendingRecycler = v.findViewById(R.id.recycler_cartons);
        pendingRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Falls back to "" when point_id was never stored, and the request is still sent with it.
        String pointId = getActivity().getSharedPreferences("st_cargo_delivery", Context.MODE_PRIVATE).getString("point_id", "");
        // RetrofitClient may swap this URL's scheme, host and port for those in the
        // delivery.server system property.
        Services services = RetrofitClient.getClient("https://203.0.113.10:81/delivery_app_php/index.php/").create(Services.class);
        services.get_pending_cartons(pointId).enqueue(new Callback<PendingCartonsResponse>() {
            @Override
            public void onResponse(Call<PendingCartonsResponse> call, Response<PendingCartonsResponse> response) {
                // A non-200 code or missing data leaves the list empty without a message; only
                // onFailure tells the user.
                if (response.isSuccessful() && response.body().getCode().equals("200") && response.body().getData() != null) {
                    pendingRecycler.setAdapter(new AdapterPendingCartons(response.body().getData(), R.layout.adapter_pending_cartons, getActivity()));
                }
            }

            @Override
            public void onFailure(Call<PendingCartonsResponse> call, Throwable t) {
                Toast.makeText(getActivity(), "Connection Error ! try again...", Toast.LENGTH_SHORT).show();
            }
        });

        // Returned before the reply arrives; the adapter is attached later in onResponse.
        return v;
    }
}
