/*
 * Lists locally saved images that are not yet uploaded and lets the user upload each one from its
 * row button. A click parses the file name into an invoice number and an image type, then starts a
 * multipart upload. That upload gets its own SingleUploadBroadcastReceiver and an Upload delegate
 * bound to the clicked row and table id. Before forwarding each event, the delegate points the
 * shared onViewHolder and ImageUploadTableId fields at its row. The adapter's callbacks then show
 * progress on that row's button, and on a success response they mark the image uploaded in SQLite
 * and ask the fragment to show the images again.
 */
package com.vellerex.everestxpressdelivery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.fragment.FragmentUnUploadedImages;
import com.vellerex.everestxpressdelivery.response.UploadImagesTableResponse;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.retrofit.SingleUploadBroadcastReceiver;
import com.vellerex.everestxpressdelivery.services.ServiceCallbacks;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.sarworldlogistics.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterUnUploadedImages extends RecyclerView.Adapter<AdapterUnUploadedImages.onViewHolder>
        implements SingleUploadBroadcastReceiver.Delegate, ServiceCallbacks {

    private List<UploadImagesTableResponse> list = new ArrayList<>();
    private int layout;
    private Context context;
    /**
     * This always points to the most recently created receiver. Each Upload keeps its own
     * reference so it can unregister the receiver it was started with.
     */
    SingleUploadBroadcastReceiver uploadReceiver;
    /**
     * Row whose button the adapter callbacks write to. It is set on click and set again by
     * Upload.select before each forwarded event.
     */
    onViewHolder onViewHolder;
    SqliteHelper sqliteHelper;
    /**
     * Table id passed to update_image_upload_status on success; Upload.select sets it again before
     * the events that use it.
     */
    private String ImageUploadTableId = "";
    private FragmentUnUploadedImages fragmentUnUploadedImages;
    /**
     * Formatted by getFileSize in the byte-count onProgress and displayed by the percentage
     * onProgress.
     */
    String originalSize = "";
    String uploadingSize = "";
    /**
     * Request parameters that uploadImage fills in immediately before startUploadImages reads
     * them.
     */
    String InvoiceNo = "";
    String InvoiceType = "";



    public class onViewHolder extends RecyclerView.ViewHolder {

        ImageView IvImage;
        TextView tv_invoice_no;
        Button BtUpload;

        public onViewHolder(View view) {
            super(view);
            IvImage = view.findViewById(R.id.iv_image_view);
            tv_invoice_no = view.findViewById(R.id.tv_invoice_no);
            BtUpload = view.findViewById(R.id.bt_upload);
        }
    }

    public AdapterUnUploadedImages(List<UploadImagesTableResponse> list, int layout, Context context, FragmentUnUploadedImages fragmentUnUploadedImages) {
        this.list = list;
        this.layout = layout;
        this.context = context;
        this.fragmentUnUploadedImages = fragmentUnUploadedImages;
    }

    @Override
    public onViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

        uploadReceiver = new SingleUploadBroadcastReceiver();
        uploadReceiver.register(this.context);
        // onCompleted uses this helper; it is created here, and an upload can only start from a
        // created row.
        sqliteHelper = new SqliteHelper(context, "",
                null, Constants.SQLITE_DATABASE_VERSION);


        return new onViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final onViewHolder holder, final int position) {
        try {
            String Path = list.get(position).getPath();
            File imageFile = new File(Path);
            // If the file no longer exists, the row is left without an image or name.
            if(imageFile.exists()) {
                String ImageName = imageFile.getName();
                // Picasso loads and decodes the file in the background, then sets it into the
                // row's image view.
                Picasso.with(context).load(imageFile).into(holder.IvImage);
                holder.tv_invoice_no.setText("" + ImageName);

            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        // The listener captures this binding's holder and position, and reads the path from the
        // list again at click time.
        holder.BtUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the clicked row so startUploadImages can hand it to the new Upload
                // delegate.
                onViewHolder = holder;
                String ImagePath = list.get(position).getPath();
                Log.e("upload path ", ImagePath);
                File imageFile = new File(ImagePath);
                if(imageFile.exists()) {
                    String ImageName = imageFile.getName();

                    // The file name is passed as the first argument, and uploadImage derives the
                    // invoice number and type from it.
                    uploadImage(ImageName, ImagePath, list.get(position).getId());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }




    private void startUploadImages(String id, String uploadImagePath) {
        // Each upload has its own receiver, row and table id, so a second upload started before
        // the first ends marks and shows each on its own row
        uploadReceiver = new SingleUploadBroadcastReceiver();
        uploadReceiver.register(this.context);

        Log.e("startUpload", " Exe");
        // Set here for the callbacks; Upload.select sets it again before each event that reads it.
        ImageUploadTableId = id;
        try {
            // The receiver and the request are given the same random id.
            String uploadId = UUID.randomUUID().toString();

            //Creating a multi part request
            uploadReceiver.setDelegate(new Upload(uploadReceiver, onViewHolder, id));
            uploadReceiver.setUploadID(uploadId);
            // Sends the file as part "image" with invoice_no and invoice_upload_type, retrying at
            // most twice. uploadImage must already have set InvoiceNo and InvoiceType.
            new MultipartUploadRequest(context, uploadId, "https://203.0.113.10:81/delivery_app_php/index.php/upload_scan_images")
                    .addFileToUpload(uploadImagePath, "image")
                    .addParameter("invoice_no", InvoiceNo)
                    .addParameter("invoice_upload_type", InvoiceType)
                    .setMaxRetries(2)
                    .startUpload();
        } catch (Exception exc) {
            // Errors while building or starting the request are only printed.
            exc.printStackTrace();
        }
    }


    /**
     * Splits the file name on "-" into an invoice part and a type part. For "INV12C3-pod.jpg",
     * getType accepts "pod.jpg", the C3 suffix is cut at the last C to give "INV12", and ".jpg" is
     * dropped to give type "pod". If the second part is not a known type, the third part is used
     * when present: "INV12-x-signature.png" gives type "signature".
     */
    public void uploadImage(String InvoiceNo, String uploadImagePath, String id) {
        int type_length = 0;
        String type = "";
        // Cleared so that a name without a recognised extension uploads with no type, rather than
        // the previous image's type.
        this.InvoiceType = "";
        String[] separated = InvoiceNo.split("-");
        int length = separated.length;
        // This guards separated[0]. Because split drops trailing empty strings, a name made only
        // of dashes gives an empty array.
        if (separated.length > 0) {
            InvoiceNo = separated[0];
            this.InvoiceNo = InvoiceNo;

            if(length > 1 && getType(separated[1])){
                type = separated[1];
            }else{
                if(length > 2) {
                    type = separated[2];
                }
            }
        }

        // Only the suffixes C1 to C25 are stripped, cutting at the last "C", so "AB7C12" becomes
        // "AB7". When nothing matches, this.InvoiceNo stays the first part of the name.
        if (InvoiceNo.endsWith("C1") || InvoiceNo.endsWith("C2") || InvoiceNo.endsWith("C3") || InvoiceNo.endsWith("C4") || InvoiceNo.endsWith("C5")
                || InvoiceNo.endsWith("C6") || InvoiceNo.endsWith("C7") || InvoiceNo.endsWith("C8") || InvoiceNo.endsWith("C9") || InvoiceNo.endsWith("C10")
                || InvoiceNo.endsWith("C11") || InvoiceNo.endsWith("C12") || InvoiceNo.endsWith("C13") || InvoiceNo.endsWith("C14") || InvoiceNo.endsWith("C15")
                || InvoiceNo.endsWith("C16") || InvoiceNo.endsWith("C17") || InvoiceNo.endsWith("C18") || InvoiceNo.endsWith("C19") || InvoiceNo.endsWith("C20")
                || InvoiceNo.endsWith("C21") || InvoiceNo.endsWith("C22") || InvoiceNo.endsWith("C23") || InvoiceNo.endsWith("C24") || InvoiceNo.endsWith("C25")) {

            this.InvoiceNo = InvoiceNo.substring(0, InvoiceNo.lastIndexOf("C"));
        }

        // Only .jpg and .png are removed; any other ending leaves InvoiceType as cleared above.
        if (type.endsWith(".jpg")) {
            type_length = 4;
            this.InvoiceType = type.substring(0, type.length() - type_length);
        } else if (type.endsWith(".png")) {
            type_length = 4;
            this.InvoiceType = type.substring(0, type.length() - type_length);
        }

        startUploadImages(id, uploadImagePath);

    }

    /**
     * Returns true only for the five exact names below. The match is case-sensitive and includes
     * ".jpg", so "pod.png" is not recognised and uploadImage falls back to the third part.
     */
    private Boolean getType(String type) {
        Boolean bool = false;

        if (type.equals("pod.jpg")) {
            bool = true;
        } else if (type.equals("kyc_front.jpg")) {
            bool = true;
        } else if (type.equals("kyc_back.jpg")) {
            bool = true;
        }else if (type.equals("parcel_image.jpg")) {
            bool = true;
        }else if (type.equals("signature.jpg")) {
            bool = true;
        }

        return bool;
    }


    @Override
    public void onProgress(int progress) {
        Log.e("onProgress", " Exe");

        // At 40% after 819,200 of 2,097,152 bytes, the button reads "( 40% ) 800 KB / 2 MB".
        String progressText = "( " + progress + "% ) " + uploadingSize + " / " + originalSize;
        onViewHolder.BtUpload.setText("" + progressText);
    }


    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
        Log.e("onProgress ", "Size");
        originalSize = getFileSize(totalBytes);
        uploadingSize = getFileSize(uploadedBytes);

    }

    @Override
    public void onError(Exception exception) {
        // The button shows the error text, and the image stays unmarked in the table.
        String progressText = "Upload Error";

        onViewHolder.BtUpload.setText(progressText);
        Log.e("Error ", exception.getMessage());
    }

    @Override
    public void onCompleted(int serverResponseCode, byte[] serverResponseBody) {
        Log.e("onCompleted ", "Exe");
        JSONObject jsonResponse = null;
        try {
            // The body is parsed as JSON, and only status "success" counts. Any other status, or
            // unparseable JSON, puts "Upload Error" on the row.
            jsonResponse = new JSONObject(new String(serverResponseBody, "UTF-8"));

            Log.e("response ", jsonResponse.getString("status"));
            if (jsonResponse.getString("status").equals("success")) {
                Toast.makeText(context, "Uploaded Success", Toast.LENGTH_SHORT).show();

                String progressText = "Upload";

                onViewHolder.BtUpload.setText(progressText);

                // Marks the row's table entry with status "1", then has the fragment show the
                // images again.
                sqliteHelper.update_image_upload_status(ImageUploadTableId, "1");

                fragmentUnUploadedImages.showImages();

            } else {
                onViewHolder.BtUpload.setText("Upload Error");
            }
        } catch (JSONException e1) {
            onViewHolder.BtUpload.setText("Upload Error");
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled() {
        // Cancellation is only logged; the button keeps its last progress text.
        Log.e("onCancelled", "Exe");
    }


    @Override
    public void doSomething() {
        // The ServiceCallbacks hook only logs.
        Log.e("doSomething", "Exe");
    }


    /** One upload's events, handled with the row and table id it was started for. */
    private class Upload implements SingleUploadBroadcastReceiver.Delegate {
        /**
         * Kept so this upload unregisters the receiver it started on, even after uploadReceiver
         * points to a newer one.
         */
        private final SingleUploadBroadcastReceiver receiver;
        private final onViewHolder holder;
        private final String tableId;

        Upload(SingleUploadBroadcastReceiver receiver, onViewHolder holder, String tableId) {
            this.receiver = receiver;
            this.holder = holder;
            this.tableId = tableId;
        }

        /**
         * The adapter's callbacks read the shared row and table-id fields rather than arguments,
         * so these are pointed at this upload first.
         */
        private void select() {
            onViewHolder = holder;
            ImageUploadTableId = tableId;
        }

        @Override
        public void onProgress(int progress) {
            select();
            AdapterUnUploadedImages.this.onProgress(progress);
        }

        @Override
        public void onProgress(long uploadedBytes, long totalBytes) {
            // No select here, because this callback only stores sizes and touches no row.
            AdapterUnUploadedImages.this.onProgress(uploadedBytes, totalBytes);
        }

        @Override
        public void onError(Exception exception) {
            // Each final event (error, completed or cancelled) unregisters this upload's receiver
            // before forwarding.
            receiver.unregister(context);
            select();
            AdapterUnUploadedImages.this.onError(exception);
        }

        @Override
        public void onCompleted(int serverResponseCode, byte[] serverResponseBody) {
            receiver.unregister(context);
            select();
            AdapterUnUploadedImages.this.onCompleted(serverResponseCode, serverResponseBody);
        }

        @Override
        public void onCancelled() {
            // No select is needed, because the adapter's onCancelled touches neither the row nor
            // the table id.
            receiver.unregister(context);
            AdapterUnUploadedImages.this.onCancelled();
        }
    }

    /**
     * Chooses the unit from the base-1024 logarithm: 1536 bytes gives group 1 and "1.5 KB", and
     * 1023 gives group 0 and "1,023 B". Sizes of zero or less return "0", since log10 needs a
     * positive value.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The cast truncates, so any size from 1024 up to just under 1024² falls in group 1.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

}
