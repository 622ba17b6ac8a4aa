/*
 * A started service that regularly pulls a carton list from the server and copies each carton into
 * the local SQLite store. onCreate prepares the database helper, the shared preferences and the
 * Retrofit interface, and reads the point and user ids once. onStartCommand puts getCartons on a
 * timer. The callback that getCartons registers hands every returned carton to insert_cartons,
 * which passes it on to SqliteHelper.Insert_Received. onDestroy cancels the timer so no further
 * runs start.
 */
package com.vellerex.everestxpressdelivery.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.response.CartonListResponse;
import com.vellerex.everestxpressdelivery.response.CartonListResponseData;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartonGetService extends Service {

    Timer timer = new Timer();
    private static final String TAG = "DemoService";
    /**
     * Period of the timer task: 60 × 60 × 1000 = 3,600,000 ms, so one fetch per hour after the
     * first run.
     */
    private final int INTERVAL = 60 * 60 * 1000;
    private SqliteHelper sqliteHelper;
    private SharedPreferences sharedpreferences;
    private Services services;

    private String PointId ;
    private String UserId;
    private String CurrentDate = "";
    private String DrsManifestNo = "";

    @Override
    public void onCreate() {


        sqliteHelper  = new SqliteHelper(this, "", null, Constants.SQLITE_DATABASE_VERSION);
        sharedpreferences = getSharedPreferences("st_cargo_delivery", android.content.Context.MODE_PRIVATE);
        services = RetrofitClient.getClient("https://203.0.113.10:81/sar_delivery_app_php/index.php/").create(Services.class);

        // Both ids are read only here and default to an empty string when missing, so a later
        // change to these preferences is not seen until the service is created again.
        PointId = sharedpreferences.getString("point_id","");
        UserId = sharedpreferences.getString("user_id", "");

        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request adds another repeating task to the same timer. With zero initial
        // delay, the first fetch runs at once on the timer's background thread.
        timer.scheduleAtFixedRate(new TimerTask() {
                                      @Override
                                      public void run() {
                                          Log.e("Carton Get Service ", " Started");

                                          getCartons("2255", PointId,"DAR", "1" );
                                      }
                                  },
                //Set how long before to start calling the TimerTask (in milliseconds)
                0,
                //Set the amount of time between each execution (in milliseconds)
                INTERVAL);
        // START_NOT_STICKY lets the system leave the service stopped after killing its process,
        // instead of recreating it with a null intent.
        return START_NOT_STICKY;
    }


    /**
     * Binding is not supported, so the service runs only through start requests.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    /**
     * Sends the company, point, type and flag values as one asynchronous call, with an empty
     * string as the third argument. The timer thread does not wait for the answer.
     */
    private void getCartons(String com_id, String point_id, String type, String flag){

        Call<CartonListResponse> call =
                services.carton_list(com_id, point_id, "", type, flag);

        call.enqueue(new Callback<CartonListResponse>() {
            @Override
            public void onResponse(Call<CartonListResponse> call, Response<CartonListResponse> response) {

                if (response.isSuccessful()){
                    try {
                        // A null body or code throws here and is caught below, so such a response
                        // is dropped without inserting anything.
                        if (response.body().getCode().equals("200")) {
                            List<CartonListResponseData> carton_list = response.body().getData();

                            if (carton_list != null && carton_list.size() > 0)
                            {
                                for (int i = 0 ; i < carton_list.size() ; i++ ){
                                    // Each carton has its own try, so one bad row is skipped while
                                    // the remaining cartons are still inserted. An example is a
                                    // weight string that Double.valueOf cannot parse.
                                    try {

                                        // The first argument is an empty string, and so are the
                                        // four charge fields after the storage location.
                                        insert_cartons("" ,
                                                carton_list.get(i).getCartonBarcodeNo(),
                                                carton_list.get(i).getInvoiceNo(),
                                                carton_list.get(i).getCartonId(),
                                                carton_list.get(i).getCartonNo(),
                                                Double.valueOf(carton_list.get(i).getCartonWeight()),
                                                carton_list.get(i).getScanTime(),
                                                carton_list.get(i).getWhStorageLocation(),
                                                "", "", "", "",
                                                carton_list.get(i).getSenderName(),
                                                carton_list.get(i).getSenderMobile(),
                                                carton_list.get(i).getSenderAddress(),
                                                carton_list.get(i).getReceiverName(),
                                                carton_list.get(i).getReceiverMobile(),
                                                carton_list.get(i).getReceiverAddress(),
                                                carton_list.get(i).getCurrentStatus());


                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network errors are ignored here, and the next timer run asks again.
            @Override
            public void onFailure(Call<CartonListResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Forwards all 19 values, in the same order, to SqliteHelper.Insert_Received. Arguments are
     * matched by position, so this order must stay in step with that method.
     */
    private void insert_cartons(String CartonId, String BarcodeNo, String InvoiceNo, String InvoiceId, String CartonNo, Double Weight,
                                String ScanTime,String StorageLocation,
                                String Cod, String SrCharges, String OTHCharges ,String OTDCharges,
                                String sender, String sender_mobile, String sender_address,
                                String receiver, String receiver_mobileno, String receiver_address,
                                String current_status
    ){

        sqliteHelper.Insert_Received( CartonId,  BarcodeNo,  InvoiceNo,  InvoiceId,  CartonNo,  Weight,
                ScanTime, StorageLocation, Cod,  SrCharges,  OTHCharges ,  OTDCharges , sender,
                sender_mobile, sender_address,
                receiver,  receiver_mobileno,  receiver_address, current_status);

    }



    private void toast(String str){

        Toast.makeText(CartonGetService.this, str, Toast.LENGTH_SHORT).show();

    }


    /**
     * Cancelling discards every task on the timer, including tasks added by repeated start
     * requests. A request already enqueued can still complete afterwards.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
