/*
 * Shows the cartons returned by the carton_list service for the point id saved in shared
 * preferences. They appear in a RecyclerView under a toolbar wired to the host activity's
 * navigation drawer. onCreateView reads the saved point id, builds the service client and sets up
 * the list and toolbar. onActivityCreated then calls getCartons, which relies on those fields
 * already being set. getCartons covers the screen with a progress dialog the user cannot cancel,
 * until the callback fills the adapter or gives up.
 */
package com.vellerex.everestxpressdelivery.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.adapter.AdapterUnReceivedCartons;
import com.vellerex.everestxpressdelivery.response.CartonListResponse;
import com.vellerex.everestxpressdelivery.response.CartonListResponseData;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.sarworldlogistics.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentUnReceivedCartons extends Fragment {

    private SqliteHelper sqliteHelper;
    private RecyclerView unReceivedRecycler;
    private Services services;
    private SharedPreferences sharedpreferences;
    /**
     * Point id read from the "st_cargo_delivery" preferences. It is an empty string when nothing
     * is saved, and that empty value is still sent in the request.
     */
    private String PointId="";
    private TextView TvToolbarName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_un_received_cartons, container, false);

        sharedpreferences = getActivity().getSharedPreferences("st_cargo_delivery", Context.MODE_PRIVATE);
        PointId = sharedpreferences.getString("point_id","");

        services = RetrofitClient.getClient("https://203.0.113.10:81/delivery_app_php/index.php/").create(Services.class);

        TvToolbarName = v.findViewById(R.id.tv_toolbar_name);
        TvToolbarName.setText("UnReceived Cartons");

        sqliteHelper = new SqliteHelper(getActivity(),"",null,Constants.SQLITE_DATABASE_VERSION);

        unReceivedRecycler = v.findViewById(R.id.unreceived_recycler);
        unReceivedRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        Toolbar toolbar=v.findViewById(R.id.toolbar);

        // The cast requires the host activity to be an AppCompatActivity, or it throws
        // ClassCastException. The toolbar becomes the support action bar with its title hidden, so
        // the tv_toolbar_name text is what shows.
        AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The drawer is looked up in the activity's layout, not in this fragment's view, so the
        // host must contain drawer_layout. syncState makes the toggle icon match the drawer's
        // current open or closed state.
        DrawerLayout drawer_layout = appCompatActivity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_layout.addDrawerListener(toggle);
        toggle.syncState();

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Called here rather than in onCreateView's body, after PointId and services have been
        // set. The other three arguments are fixed values, passed unchanged to the service.
        getCartons("2255",PointId,"DAR","1");

    }

    /**
     * The third service argument is always an empty string. Every path through both callbacks
     * dismisses the dialog, and any new branch must dismiss it too. Because the dialog cannot be
     * cancelled or closed by touch, a missed dismissal leaves the screen blocked.
     */
    private void getCartons(String client_id,String PointId,String trip_type,String received){

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Loading Cartons Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        services.carton_list(client_id,PointId,"",trip_type,received).enqueue(new Callback<CartonListResponse>() {
            @Override
            public void onResponse(Call<CartonListResponse> call, Response<CartonListResponse> response) {
                if (response.isSuccessful()){
                    try {
                        if (response.body().getCode().equals("200")){
                            List<CartonListResponseData> carton_list = response.body().getData();

                            if (carton_list != null){
                                // A missing or empty list only closes the dialog. It shows no
                                // message and leaves any earlier adapter in place.
                                if (carton_list.size() > 0){
                                    // Each successful load builds a new adapter that replaces the
                                    // previous one. If building or attaching it throws, the catch
                                    // block below still dismisses the dialog.
                                    AdapterUnReceivedCartons adapterUnReceivedCartons = new AdapterUnReceivedCartons(carton_list,R.layout.adapter_unreceived_cartons,getActivity());
                                    unReceivedRecycler.setAdapter(adapterUnReceivedCartons);
                                    progressDialog.dismiss();
                                }else {
                                    progressDialog.dismiss();
                                }
                            }else {
                                progressDialog.dismiss();
                            }
                        }else {
                            progressDialog.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CartonListResponse> call, Throwable t) {
                // Only a failed call shows a message; an HTTP error status or an unexpected code
                // closes the dialog silently.
                toast("Connection Error ! try again...");
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Short toast that uses the host activity as its context.
     */
    private void toast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
