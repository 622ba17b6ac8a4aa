/*
 * Lets the user enter a tracking number and, when the field is not empty, asks the server for that
 * number's details. The button listener runs validate first, stores the entered text in track_no,
 * then calls getTrack_Details. That method's asynchronous callback either opens
 * TrackingDetailsViewActivity or shows a toast. The details screen opens only when the reply has
 * code "200" and a non-empty carton list. It receives only the number as the "track_no" extra, not
 * the fetched list.
 */
package com.vellerex.everestxpressdelivery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.activity.TrackingDetailsViewActivity;
import com.vellerex.everestxpressdelivery.response.TrackCartonDetailsResponse;
import com.vellerex.everestxpressdelivery.response.TrackDeatilsResponse;
import com.vellerex.everestxpressdelivery.retrofit.RetrofitClient;
import com.vellerex.everestxpressdelivery.retrofit.Services;
import com.vellerex.sarworldlogistics.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTrack extends Fragment {

    private Button TrackBtn;
    private EditText ETInvoice;
    private String track_no="";
    /**
     * Carton list from the last reply with code "200". It is read only inside the callback, to
     * choose between opening the details screen and showing "Data Not Found".
     */
    private List<TrackCartonDetailsResponse> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_track, container, false);

        TrackBtn = v.findViewById(R.id.bt_track);
        ETInvoice = v.findViewById(R.id.et_invoice_no);

        // Validation runs before the text is read, so an empty field never sends a request.
        TrackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()){
                   track_no = ETInvoice.getText().toString();
                    getTrack_Details(track_no);
               }

            }
        });

        return v;
    }

    /**
     * Returns false when the field holds no characters, and also puts an error message and focus
     * on the field. Otherwise it clears focus and returns true. A field holding only spaces has a
     * length above zero, so it passes.
     */
    private boolean validate(){
        Boolean valid = true;
        if (ETInvoice.getText().length() == 0){
            valid = false;
            ETInvoice.setError("Track No is required");
            ETInvoice.requestFocus();
        }else
            ETInvoice.clearFocus();

        return valid;
    }

    /**
     * Builds a new Services client on every call and enqueues the request. The outcome arrives
     * later on a callback; nothing is returned here.
     */
    private void getTrack_Details(final String track_no){
        Services services = RetrofitClient.getClient("https://203.0.113.10:81/delivery_app_php/index.php/").create(Services.class);
        services.track_details(track_no).enqueue(new Callback<TrackDeatilsResponse>() {
            @Override
            public void onResponse(Call<TrackDeatilsResponse> call, Response<TrackDeatilsResponse> response) {
                if (response.isSuccessful()){
                    try{
                        // A reply whose code is not "200" ends here with no message. An exception
                        // while reading the body is only printed to the stack trace, and the user
                        // sees nothing.
                        if (response.body().getCode().equals("200")){
                            list = response.body().getData().getCartonDetails();
                            if (list != null){
                                if (list.size() > 0){
                                    Intent intent = new Intent(getActivity(), TrackingDetailsViewActivity.class);
                                    // Only the number goes to the next screen; the list fetched
                                    // here stays in this fragment.
                                    intent.putExtra("track_no",track_no);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<TrackDeatilsResponse> call, Throwable t) {
                // Reached when the call itself fails, for example on a network error. An HTTP
                // error status goes to onResponse instead, where the isSuccessful check drops it
                // silently.
                Toast.makeText(getActivity(), "Connection Error ! try again...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
