/*
 * Pushes locally recorded received cartons, DRS cartons, delivery entries and images to the server
 * on an hourly timer. Each run of getUnUploadedCartons counts pending rows in the local stores and
 * asks createManifest for a manifest number for every kind that has pending rows. That callback
 * stores the number in DrsManifestNo and starts the matching upload path, whose per-row callbacks
 * mark local rows uploaded or delete them. Images move through a separate chain in which each
 * successful upload starts the next. When the final request of a received or DRS batch returns
 * 200, getUnUploadedCartons runs again at once instead of waiting for the next hourly tick.
 */
package com.vellerex.everestxpressdelivery.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.request.CreateManifestRequest;
import com.vellerex.everestxpressdelivery.request.UploadCartonsRequest;
import com.vellerex.everestxpressdelivery.response.CommonResponse;
import com.vellerex.everestxpressdelivery.response.DeliveryEntryResponse;
import com.vellerex.everestxpressdelivery.response.UploadImagesTableResponse;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.everestxpressdelivery.sqlite.SqliteDrsCarton;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.everestxpressdelivery.sqlite.SqliteReceiveCarton;
import com.vellerex.everestxpressdelivery.sqlite_schema.DrsCartonList;
import com.vellerex.everestxpressdelivery.sqlite_schema.ReceivedCartonList;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartonUploadService extends Service {

    Timer timer = new Timer();
    private ServiceCallbacks serviceCallbacks;

    private static final String TAG = "DemoService";
    /**
     * 60 × 60 × 1000 = 3,600,000 ms, so the timer starts a sync cycle every hour.
     */
    private final int INTERVAL = 60 * 60 * 1000;
    private SqliteHelper sqliteHelper;
    SqliteReceiveCarton sqliteReceiveCarton;
    private SqliteDrsCarton sqliteDrsCarton;
    private SharedPreferences sharedpreferences;
    private Services services;

    private String PointId;
    private String UserId;
    private String CurrentDate = "";
    /**
     * Holds the number from the latest successful createManifest callback. uploadDeliveryData
     * reads this field instead of taking the number as an argument.
     */
    private String DrsManifestNo = "";

    /**
     * Pending images fetched by uploadImage; each call uses only the first entry.
     */
    List<UploadImagesTableResponse> upload_image_list;


    @Override
    public void onCreate() {


        sqliteHelper  = new SqliteHelper(this, "", null, Constants.SQLITE_DATABASE_VERSION);
        sqliteReceiveCarton = new SqliteReceiveCarton(this, "", null, Constants.SQLITE_DATABASE_VERSION);
        sqliteDrsCarton = new SqliteDrsCarton(this, "", null, Constants.SQLITE_DATABASE_VERSION);

        sharedpreferences = getSharedPreferences("st_cargo_delivery", android.content.Context.MODE_PRIVATE);
        services = RetrofitClient.getClient("https://203.0.113.10:81/sar_delivery_app_php/index.php/").create(Services.class);

        // Both ids are read only once, default to an empty string, and go into every manifest and
        // upload request.
        PointId = sharedpreferences.getString("point_id","");
        UserId = sharedpreferences.getString("user_id", "");

        super.onCreate();

    }

    /**
     * Keeps the given listener in serviceCallbacks, replacing any earlier one.
     */
    public void setCallbacks(ServiceCallbacks callbacks){
        serviceCallbacks = callbacks;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request adds one more repeating task to the shared timer. The first cycle
        // runs immediately on the timer's thread.
        timer.scheduleAtFixedRate(new TimerTask() {
                                      @Override
                                      public void run() {
                                          Log.e("Carton Upload Service ", " Started");
                                          getUnUploadedCartons();
                                      }
                                  },
                //Set how long before to start calling the TimerTask (in milliseconds)
                0,
                //Set the amount of time between each execution (in milliseconds)
                INTERVAL);
        return START_NOT_STICKY;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    /**
     * Starts one sync cycle. It only checks counts and sends requests; the rows are uploaded and
     * marked later, inside the network callbacks.
     */
    private void getUnUploadedCartons(){

        // All three counts are taken before any request is sent. Delivery entries are counted with
        // the "SYNC" argument.
        int delCount = sqliteHelper.getDeliveryEntryCount("SYNC");
        int drsCount = sqliteDrsCarton.getDrsNotUploadedCount();
        int inCount = sqliteReceiveCarton.getReceivedNotUploadedCount();

        // The vehicle defaults to "van" when no preference is stored. The timestamp uses the
        // "yyyy-MM-dd HH:mm:ss" pattern in the device's default time zone.
        String vehicle = sharedpreferences.getString("vehicle","van");
        String receive_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        Log.e(" receive_date ", receive_date + " drsCount " + drsCount + " inCount " + inCount );


        // Each kind with pending rows gets its own manifest request. Up to three can be in flight
        // at once, and their replies may arrive in any order.
        if (inCount > 0){

            Log.e("Start inCount " ,"True");
            createManifest(receive_date, vehicle ,"DAR", "RECEIVED");

        }

        if (drsCount > 0){
            Log.e("Start drsCount " ,"True");
            createManifest(receive_date, vehicle ,"DRS", "DRS");

        }

        // Delivery manifests get a fresh timestamp and an empty vehicle instead of the values used
        // above.
        if (delCount > 0){

            receive_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            vehicle = "";

            createManifest(receive_date, vehicle,"DLY", "DLY");

        }

        // The image upload starts whatever happens to the manifest requests.
        uploadImage();

    }



    /**
     * Reads images with status "0" and uploads only the first one. On success, startUploadImage
     * marks that image "1" and calls back here, so images go up one at a time. The chain stops
     * when none are left or when a request does not return 200.
     */
    private void uploadImage(){

        upload_image_list = sqliteHelper.getUploadImages("0");

        if (upload_image_list != null && upload_image_list.size() > 0){
            Log.d("Images Uploading ", "Running " + new Date());
            startUploadImage(upload_image_list.get(0).getId(),
                    upload_image_list.get(0).getPath());
        }



    }


    /**
     * Works out the invoice number and upload type from the file name. For "AB100C2-pod.jpg", the
     * split on "-" gives "AB100C2" and "pod.jpg". "pod.jpg" is a known type, so type becomes
     * "pod.jpg", the name loses its "C2" suffix to become "AB100", and typeName becomes "pod".
     */
    private void startUploadImage(final String id, String image_path){

        Log.e("id ", id + " path " + image_path);


        String name = "";
        String type = "";
        String typeName = "";

        File sourceFile = new File(image_path);


        String image_name = sourceFile.getName();
        String[] words = image_name.split("-", 0);

        int word_len = words.length;

        if (words.length > 0){

            name = words[0];

            // When the second part is not a known type, the third part is taken as the type
            // without a check, so "AB100-7-kyc_back.jpg" gives "kyc_back.jpg". With only two parts
            // and an unknown second part, type stays empty and an empty type name is sent.
            if (word_len > 1 && getType(words[1])){

                type = words[1];

            }else{
                if (word_len > 2){
                    type = words[2];
                }
            }

        }

        // Removes a trailing carton suffix from C1 to C25. The cut is at the last "C", so the
        // whole suffix goes: "AB100C12" becomes "AB100".
        if (name.endsWith("C1") || name.endsWith("C2") || name.endsWith("C3")
                || name.endsWith("C4") || name.endsWith("C5") || name.endsWith("C6")
                || name.endsWith("C7") || name.endsWith("C8") || name.endsWith("C9")
                || name.endsWith("C10") || name.endsWith("C11") || name.endsWith("C12")
                || name.endsWith("C13") || name.endsWith("C14") || name.endsWith("C14")
                || name.endsWith("C15") || name.endsWith("C16") || name.endsWith("C17")
                || name.endsWith("C18") || name.endsWith("C19") || name.endsWith("C20")
                || name.endsWith("C21") || name.endsWith("C22") || name.endsWith("C23")
                || name.endsWith("C24") || name.endsWith("C25")
        ){

            name = name.substring(0,name.lastIndexOf("C"));

        }

        // Only a .jpg or .png type is sent, without its extension
        if (type.endsWith(".jpg")){
            // Drops the four-character extension, so "pod.jpg" (7 characters) keeps its first 3
            // and becomes "pod".
            typeName = type.substring(0,type.length()-4);
        }else if (type.endsWith(".png")){
            typeName = type.substring(0,type.length()-4);
        }

        name = name.replace("- ", "");

        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        sourceFile);

        // The file travels in the multipart part named "image" under its own file name, and the
        // invoice number and type follow as plain-text parts.
        MultipartBody.Part fileToUpload =
                MultipartBody.Part.createFormData("image", sourceFile.getName(), requestFile);

        RequestBody invoiceNo =
                RequestBody.create(
                        MediaType.parse("text/plain"), name);


        RequestBody invoiceUploadType =
                RequestBody.create(
                        MediaType.parse("text/plain"), typeName);


        Call<CommonResponse> call =
                services.uploadImage(fileToUpload, invoiceNo, invoiceUploadType);

        // Only an HTTP success with code "200" marks the image and moves to the next one. Any
        // other answer, or a transport failure, leaves its status unchanged here, so a later cycle
        // tries it again.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()){
                    try {
                        if (response.body().getCode().equals("200")){

                            sqliteHelper.update_image_upload_status(id, "1");
                            uploadImage();

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Log.e("onFailure " , t.toString());
            }
        });



    }


    /**
     * Returns true only for an exact, case-sensitive match with one of five names: pod, kyc_front,
     * kyc_back, parcel_image or signature, each ending in .jpg.
     */
    private Boolean getType(String str){

        Boolean status = false;

        if (str.equals("pod.jpg")){

            status = true;

        }else if (str.equals("kyc_front.jpg")){

            status = true;

        }else if (str.equals("kyc_back.jpg")){

            status = true;

        }else if (str.equals("parcel_image.jpg")){

            status = true;

        }
        else if (str.equals("signature.jpg")){

            status = true;

        }


        return status;
    }


    //Create Manifest
    private void createManifest(String str_date,String vehicle , final String type, final String carton_status ){

        // The request carries the fixed "2255" value, the stored point and user ids, the
        // timestamp, the manifest type and the vehicle.
        Call<CommonResponse> call =
                services.create_manifest(
                        new CreateManifestRequest(
                                "2255",
                                PointId,
                                str_date,
                                type,
                                vehicle,
                                UserId
                        ));

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()){
                    try {
                        if (response.body().getCode().equals("200")){
                            Log.e("Manifest Create " , "Success" );

                            // A 200 answer without a manifest number is treated as a failure,
                            // because every upload path needs that number.
                            if (response.body().getData() != null && !response.body().getData().isEmpty() ){

                                DrsManifestNo = response.body().getData();

                                Log.e("Manifest Number " ,  DrsManifestNo );


                                // carton_status picks the upload path. "RECEIVED" uploads received
                                // cartons with the manifest type passed in, "DRS" uploads DRS
                                // cartons with type "DRS", and "DLY" uploads delivery entries.
                                if (carton_status == "RECEIVED"){

                                    startUploadCartons(DrsManifestNo, type, carton_status);

                                }else if (carton_status == "DRS"){

                                    startUploadDrsCartons(DrsManifestNo, "DRS", carton_status);

                                }else if (carton_status == "DLY"){

                                    Log.e("upload Delivery ","True");

                                        startUploadDelivery();


                                }

                            }else{
                                // The four failure branches show the same toast but log "Failed 1"
                                // to "Failed 4". These labels separate an empty manifest number, a
                                // non-200 code, an exception such as a null body, and an HTTP
                                // error status.
                                Log.e("Manifest Create " , "Failed 1" );
                                toast("Sync Error ! try again" );
                            }

                        }else{
                            Log.e("Manifest Create " , "Failed 2" );
                            toast("Sync Error ! try again" );
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e("Manifest Create " , "Failed 3" );
                        toast("Sync Error ! try again" );
                    }
                }else{
                    Log.e("Manifest Create " , "Failed 4" );
                    toast("Sync Error ! try again." );
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Log.e("Manifest Create " , t.toString() );
                toast("Sync Error ! try again." );
            }
        });



    }

    /// start upload delivery
    private void startUploadDelivery(){
        Log.e("Start Upload " , " Delivery" );
        // Rows are read with the "NOT_UPLOADED" argument. A null list shows a toast, while an
        // empty list sends nothing.
        List<DeliveryEntryResponse> list = sqliteHelper.getDeliveryList("NOT_UPLOADED");


        if (list != null) {

            Log.e("Delivery list " , "not null" );


            // Sends one request per row without waiting for earlier replies. The row's status is
            // passed both as status and as type.
            for (int i = 0; i < list.size(); i++) {

                String mobile_no = list.get(i).getReceiver_mobile();
                String receive_date_time = list.get(i).getScan_time();
                String weight = list.get(i).getReceived_weight();
                String invoice_no = list.get(i).getReceiver_invoice_no();
                String carton_no = list.get(i).getCarton_no();
                String name = list.get(i).getReceiver_name();

                String status = list.get(i).getStatus();
                String type = list.get(i).getStatus();

                String b_code = list.get(i).getReceiver_barcode_no();

                uploadDeliveryData(
                        invoice_no,
                        b_code,
                        weight,
                        name,
                        mobile_no,
                        status,
                        receive_date_time,
                        type,
                        carton_no,
                        i
                );


                Log.e("list uploaded service " , list.get(i).getStatus() + " asd " + list.get(i).getReceiver_invoice_no());
            }

        } else {
            toast("No Cartons to Upload");
        }
    }



    ///upload Delivery Data
    private void uploadDeliveryData(final String invoice, final String barcode, final String weight, final String name,
                                    final String mobile, final String status, final String datetime, final String type, final String carton_no, final int i){

        Log.e("upload Delivery ","Data true");

        // The delivery request carries the current DrsManifestNo, the row's barcode, time, status
        // and weight, the user id, the receiver name and mobile, an empty remarks field, and the
        // carton and invoice numbers.
        Call<CommonResponse> call =
                services.upload_cartons(new UploadCartonsRequest(
                        DrsManifestNo,
                        barcode,
                        datetime,
                        status,
                        weight,
                        UserId,
                        name,
                        "",
                        mobile,
                        carton_no,
                        invoice
                ));

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()){

                    Log.e("Delivery upload " , " isSuccessfully" );
                    try {
                        if (response.body().getCode().equals("200")){

                            Log.e("Delivery upload " , "Success" );

                            // Rows are matched by barcode when one exists, and otherwise by
                            // invoice number plus carton number. After the two status updates, the
                            // matching rows are deleted through all three helpers, so a delivered
                            // carton leaves the received and DRS lists too.
                            if (barcode != null && !barcode.isEmpty()){

                                sqliteHelper.updateDeliveryCartonStatusByBarcode(barcode);
                                sqliteHelper.updateDeliveryEntryStatusByBarcode(barcode);
                                sqliteHelper.delete_by_barcode(barcode);
                                sqliteReceiveCarton.delete_by_barcode_carton(barcode);
                                sqliteDrsCarton.delete_by_barcode(barcode);

                            }else {
                                sqliteHelper.updateDeliveryCartonStatusByInvoice(invoice,carton_no);
                                sqliteHelper.updateDeliveryEntryStatusByInvoice(invoice,carton_no);
                                sqliteHelper.delete_by_invoice(invoice,carton_no);
                                sqliteReceiveCarton.delete_by_invoice_carton(invoice,carton_no);
                                sqliteDrsCarton.delete_by_invoice(invoice,carton_no);
                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            // Only a transport failure shows a toast; a non-200 answer is silent and changes
            // nothing locally. Unlike the carton uploads, a delivery success does not start a new
            // cycle.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

                 toast("Connection Error !");
            }
        });
    }



    //Get Cartons not uploaded
    private void startUploadCartons(final String manifest_no, final String type, final String carton_status){

        // A null or empty list sends nothing, so this path then triggers no recheck.
        List<ReceivedCartonList> carton_list = sqliteReceiveCarton.get_received_not_uploaded_cartons();

        if (carton_list != null) {
            Log.e("Carton List " , "Not Null" );
            if (carton_list.size() > 0) {

                Log.e("Carton List " , "Size > 0" );

                for (int i = 0; i < carton_list.size(); i++){

                    String barcode_no = carton_list.get(i).getBARCODENO();
                    String scan_time = carton_list.get(i).getSCANTIME();
                    String weight = carton_list.get(i).getWEIGHT();
                    String user_id = UserId;
                    String carton_no = carton_list.get(i).getCARTONNO();
                    String invoice_no = carton_list.get(i).getINVOICENO();

                    // position is the 1-based loop index and total is the list size;
                    // uploadDrsCartonData uses them to spot the last request sent. The three empty
                    // strings fill the receiver name, remarks and receiver mobile fields.
                    uploadDrsCartonData(manifest_no,
                            barcode_no,
                            scan_time,
                            type,
                            weight,
                            user_id,
                            "",
                            "",
                            "",
                            carton_no,
                            invoice_no,
                            i + 1,
                            carton_list.size(),
                            carton_status
                    );

                }

            }
        }

    }


    //Get DRS Cartons not uploaded
    private void startUploadDrsCartons(final String manifest_no, final String type, final String carton_status){

        List<DrsCartonList> carton_list = sqliteDrsCarton.get_drs_not_uploaded_cartons();

        if (carton_list != null) {
            Log.e("Carton List " , "Not Null" );
            if (carton_list.size() > 0) {

                Log.e("Carton List " , "Size > 0" );

                for (int i = 0; i < carton_list.size(); i++){

                    String barcode_no = carton_list.get(i).getBARCODENO();
                    String scan_time = carton_list.get(i).getSCANTIME();
                    // DRS cartons are always sent with weight "0.0" rather than a stored weight.
                    String weight = "0.0";
                    String user_id = UserId;
                    String carton_no = carton_list.get(i).getCARTONNO();
                    String invoice_no = carton_list.get(i).getINVOICENO();

                    uploadDrsCartonData(manifest_no,
                            barcode_no,
                            scan_time,
                            type,
                            weight,
                            user_id,
                            "",
                            "",
                            "",
                            carton_no,
                            invoice_no,
                            i + 1,
                            carton_list.size(),
                    carton_status
                    );

                }

            }
        }

    }



    //Upload cartons with manifest
    private void uploadDrsCartonData(final String manifest_no, final String barcode_no, final String scan_time,
                                    final String type, final String weight, final String user_id,
                                     final String receiver_name, final String remarks, final String receiver_mobile,
                                     final String carton_no, final String invoice_no,
                                     final int position , final int total, final String carton_status){

        Log.e("uploadCarton Data ","True");

        Call<CommonResponse> call =
                services.upload_cartons(new UploadCartonsRequest(

                        manifest_no,
                        barcode_no,
                        scan_time,
                        type,
                        weight,
                        user_id,
                        receiver_name, remarks, receiver_mobile, carton_no, invoice_no
                ));

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()){

                    Log.e("isSuccessfull " , "true" );

                    try {
                        if (response.body().getCode().equals("200")){

                            // Received cartons are marked in both sqliteReceiveCarton and
                            // sqliteHelper, and DRS cartons only in sqliteDrsCarton. Both branches
                            // match by barcode when present, and otherwise by invoice and carton
                            // number.
                            if (carton_status.equals("RECEIVED")){
                                if (barcode_no != null && !barcode_no.isEmpty()){
                                    Log.d("UPDATE BARCODE ", "CARTON STATUS");
                                    sqliteReceiveCarton.update_barcode_uploaded_carton_status(barcode_no);
                                    sqliteHelper.updateBarcodeReceivedCartonStatus(barcode_no);
                                }else{
                                    Log.e("UPDATE INVOICE ", "CARTON STATUS");
                                    sqliteReceiveCarton.update_invoice_uploaded_carton_status(invoice_no, carton_no);
                                    sqliteHelper.updateInvoiceReceivedCartonStatus(invoice_no, carton_no);
                                }
                            }else if (carton_status.equals("DRS")){
                                if (barcode_no != null && !barcode_no.isEmpty()){
                                    Log.d("UPDATE BARCODE ", "CARTON STATUS");
                                    sqliteDrsCarton.update_barcode_uploaded_carton_status(barcode_no);
                                }else{
                                    Log.e("UPDATE INVOICE ", "CARTON STATUS");
                                    sqliteDrsCarton.update_invoice_uploaded_carton_status(invoice_no, carton_no);
                                }
                            }

                            // After the last carton, check again for anything left to upload
                            if (position == total){
                                // position follows the order in which requests were sent, not the
                                // order in which replies arrive. This fires when the final request
                                // returns 200, even if earlier ones are still pending or have
                                // failed. Rows not yet marked are counted again, so the new cycle
                                // creates a fresh manifest and sends them again.
                                Log.e("Next loop ", "Executed");
                                getUnUploadedCartons();
                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            // A transport failure leaves the row unmarked, so the next cycle counts it again.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }



    private void toast(String str){

        // Every sync error message above is shown through this short toast, with the service as
        // its context.
        Toast.makeText(CartonUploadService.this, str, Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onDestroy() {
        // Cancelling discards every task on the timer, including those added by repeated start
        // requests. Requests already enqueued can still complete and update the local stores.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
