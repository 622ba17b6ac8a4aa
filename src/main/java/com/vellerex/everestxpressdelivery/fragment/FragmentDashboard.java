/*
 * Runs the delivery app's home screen. It wires tiles that open the scanning, receive and delivery
 * screens or swap list fragments into the activity's content frame, and it shows counts taken from
 * local SQLite tables and from a remote carton list endpoint. When the activity is created it
 * reads user and point data from shared preferences, builds the Retrofit service, refreshes the
 * local packing-condition and delivery-status tables, may start a carton download service, and
 * prunes old local rows and uploaded image files. While the fragment is resumed, a Timer re-reads
 * the pending-upload counts and remote carton counts every ten seconds and posts view updates to
 * the UI thread; onPause and onDestroy cancel it. The receive tile opens a popup that collects a
 * date and a vehicle, saves both to preferences and then starts the receive activity.
 */
package com.vellerex.everestxpressdelivery.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.activity.DeliveryEntryCartonActivity;
import com.vellerex.everestxpressdelivery.activity.ReceiveCartonActivity;
import com.vellerex.everestxpressdelivery.response.CartonListResponse;
import com.vellerex.everestxpressdelivery.response.CartonListResponseData;
import com.vellerex.everestxpressdelivery.response.DeliveryStatusResponseData;
import com.vellerex.everestxpressdelivery.response.DeliveryStatusResponses;
import com.vellerex.everestxpressdelivery.response.PackingConditionResponse;
import com.vellerex.everestxpressdelivery.response.PackingConditionResponseData;
import com.vellerex.everestxpressdelivery.response.UploadImagesTableResponse;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.everestxpressdelivery.retrofit.SingleUploadBroadcastReceiver;
import com.vellerex.everestxpressdelivery.scanners.DrsBarcodeScan;
import com.vellerex.everestxpressdelivery.services.CartonGetService;
import com.vellerex.everestxpressdelivery.services.CartonUploadService;
import com.vellerex.everestxpressdelivery.sqlite.SqliteDrsCarton;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.everestxpressdelivery.sqlite.SqliteReceiveCarton;
import com.vellerex.sarworldlogistics.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View fields are bound in onCreateView, but sharedpreferences and services are set only in
 * onActivityCreated. Click handlers and timer work that use them therefore depend on that later
 * callback having run first.
 */
public class FragmentDashboard extends Fragment {

    private LinearLayout LinearReceiveCarton;
    SqliteHelper sqliteHelper;
    private LinearLayout LinearDrsEntry;
    private LinearLayout linearDrsCount;
    private LinearLayout linearReceivedCount;
    private LinearLayout LinearDeliveryEntry;
    private RelativeLayout parentRelativeLayout;
    private LinearLayout linearUnReceivedCount;
    private LinearLayout linearDeliveredCartons;
    private int DrsPendingCount = 0;
    private TextView TvTakenForDelivery;
    private LinearLayout linearSyncData;
    private TextView TvUserName, TvBranch, TvSyncCount, TvDate, TvTime, TvUnreceivedCount, TvReceivedCount, TvDrsCount;
    private PopupWindow popupReceiveCarton;
    private SharedPreferences sharedpreferences;
    EditText EtPopupDate, EtPopupVehicle;
    RadioButton RbVehicle, RbBus;
    private String PointId, UserId;
    private Services services;
    /**
     * These are reseeded from the current time each time the popup's date field is tapped, and
     * they serve as the two pickers' starting values.
     */
    int year_x, month_x, day_x, hour_x, minute_x;
    /**
     * Built in two steps: the date listener overwrites it with "year-month-day " and the time
     * listener appends "hour:minute:00". For example, month index 2, day 5 and a time of 9:07 give
     * "<year>-3-5 9:07:00", with no zero padding.
     */
    String pickerDateTime = "";
    private ImageView IvSync;
    private TextView TvImageUploadCount;

    SqliteReceiveCarton sqliteReceiveCarton;
    SingleUploadBroadcastReceiver uploadReceiver;
    List<UploadImagesTableResponse> upload_image_list;
    String ImageUploadTableId = "";
    private ImageView IvTrack;
    /**
     * Set once in onActivityCreated to a 12-hour "yyyy-MM-dd hh:mm:ss" timestamp. The local
     * variable of the same name there is a separate display string.
     */
    private String CurrentDate = "";
    private SqliteDrsCarton sqliteDrsCarton;
    /**
     * Reassigned from the activity's application context just before each service is started or
     * stopped.
     */
    private Context context;
    private String DrsManifestNo = "";
    /**
     * 1000 ms × 10 = 10,000 ms, the period of the refresh timer that onResume schedules.
     */
    private final int INTERVAL = 1000 * 10;
    /**
     * Replaced in each onResume because a cancelled Timer cannot take new tasks; onPause and
     * onDestroy cancel it.
     */
    Timer timer = new Timer();

    /**
     * Inflates the dashboard, opens the three SQLite helpers, binds the views and click handlers,
     * and hooks the toolbar into the activity's drawer. It reads no preferences, because
     * sharedpreferences is only set later in onActivityCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        sqliteHelper = new SqliteHelper(getActivity(), "", null, Constants.SQLITE_DATABASE_VERSION);
        sqliteReceiveCarton = new SqliteReceiveCarton(getActivity(), "", null, Constants.SQLITE_DATABASE_VERSION);
        sqliteDrsCarton = new SqliteDrsCarton(getActivity(), "", null, Constants.SQLITE_DATABASE_VERSION);

        LinearReceiveCarton = view.findViewById(R.id.linear_receive_carton);
        LinearDrsEntry = view.findViewById(R.id.linear_drs_entry);
        linearDrsCount = view.findViewById(R.id.linear_drs_count);
        linearReceivedCount = view.findViewById(R.id.linear_received_count);
        LinearDeliveryEntry = view.findViewById(R.id.linearDeliveryEntry);
        parentRelativeLayout = view.findViewById(R.id.parent_relative_layout);
        linearUnReceivedCount = view.findViewById(R.id.linear_unreceived_count);
        linearDeliveredCartons = view.findViewById(R.id.linear_delivery_cartons);
        TvTakenForDelivery = view.findViewById(R.id.tv_taken_for_delivery);
        linearSyncData = view.findViewById(R.id.linear_upload_data);
        TvUserName = view.findViewById(R.id.tv_user_name);
        TvBranch = view.findViewById(R.id.tv_branch);
        TvSyncCount = view.findViewById(R.id.tv_sync_count);
        TvDate = view.findViewById(R.id.tv_date);
        TvTime = view.findViewById(R.id.tv_time);
        TvUnreceivedCount = view.findViewById(R.id.tv_unreceived_count);
        TvReceivedCount = view.findViewById(R.id.tv_received_count);
        TvDrsCount = view.findViewById(R.id.tv_drs_count);
        // These lookups in the dashboard layout are overwritten by the popup's own radio buttons
        // each time popupReceiveCartonConfirm runs.
        RbVehicle = view.findViewById(R.id.rb_vehicle);
        RbBus = view.findViewById(R.id.rb_bus);
        IvSync = view.findViewById(R.id.iv_sync);
        TvImageUploadCount = view.findViewById(R.id.tv_image_upload_count);
        // Registered in onResume and unregistered in onPause, so upload broadcasts are handled
        // only while the dashboard is in the foreground.
        uploadReceiver = new SingleUploadBroadcastReceiver();
        IvTrack = view.findViewById(R.id.iv_track);

        LinearReceiveCarton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes through the confirm popup instead of straight to receiving, so a date and a
                // vehicle are stored in preferences before ReceiveCartonActivity starts.
                popupReceiveCartonConfirm();

            }
        });

        LinearDrsEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DrsBarcodeScan.class);
                startActivity(intent);
            }
        });

        LinearDeliveryEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DeliveryEntryCartonActivity.class);
                startActivity(intent);
            }
        });

        // Each list tile replaces whatever sits in the activity's content_frame and adds the
        // change to the back stack, so Back pops the list and returns to the dashboard.
        linearUnReceivedCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, new FragmentUnReceivedCartons());
                fragmentTransaction.addToBackStack("FragmentUnReceivedCartons");
                fragmentTransaction.commit();
            }
        });

        linearReceivedCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, new FragmentReceivedCartons());
                fragmentTransaction.addToBackStack("FragmentReceivedCartons");
                fragmentTransaction.commit();
            }
        });

        linearDrsCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, new FragmentDrsCartons());
                fragmentTransaction.addToBackStack("FragmentReceivedCartons");
                fragmentTransaction.commit();
            }
        });

        linearDeliveredCartons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, new FragmentDeliveredCartons());
                fragmentTransaction.addToBackStack("FragmentDeliveredCartons");
                fragmentTransaction.commit();
            }
        });

        IvTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, new FragmentTrack());
                fragmentTransaction.addToBackStack("FragmentTrack");
                fragmentTransaction.commit();
            }
        });

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The cast requires the host to be an AppCompatActivity. The toolbar from this fragment's
        // layout becomes the activity's action bar with its title hidden.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The drawer belongs to the activity layout, so it is found through the activity.
        // syncState makes the toggle icon match the drawer's current open or closed state straight
        // away.
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        return view;
    }

    /**
     * Builds a full-screen popup with a prefilled timestamp and the last saved vehicle. Receive
     * checks both fields, stores them in preferences under receive_date and vehicle, and starts
     * ReceiveCartonActivity; Cancel only dismisses the popup.
     */
    private void popupReceiveCartonConfirm() {

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View customView = layoutInflater.inflate(R.layout.popup_receive_carton_confirm, null);

        Button BtReceive = customView.findViewById(R.id.bt_receive);
        Button BtCancel = customView.findViewById(R.id.bt_cancel);
        EtPopupDate = customView.findViewById(R.id.et_date);
        EtPopupVehicle = customView.findViewById(R.id.et_vehicle);
        // Needs sharedpreferences, so onActivityCreated must already have run. The saved value
        // comes from an earlier successful Receive.
        String vehicle_no = sharedpreferences.getString("vehicle", "");
        if (!vehicle_no.isEmpty()) {
            EtPopupVehicle.setText(vehicle_no);
        }

        RbBus = customView.findViewById(R.id.rb_bus);
        RbVehicle = customView.findViewById(R.id.rb_vehicle);
        RbVehicle.setChecked(true);

        // The default is the current time in 24-hour form, so accepting without opening the
        // pickers still gives a full timestamp.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String dateTime = dateFormat.format(date);
        EtPopupDate.setText(dateTime);
        EtPopupDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                year_x = calendar.get(Calendar.YEAR);
                month_x = calendar.get(Calendar.MONTH);
                day_x = calendar.get(Calendar.DAY_OF_MONTH);
                hour_x = calendar.get(Calendar.HOUR_OF_DAY);
                minute_x = calendar.get(Calendar.MINUTE);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int YearS, int MonthS, int DayS) {

                        // DatePicker months are zero-based, hence the +1. Parts are not
                        // zero-padded, so month index 0 and day 7 give "<year>-1-7 ".
                        pickerDateTime = YearS + "-" + (MonthS + 1) + "-" + DayS + " ";
                    }
                }, year_x, month_x, day_x);

                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        // Appends to whatever pickerDateTime holds at that moment. If a time is
                        // set while the date dialog was dismissed without choosing, the time is
                        // added to the text left from the previous pick.
                        pickerDateTime += (hourOfDay + ":" + minute + ":00");
                        // The shown text starts with a space, and that space counts toward the
                        // length check done on Receive.
                        EtPopupDate.setText(" " + pickerDateTime);
                    }
                }, hour_x, minute_x, false);

                // The date dialog is shown on top, so the date is picked before the time
                timePickerDialog.show();
                datePickerDialog.show();
            }
        });

        // MATCH_PARENT in both directions makes the popup cover the whole screen over the
        // dashboard.
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable = true;
        popupReceiveCarton = new PopupWindow(customView, width, height);


        BtReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each field is checked on its own before the combined test, so each empty field
                // gets its own error. When both are empty, the date field is checked last and ends
                // up holding the focus.
                if (EtPopupVehicle.getText().length() > 0) {

                    EtPopupVehicle.clearFocus();

                } else {

                    EtPopupVehicle.setError("Enter the Vehicle No / Name");
                    EtPopupVehicle.requestFocus();
                }

                if (EtPopupDate.getText().length() > 0) {

                    EtPopupDate.clearFocus();

                } else {

                    EtPopupDate.setError("Enter the date time.");
                    EtPopupDate.requestFocus();
                }

                // The popup closes and the activity starts only when both fields hold text.
                // Otherwise the popup stays open with the errors shown.
                if (EtPopupDate.getText().length() > 0 && EtPopupVehicle.getText().length() > 0) {

                    popupReceiveCarton.dismiss();
                    String date = EtPopupDate.getText().toString();
                    String vehicle = EtPopupVehicle.getText().toString();

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("receive_date", date);
                    editor.putString("vehicle", vehicle);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the values are readable immediately after this call.
                    editor.apply();

                    Intent intent = new Intent(getActivity(), ReceiveCartonActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Each radio click clears the other button by hand and swaps the field's hint. Only the
        // typed text is saved, not which button was chosen.
        RbBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RbVehicle.setChecked(false);

                EtPopupVehicle.setHint("Bus No / Bus Name");
            }
        });

        RbVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RbBus.setChecked(false);

                EtPopupVehicle.setHint("Vehicle No");
            }
        });

        BtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupReceiveCarton.dismiss();
            }
        });

        // The popup is shown centred on the dashboard root. Focusable is set after showing, and
        // PopupWindow applies that change only on update() or the next show, hence the update
        // call.
        popupReceiveCarton.showAtLocation(parentRelativeLayout, Gravity.CENTER, 0, 0);
        popupReceiveCarton.setFocusable(focusable);
        popupReceiveCarton.update();
    }

    /**
     * Runs after onCreateView, so the bound views exist. It sets services and sharedpreferences,
     * which the popup, the network methods and the timer all depend on.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every network call in this fragment goes through this service instance.
        services = RetrofitClient.getClient("https://203.0.113.10:81/delivery_app_php/index.php/").create(Services.class);
        sharedpreferences = getActivity().getSharedPreferences("st_cargo_delivery", Context.MODE_PRIVATE);

        // Without stored login data the header shows the fallback texts, and PointId and UserId
        // stay empty strings.
        String username = sharedpreferences.getString("user_name", "User");
        String point_name = sharedpreferences.getString("point_name", "Location");
        PointId = sharedpreferences.getString("point_id", "");
        UserId = sharedpreferences.getString("user_id", "");

        TvUserName.setText(username);
        TvBranch.setText(point_name);

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        Date date = new Date();
        String CurrentDate = sdf.format(date);

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
        Date date1 = new Date();
        String CurrentTime = sdf1.format(date1);

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date2 = new Date();
        // this. targets the field. The local CurrentDate declared above is the header's display
        // string.
        this.CurrentDate = sdf2.format(date2);

        TvDate.setText(CurrentDate);
        TvTime.setText(CurrentTime);

        linearSyncData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toast("Cartons Uploading Please wait...");
                context = getActivity().getApplicationContext();
                // Stopping before starting means each tap begins a new run of the upload service
                // instead of only sending another start request to a running instance.
                context.stopService(new Intent(getActivity(), CartonUploadService.class));
                context.startService(new Intent(getActivity(), CartonUploadService.class));

            }
        });

        // Both lookup refreshes are asynchronous. Their callbacks replace the local tables only on
        // a 200 code with a non-empty list.
        loadPackingConditionSpinner();
        deliveryStatus();

        context = getActivity().getApplicationContext();

        // Only fetch cartons when nothing is waiting to be uploaded
        int received_count = sqliteHelper.getCartonsTotalCount("RECEIVED_NOT_UPLOADED", "");
        int delivery_count = sqliteHelper.getDeliveryEntryCount("SYNC");
        int drs_count = sqliteHelper.getCartonsTotalCount("DRS", "");
        // All three counts must be zero; for example, a single pending DRS row skips the download.
        if (received_count == 0 && delivery_count == 0 && drs_count == 0) {
            context.stopService(new Intent(getActivity(), CartonGetService.class));
            context.startService(new Intent(getActivity(), CartonGetService.class));
        }

        // These fill the two remote-count tiles. The timer repeats them with the same arguments in
        // updateCounts.
        getCartons("2255", PointId, "DAR", "1");
        getReceivedCartons("2255", PointId, "DAR", "0");

        // Housekeeping runs on every activity creation: old delivery, received and DRS rows are
        // removed by each helper's own time rule, then uploaded image files are removed.
        sqliteHelper.delete_delivery_entry_by_time();
        sqliteHelper.delete_received_cartons_entry_by_time();
        sqliteDrsCarton.delete_from_24_hours();
        deleteUploadImages();

    }

    /**
     * For each row from getUploadedImages, deletes the table row first and then the file, skipping
     * any file that no longer exists. A null or empty list does nothing.
     */
    private void deleteUploadImages() {

        List<UploadImagesTableResponse> image = sqliteHelper.getUploadedImages();
        if (image != null && image.size() > 0) {

            for (int i = 0; i < image.size(); i++) {

                sqliteHelper.delete_image_by_id(image.get(i).getId());
                Log.e("delete path ", image.get(i).getPath());
                File file = new File(image.get(i).getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Asks carton_list with an empty third argument and shows the size of the returned list in the
     * unreceived tile. A null list shows 0, and a non-200 code leaves the tile as it was.
     */
    private void getCartons(String client_id, String point_id, String trip_type, String status) {

        services.carton_list(client_id, point_id, "", trip_type, status).enqueue(new Callback<CartonListResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<CartonListResponse> call, Response<CartonListResponse> response) {
                if (response.isSuccessful()) {
                    // If the body is missing, getCode throws; the catch absorbs it and the tile
                    // keeps its previous value.
                    try {
                        String code = response.body().getCode();
                        if (code.equals("200")) {

                            List<CartonListResponseData> data = response.body().getData();
                            int count = 0;
                            if (data != null && data.size() > 0) {

                                count = data.size();
                                TvUnreceivedCount.setText("" + count);
                            }
                            TvUnreceivedCount.setText("" + count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are dropped silently. While the fragment is resumed, the next timer
            // tick sends the request again.
            @Override
            public void onFailure(Call<CartonListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Same request shape as getCartons but with a different status argument, and the count goes to
     * the received tile.
     */
    private void getReceivedCartons(String client_id, String point_id, String trip_type, String status) {

        services.carton_list(client_id, point_id, "", trip_type, status).enqueue(new Callback<CartonListResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<CartonListResponse> call, Response<CartonListResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        String code = response.body().getCode();
                        if (code.equals("200")) {

                            List<CartonListResponseData> data = response.body().getData();
                            int count = 0;
                            if (data != null && data.size() > 0) {

                                count = data.size();
                                TvReceivedCount.setText("" + count);
                            }
                            TvReceivedCount.setText("" + count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CartonListResponse> call, Throwable t) {

            }
        });
    }

    private void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the packing-condition table with the server list. The delete runs only after a
     * non-empty list has arrived, so a failure or an empty reply keeps the old rows.
     */
    private void loadPackingConditionSpinner() {

        services.pack_condition_list().enqueue(new Callback<PackingConditionResponse>() {
            @Override
            public void onResponse(Call<PackingConditionResponse> call, Response<PackingConditionResponse> response) {
                if (response.isSuccessful()) {
                    String code = response.body().getCode();
                    if (code.equals("200")) {

                        List<PackingConditionResponseData> data = response.body().getData();
                        if (data != null && data.size() > 0) {

                            sqliteHelper.deletePackConditions();

                            for (int i = 0; i < data.size(); i++) {
                                sqliteHelper.insert_packing_condition(data.get(i).getPackCondition());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PackingConditionResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Refreshes the local delivery-status table with id and name pairs. Like the packing-condition
     * refresh, it clears the table only when a non-empty list arrives.
     */
    public void deliveryStatus() {

        services.delivery_status().enqueue(new Callback<DeliveryStatusResponses>() {
            @Override
            public void onResponse(Call<DeliveryStatusResponses> call, Response<DeliveryStatusResponses> response) {
                if (response.isSuccessful()) {
                    String code = response.body().getCode();
                    if (code.equals("200")) {

                        List<DeliveryStatusResponseData> data = response.body().getData();
                        if (data != null && data.size() > 0) {

                            sqliteHelper.deleteDeliveryStatus();
                            for (int i = 0; i < data.size(); i++) {
                                sqliteHelper.insert_delivery_status(data.get(i).getCtnStstusId(),
                                        data.get(i).getStstusName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeliveryStatusResponses> call, Throwable t) {

            }
        });
    }

    /**
     * Refreshes once right away, then schedules repeats with a delay of 0. The first tick
     * therefore repeats the refresh just done and later ticks follow every INTERVAL.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateSyncCounts();
        updateCounts();
        uploadReceiver.register(getActivity());

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old timer is cancelled and replaced, because scheduling on a cancelled Timer
                // throws IllegalStateException.
                timer.cancel();
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {

                    @Override
                    public void run() {
                        // Timer tasks run on the timer's own background thread, so the database
                        // reads happen there. The update methods post the view changes to the UI
                        // thread.
                        Log.d("Carton Count Update", " Running " + new Date());
                        updateSyncCounts();
                        updateCounts();
                    }
                }, 0, INTERVAL);
            }
        });

    }

    /**
     * Stops upload broadcasts and the refresh timer. purge drops the cancelled tasks from the
     * timer's queue.
     */
    @Override
    public void onPause() {
        super.onPause();
        uploadReceiver.unregister(getActivity());
        timer.cancel();
        timer.purge();
    }


    /**
     * Reads the local DRS and delivered counts, updates the clock, and requests both remote counts
     * again. It can be called from the UI thread or from the timer thread.
     */
    private void updateCounts() {

        int DrsCount = sqliteDrsCarton.getDrsNotUploadedCount();
        int DlyCount = sqliteHelper.getDeliveredCartons();
        updateDeliveryDrsCount(DrsCount, DlyCount);
        updateDateTime();
        getCartons("2255", PointId, "DAR", "1");
        getReceivedCartons("2255", PointId, "DAR", "0");
    }

    /**
     * The values are posted to the UI thread because the timer thread is one of the callers.
     */
    private void updateDeliveryDrsCount(int drs, int dly) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TvTakenForDelivery.setText("" + dly);
                TvDrsCount.setText("" + drs);
            }
        });
    }

    /**
     * Sums four pending-upload sources. For example, 2 received, 1 delivery, 0 DRS and 3 images
     * show 6 in the sync tile and 3 in the image tile. The > 0 guards keep a negative count from
     * lowering the total.
     */
    private void updateSyncCounts() {

        int received_count = sqliteReceiveCarton.getReceivedNotUploadedCount();
        int dly_count = sqliteHelper.getDeliveryEntryCount("SYNC");
        int drs_count = sqliteDrsCarton.getDrsNotUploadedCount();
        upload_image_list = sqliteHelper.getUploadImages("0");
        int image_count = 0;

        if (upload_image_list != null && upload_image_list.size() > 0) {
            image_count = upload_image_list.size();
        }

        int sync_count = 0;
        if (dly_count > 0 || drs_count > 0 || received_count > 0 || image_count > 0) {

            if (received_count > 0) {
                sync_count = sync_count + received_count;
            }
            if (dly_count > 0) {
                sync_count = sync_count + dly_count;
            }
            if (drs_count > 0) {
                sync_count = sync_count + drs_count;
            }
            if (image_count > 0) {
                sync_count = sync_count + image_count;
            }
        }

        updateUi(image_count, sync_count);

        updateSyncUi(sync_count);

        updateDateTime();

    }

    /**
     * Formats a fresh date and a 12-hour time on each call, so the header clock advances with
     * every timer tick.
     */
    private void updateDateTime() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                Date date = new Date();
                String CurrentDate = sdf.format(date);

                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
                Date date1 = new Date();
                String CurrentTime = sdf1.format(date1);

                TvDate.setText(CurrentDate);
                TvTime.setText(CurrentTime);
            }
        });
    }

    /**
     * Only the image count is shown here. The total reaches the sync tile through updateSyncUi.
     */
    private void updateUi(int image, int total) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TvImageUploadCount.setText("" + image);

            }
        });
    }

    private void updateSyncUi(int count) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TvSyncCount.setText(count + "");

            }
        });
    }

    /**
     * Cancelling or purging a Timer that is already cancelled has no effect, so repeating the
     * onPause calls here does no harm.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer.purge();
    }
}
