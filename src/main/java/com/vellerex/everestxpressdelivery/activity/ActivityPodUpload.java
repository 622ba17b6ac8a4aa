/*
 * Collects barcode numbers in a list and uploads each one to the server through the
 * insert_pod_entry call. The Add button takes the text of the shared edit field, rejects blanks
 * and exact duplicates, appends it to the list and rebuilds the list view. The Upload button walks
 * that list and queues one asynchronous insert call per barcode, tagging each with its 1-based
 * position so the result toast can read like "2 of 3 Success". User and point ids come from the
 * same preferences file that the login verification screen writes.
 */
package com.vellerex.everestxpressdelivery.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.adapter.AdapterPodUploadScan;
import com.vellerex.everestxpressdelivery.request.UploadPodRequest;
import com.vellerex.everestxpressdelivery.response.CommonResponse;
import com.vellerex.everestxpressdelivery.response.PodUploadScanResponse;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.everestxpressdelivery.scanners.PodUploadEntryScan;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPodUpload extends AppCompatActivity {

    private Services services;
    private ImageView IvBack,IvScan;
    private RecyclerView recyclerPodUpolad;
    /**
     * Barcodes collected on this screen, in the order they were added; both the upload loop and
     * the duplicate check read it.
     */
    private List<PodUploadScanResponse> scanList = new ArrayList<>();
    private Button BtAdd,BtUpload;
    /**
     * Public and static, so code outside this activity can read or set the barcode text without a
     * reference to it; it points at the view of the most recently created instance.
     */
    public static EditText EtBarcodeNo;

    private SharedPreferences sharedpreferences;

    /**
     * Read once in onCreate and sent with every upload request; both fall back to empty strings
     * when the login screen has not stored them.
     */
    private String user_id="",point_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pod_upload);
        // Same preferences file the login verification screen writes user_id and point_id into.
        sharedpreferences = getSharedPreferences("st_cargo_delivery", Context.MODE_PRIVATE);

        user_id = sharedpreferences.getString("user_id","");
        point_id = sharedpreferences.getString("point_id","");

        // Every call in this activity goes through this one service instance built from a fixed
        // base address.
        services = RetrofitClient.getClient("https://203.0.113.10:81/acme_delivery_app_php/index.php/").create(Services.class);

        recyclerPodUpolad = findViewById(R.id.pod_upolad_recycler);
        recyclerPodUpolad.setLayoutManager(new LinearLayoutManager(ActivityPodUpload.this));

        EtBarcodeNo = findViewById(R.id.et_barcode_no);

        BtAdd = findViewById(R.id.bt_add);
        BtUpload = findViewById(R.id.bt_upload);
        IvScan = findViewById(R.id.iv_barcode_scan);
        IvBack = findViewById(R.id.iv_back);

        IvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        IvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with a plain startActivity, so no result comes back to this activity
                // through onActivityResult.
                startActivity(new Intent(ActivityPodUpload.this, PodUploadEntryScan.class));
            }
        });

        BtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is rejected before the duplicate check, so an empty string never
                // enters the list.
                if (EtBarcodeNo.getText().length()>0){
                    String barcodeNo = EtBarcodeNo.getText().toString();
                    
                    if (ExistsCheck(barcodeNo)){
                        toast("Barcode already Exists");
                    }else {


                        // Only the barcode is filled; the other two constructor arguments are left
                        // empty.
                        scanList.add(new PodUploadScanResponse(barcodeNo,"",""));
                        EtBarcodeNo.setText("");
                        // A new adapter is built over the same list after every add, so the view
                        // shows the full list including the new row.
                        AdapterPodUploadScan adapterPodUploadScan = new AdapterPodUploadScan(scanList, R.layout.adapter_pod_upload_scan, ActivityPodUpload.this);
                        recyclerPodUpolad.setAdapter(adapterPodUploadScan);


                    }
                }else {
                    toast("Enter the Barcode No");
                }

            }
        });

        BtUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both branches give the same message, so an empty list and a missing list are
                // treated alike.
                if (scanList!=null){

                    if (scanList.size()>0){
                        uploadBarcodes();
                    }else {
                        toast("No Data to Upload");
                    }
                }else {
                    toast("No Data to Upload");
                }

            }
        });


    }

    /**
     * Sends one request per barcode in list order without waiting for the previous reply; for a
     * list of three, calls go out with positions 1, 2 and 3, but their replies, and so their
     * toasts, may arrive in any order.
     */
    private void uploadBarcodes() {

        for (int i=0;i<scanList.size();i++){
            String barcodeNo = scanList.get(i).getBarcodeNo();

            int position = i+1;

            insert_data(barcodeNo, position);
        }

    }

    /**
     * Posts one barcode with the stored user and point ids; success needs both an HTTP success
     * status and a body code of exactly "200", and any exception while reading the body, such as a
     * null body, is caught and reported as "Insert Failed".
     */
    private void insert_data(String barcodeNo, int position)  {


        services.insert_pod_entry(new UploadPodRequest(barcodeNo,"","",user_id,point_id)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()){
                    try{
                        if (response.body().getCode().equals("200")){




                            // The total is read when the reply arrives, so with three queued
                            // barcodes the second reply shows "2 of 3 Success".
                            toast(position+" of "+scanList.size()+" Success");
                            EtBarcodeNo.setText("");
                            if (position==scanList.size()){

                            }
                        }else {
                            toast("Insert Failed");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        toast("Insert Failed");
                    }
                }else {
                    toast("Insert Failed");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Network errors and unreadable replies land here instead of in onResponse, so
                // they get a separate message.
                toast("Connection Error ! Check Internet.");
            }
        });

    }
    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Linear scan with case-sensitive String.equals; an empty list gives false, and for a list
     * holding "A1", "a1" is not seen as a duplicate. The loop keeps going after a match, which
     * does not change the result.
     */
    private Boolean ExistsCheck(String barcodeNo) {

        boolean exists = false;

        if (scanList!=null&&scanList.size()>0){
            for (int i=0;i<scanList.size();i++){
                if (scanList.get(i).getBarcodeNo().equals(barcodeNo)){
                    exists = true;
                }
            }

        }

        return exists;
    }

}
