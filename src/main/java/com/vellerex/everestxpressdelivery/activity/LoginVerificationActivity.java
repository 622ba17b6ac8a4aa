/*
 * Identifies the user by the phone's device id and, when the server matches it, stores the profile
 * and opens the main navigation screen. onCreate calls getPhoneImei, which asks for seven runtime
 * permissions when any is missing and reads the device id only once all of them are granted;
 * otherwise the flow resumes in onRequestPermissionsResult, which needs only READ_PHONE_STATE. The
 * id goes to verifyUserByImei, whose success path writes the login fields into the
 * st_cargo_delivery preferences that the splash and upload screens read. A rejection replaces the
 * status text with a not-authorized message and hides the progress bar.
 */
package com.vellerex.everestxpressdelivery.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.LoginRequest;
import com.vellerex.everestxpressdelivery.NavigationActivity;
import com.vellerex.everestxpressdelivery.response.LoginResponse;
import com.vellerex.everestxpressdelivery.response.LoginResponseData;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.sarworldlogistics.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginVerificationActivity extends AppCompatActivity {

    /**
     * Stays visible until a rejection or failure hides it; on success the screen is left instead.
     */
    private ProgressBar progressBar;
    private TextView TvVerifyText;
    private Services services;
    private SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verification);

        sharedpreferences = getSharedPreferences("st_cargo_delivery", Context.MODE_PRIVATE);

        services = RetrofitClient.getClient("https://203.0.113.10:81/acme_delivery_app_php/index.php/").create(Services.class);
        TvVerifyText = findViewById(R.id.tv_verify_text);

        progressBar = findViewById(R.id.progress_bar);

        getPhoneImei();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * The permission request is asynchronous, so on a first run the check below usually finds
     * READ_PHONE_STATE still missing and does nothing; the answer then arrives in
     * onRequestPermissionsResult. Exceptions from the request are printed and the second check
     * still runs.
     */
    private void getPhoneImei() {
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 201 is passed but never checked later; any permission result takes
                // the same path.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE}, 201);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager mTelephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // All seven permissions must be granted here, a stricter test than the
            // READ_PHONE_STATE check in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {


                // getDeviceId can return null when no device id is available, so the call below is
                // guarded.
                final String IMEI_NO = mTelephonyManager.getDeviceId();
                // Posting through the text view queues the login call on the UI thread instead of
                // running it inline.
                TvVerifyText.post(new Runnable() {
                    public void run() {
                        if (IMEI_NO != null) {

                            verifyUserByImei(IMEI_NO);


                        }
                    }
                });


            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, which Android delivers when the request is cancelled, skips the
        // lookup entirely.
        if (grantResults.length > 0) {

            // Only READ_PHONE_STATE is checked here, so the lookup goes ahead even if camera,
            // storage or location permissions were denied.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTelephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

                final String IMEI_NO = mTelephonyManager.getDeviceId();

                TvVerifyText.post(new Runnable() {
                    public void run() {
                        if (IMEI_NO != null) {

                            verifyUserByImei(IMEI_NO);
                        }
                    }
                });
            }

        }
    }

    /**
     * Sends the device id and accepts the login only when the body code is exactly "200" and the
     * returned user id is non-null and non-empty. Any exception while reading the body, for
     * example a null body or null data, is caught and only hides the progress bar.
     */
    private void verifyUserByImei(String imeiNo) {

        services.get_login(new LoginRequest(imeiNo)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()){
                    try{
                        if (response.body().getCode().equals("200")){
                            if (response.body().getData().getUserId()!=null&&!response.body().getData().getUserId().isEmpty()){
                                LoginResponseData loginResponseData = response.body().getData();

                                SharedPreferences.Editor editor=sharedpreferences.edit();

                                // login_execute set to "true" is the flag the splash screen checks
                                // to skip this screen on the next start; user_id and point_id are
                                // later sent with each upload.
                                editor.putString("login_execute","true");
                                editor.putString("user_id",loginResponseData.getUserId());
                                editor.putString("user_name",loginResponseData.getUser_name());
                                editor.putString("pass_word",loginResponseData.getUserPassword());
                                editor.putString("imei_no",loginResponseData.getRUserImeiNo());
                                editor.putString("emp_id",loginResponseData.getEmpId());
                                editor.putString("point_id",loginResponseData.getPointId());
                                editor.putString("user_type",loginResponseData.getPointCode());
                                editor.putString("department",loginResponseData.getDepartment());
                                editor.putString("point_name",loginResponseData.getRPointName());
                                editor.putString("point_code",loginResponseData.getPointCode());
                                editor.putString("point_type_id",loginResponseData.getVPointTypeId());
                                editor.putString("country",loginResponseData.getVCountryId());
                                editor.putString("first_name",loginResponseData.getFName());

                                // apply writes to disk asynchronously, but later reads of the same
                                // preferences see the new values at once.
                                editor.apply();

                                Intent intent = new Intent(LoginVerificationActivity.this, NavigationActivity.class);
                                startActivity(intent);
                                // finish removes this screen, so Back from the navigation screen
                                // does not return here.
                                finish();

                                Toast.makeText(LoginVerificationActivity.this, "Successfully Login", Toast.LENGTH_SHORT).show();

                            }

                        }else {

                            // Any code other than "200" counts as not authorized; the message
                            // replaces the status text instead of appearing as a toast.
                            TvVerifyText.setText("You Are Not Authorized \n to Access this App ! \n Kindly contact Acme Freight.");
                            progressBar.setVisibility(View.GONE);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Reached on network errors or unreadable replies; only a toast and the hidden
                // progress bar mark the failure, and the login is not retried.
                Toast.makeText(LoginVerificationActivity.this, "Connection Error ! Check your Internet.", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
        
    }
}
