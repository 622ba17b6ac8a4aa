/*
 * Declares the Retrofit endpoints the app calls, each path resolved against Constants.BASE_URL.
 * Every method returns an unexecuted Call that the caller must enqueue or execute. Data goes out
 * as a request body, as query parameters or as one multipart upload. Each answer is parsed into
 * the response type named in its Call.
 */
package com.vellerex.everestxpressdelivery.retrofit;

import com.vellerex.everestxpressdelivery.LoginRequest;
import com.vellerex.everestxpressdelivery.request.CreateManifestRequest;
import com.vellerex.everestxpressdelivery.request.UploadCartonsRequest;
import com.vellerex.everestxpressdelivery.request.UploadPodRequest;
import com.vellerex.everestxpressdelivery.response.CartonListResponse;
import com.vellerex.everestxpressdelivery.response.CommonResponse;
import com.vellerex.everestxpressdelivery.response.DeliveryStatusResponses;
import com.vellerex.everestxpressdelivery.response.LoginResponse;
import com.vellerex.everestxpressdelivery.response.PackingConditionResponse;
import com.vellerex.everestxpressdelivery.response.PendingCartonsResponse;
import com.vellerex.everestxpressdelivery.response.TrackDeatilsResponse;
import com.vellerex.everestxpressdelivery.response.TrackingCartonHistory;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * <p>Description : To store all retrofit requests</p>
 */
public interface Services {

    /**
     * Posts the login request body, and the reply is parsed into LoginResponse.
     */
    @POST("login")
    Call<LoginResponse> get_login(@Body LoginRequest data);

    /**
     * Fetches pending cartons for the given point_id, sent as a query parameter.
     */
    @GET("pending_cartons")
    Call<PendingCartonsResponse> get_pending_cartons(@Query("point_id") String point_id);

    /**
     * Posts a batch of cartons in one request body; the reply is the shared CommonResponse.
     */
    @POST("upload_carton")
    Call<CommonResponse> upload_cartons(@Body UploadCartonsRequest data);

    /**
     * Posts a proof-of-delivery entry; the reply uses the same CommonResponse shape as the other
     * write calls.
     */
    @POST("insert_pod_entry")
    Call<CommonResponse> insert_pod_entry(@Body UploadPodRequest data);

    /**
     * Multipart upload of one file part plus two text parts, invoice_no and invoice_upload_type;
     * the caller must build each RequestBody and the file Part.
     */
    @Multipart
    @POST("upload_scan_images")
    Call<CommonResponse> uploadImage(@Part MultipartBody.Part file
            , @Part("invoice_no") RequestBody invoice_no
            , @Part("invoice_upload_type") RequestBody invoice_upload_type
    );

    /**
     * Takes no parameters and returns the list of packing conditions to choose from.
     */
    @GET("pack_condition")
    Call<PackingConditionResponse> pack_condition_list();

    /**
     * Takes no parameters and returns the list of delivery statuses to choose from.
     */
    @GET("delivery_status")
    Call<DeliveryStatusResponses> delivery_status();

    /**
     * Looks up tracking details for one invoice number.
     */
    @GET("track_invoice_details")
    Call<TrackDeatilsResponse> track_details(@Query("invoice_no") String invoice_no);

    /**
     * Sends both invoice_no and carton_no as query parameters to fetch the history of a single
     * carton.
     */
    @GET("track_carton_history")
    Call<TrackingCartonHistory> track_history(@Query("invoice_no") String invoice_no,@Query("carton_no") String carton_no);

    @POST("create_manifest")
    Call<CommonResponse> create_manifest(@Body CreateManifestRequest data);

    /**
     * Sends five query parameters; the Java parameter startDate goes out under the name
     * "manifestdate", and flage is sent under its own name.
     */
    @GET("unreceived_cartons")
    Call<CartonListResponse> carton_list(@Query("source") String source
            , @Query("destination") String destination
            , @Query("manifestdate") String startDate
            , @Query("operation") String operation
            , @Query("flage") String flage);



}
