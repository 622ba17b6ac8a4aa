/*
 * Records the delivery of one carton. The user picks either a single barcode or an invoice plus
 * carton number, and the code checks that number against the local SQLite tables, fills in the
 * weight and shows the receiver's details in a popup. Signature and camera photos can be taken
 * only while the spinner reads "Delivered". Each photo's target path is stored in a field by
 * openCamera before the camera starts, and onActivityResult reads it back to compress and rewrite
 * the file. On save, validate gates Insert_Delivery_Data, which writes the entry, updates carton
 * status and resets the form, and the photo paths are then queued for upload.
 */
package com.vellerex.everestxpressdelivery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.response.DeliveryStatusResponseData;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.scanners.DeliveryEntryScan;
import com.vellerex.everestxpressdelivery.sqlite.SqliteDrsCarton;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.sarworldlogistics.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One screen holds all the state for a single delivery entry at a time: the typed fields, the five
 * image paths and the pending camera target. Every path field starts empty, and an empty path is
 * treated as "no photo taken".
 */
public class DeliveryEntryCartonActivity extends AppCompatActivity {
    SqliteHelper sqliteHelper;
    private SqliteDrsCarton sqliteDrsCarton;
    private TextView TvCartonNoLabel;
    /**
     * The static view fields are overwritten on each onCreate, so they always point at the views
     * of the most recently created instance of this screen.
     */
    public static EditText EtCartonNo;
    private MediaPlayer mp;
    private Button btPod, btKycFront, btKycBack, btParcelImg, btSave, btCancel;
    public static ImageView IvSignImgView, IvPodView, IvParcelView, IvKycBackView, IvKycFrontView, IvBarcodeScan, IvBack;
    private RelativeLayout DeliveryRelative;
    private PopupWindow popupDeliveryCartonInfo;
    public static EditText EtInvoiceNo, EtReceicerName, EtReceiverMobile, EtReceivedWeigt;
    String Invoiceno;
    private LinearLayout linearPodImage, linearSignImage, linearKycBack, linearKycFront, linearParcelImage;
    private Spinner spinnerDeliveryStatus;
    /**
     * The file paths of the captured images. openCamera sets each one just before the camera
     * starts, and Insert_Delivery_Data stores them with the entry. After a save, saveDeliveryEntry
     * clears the four photo paths but not Sign_img_path.
     */
    String Sign_img_path = "";
    String pod_img_path = "";
    String parcel_img_path = "";
    String kyc_front_img_path = "";
    String kyc_back_img_path = "";
    /**
     * Names the slot being captured ("pod", "kyc_front", "kyc_back", "parcel_image" or
     * "Singnature_img"). storeImage clears it back to "".
     */
    String image_view;
    /**
     * The path the camera was told to write to. onActivityResult and getOutputMediaFile read it
     * back, so it has to survive from openCamera until storeImage clears it.
     */
    String captureImagePath = "";
    private TextView TvCartonError;
    List<DeliveryStatusResponseData>  deliveryStatus;
    private RadioButton RbBarcode,RbInvoice;
    /**
     * The position of the last "Delivered" selection. It starts at 0 and is reapplied in onResume
     * after the adapter is rebuilt.
     */
    int currentSpinnerStatus;
    /**
     * A content URI for the capture file. It is used only to send a change notification once the
     * camera returns.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_entry_carton);

        DeliveryRelative = findViewById(R.id.Delivery_Relative);
        //  Database Handle
        sqliteHelper = new SqliteHelper(this, "", null, Constants.SQLITE_DATABASE_VERSION);
        sqliteDrsCarton = new SqliteDrsCarton(this, "", null, Constants.SQLITE_DATABASE_VERSION);
        //  Bar Code Text
        IvBarcodeScan = findViewById(R.id.iv_barcode_scan);
        // Invoice_widget No
        EtInvoiceNo = findViewById(R.id.et_invoice_no);
        // Name TExt
        EtReceicerName = findViewById(R.id.et_receiver_name);
        // Mobile No Text
        EtReceiverMobile = findViewById(R.id.et_receiver_mobile);
        //   Carton Label
        TvCartonNoLabel = findViewById(R.id.tv_carton_no_label);
        //  Media player
        mp = MediaPlayer.create(this, R.raw.scanner_beep);
        //  Weight Text
        EtReceivedWeigt = findViewById(R.id.et_received_weight);
        //  Spinner
        spinnerDeliveryStatus = findViewById(R.id.sp_deivery_status);
        //  Carton Error text
        TvCartonError = findViewById(R.id.tv_carton_error);
        TvCartonError.setVisibility(View.GONE);
        // Sign image view
        IvSignImgView = findViewById(R.id.Sign_img_view);
        // Kyc front button
        btKycFront = findViewById(R.id.btn_Kyc_front);
        // Kyc back button
        btKycBack = findViewById(R.id.btn_Kyc_back);
        //  Cancel Btn
        btCancel=findViewById(R.id.btn_cancel);
        // Pod imageview
        IvPodView = findViewById(R.id.pod_img_view);
        // Kyc  image view
        IvKycFrontView = findViewById(R.id.kyc_front_view);
        // KYC back image view
        IvKycBackView = findViewById(R.id.kyc_back_view);
        // Parcel image view
        IvParcelView = findViewById(R.id.parcel_img_view);
        // Radio button Auto
        RbBarcode=findViewById(R.id.rb_auto);
        // Radio Button Manual
        RbInvoice=findViewById(R.id.rb_manual);
        //  Carton No
        EtCartonNo = findViewById(R.id.et_carton_no);
        // Pod Image Linear
        linearPodImage = findViewById(R.id.linear_pod_image);
        // Linear Sign Image
        linearSignImage = findViewById(R.id.linear_signimage);
        // Linear Parcel Image
        linearParcelImage = findViewById(R.id.linear_parcel_image);
        // Linear Kyc Front Image
        linearKycFront = findViewById(R.id.linear_kyc_front);
        // Linear Kyc Back Image
        linearKycBack = findViewById(R.id.linear_kyc_back);
        // The on-screen back arrow behaves the same as the system back key.
        IvBack=findViewById(R.id.iv_back);
        IvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // In invoice mode, a lookup runs on every edit to the carton number once both the carton
        // and invoice fields are non-empty. In barcode mode the carton field is hidden and this
        // watcher does nothing.
        EtCartonNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(RbInvoice.isChecked()){
                if(EtInvoiceNo.getText().length()>0&&EtCartonNo.getText().length()>0){
                    String invoice_no = "";
                    String carton_no = "";
                    if (EtInvoiceNo.getText().length() > 0) {
                        invoice_no = EtInvoiceNo.getText().toString();
                    } else {
                        toast("Enter the Invoice no");
                    }
                    if (EtCartonNo.getText().length() > 0) {
                        carton_no = EtCartonNo.getText().toString();
                    }
                    if (EtInvoiceNo.getText().length() > 0 && EtCartonNo.getText().length() > 0) {
                        if(RbInvoice.isChecked()) {
                            // Single quotes are removed before the values reach the SQLite
                            // lookups. For example, "INV'7" becomes "INV7".
                            invoice_no = invoice_no.replace("'", "");
                            carton_no = carton_no.replace("'", "");
                            getExist(invoice_no, carton_no, "INVOICE");
                        }
                    }
                    // The helper returns a list for the invoice and carton pair, and index 1 is
                    // copied into the weight field.
                    List<String> carton_no_wgt = sqliteHelper.getCartonNoWeightByInvoiceCarton(invoice_no, carton_no);
                    EtReceivedWeigt.setText("" + carton_no_wgt.get(1));
                    // An empty barcode together with the "INVOICE" filter makes the lookup match
                    // on invoice and carton. When a row is found, the receiver popup opens.
                    getSenderReceiverInfo(invoice_no, carton_no, "", "INVOICE");
                }
            }}

        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFields();
            }
        });
        EtInvoiceNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The screen opens in barcode mode, so only one number field is visible and the carton
        // number is not required.
        RbBarcode.setChecked(true);
        EtInvoiceNo.setHint("Barcode No");
        EtCartonNo.setVisibility(View.GONE);
        TvCartonNoLabel.setVisibility(View.GONE);

        // Each radio handler unchecks the other button by hand and switches the hint, then shows
        // or hides the carton field to match the mode.
        RbBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EtInvoiceNo.setHint("Barcode No");
                RbInvoice.setChecked(false);
                EtCartonNo.setVisibility(View.GONE);
                TvCartonNoLabel.setVisibility(View.GONE);
            }
        });

        RbInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EtInvoiceNo.setHint("Invoice No");
                RbBarcode.setChecked(false);
                EtCartonNo.setVisibility(View.VISIBLE);
                TvCartonNoLabel.setVisibility(View.VISIBLE);
            }
        });

        btPod = findViewById(R.id.pod_view_btn);
        btParcelImg = findViewById(R.id.btn_parcel_img);
        btSave = findViewById(R.id.btn_save);

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDeliveryEntry();
            }
        });

        IvBarcodeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DeliveryEntryCartonActivity.this, DeliveryEntryScan.class));
            }
        });


        // The signature and all four photo tiles share the same gate: the status must be
        // "Delivered" and the number field must be non-empty, because the number becomes part of
        // the image file name.
        linearSignImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getSpinnerStatus()) {
                    return;
                }
                if (EtInvoiceNo.getText().length() > 0) {
                    String invoice_no = EtInvoiceNo.getText().toString();
                    Intent i = new Intent(getApplicationContext(), MakeSignature.class);
                    i.putExtra("invoice_no", invoice_no);
                    startActivity(i);
                    // This is set after startActivity returns. The signature screen receives the
                    // invoice through the extra, not through this field.
                    image_view = "Singnature_img";
                } else {
                    Toast.makeText(DeliveryEntryCartonActivity.this, "Enter the Invoice No", Toast.LENGTH_SHORT).show();
                }
            }
        });
        linearPodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getSpinnerStatus()) {
                    return;
                }
                if (EtInvoiceNo.getText().length() > 0) {
                    openCamera("pod");
                } else {
                    Toast.makeText(DeliveryEntryCartonActivity.this, "Enter the Invoice No", Toast.LENGTH_SHORT).show();
                }
            }
        });

        linearKycFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getSpinnerStatus()) {
                    return;
                }
                if (EtInvoiceNo.getText().length() > 0) {
                    openCamera("kyc_front");
                } else {
                    Toast.makeText(DeliveryEntryCartonActivity.this, "Enter the Invoice No", Toast.LENGTH_SHORT).show();
                }
            }
        });

        linearKycBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getSpinnerStatus()) {
                    return;
                }
                if (EtInvoiceNo.getText().length() > 0) {
                    openCamera("kyc_back");
                } else {
                    Toast.makeText(DeliveryEntryCartonActivity.this, "Enter the Invoice No", Toast.LENGTH_SHORT).show();
                }
            }
        });

        linearParcelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getSpinnerStatus()) {
                    return;
                }
                if (EtInvoiceNo.getText().length() > 0) {
                    openCamera("parcel_image");
                } else {
                    Toast.makeText(DeliveryEntryCartonActivity.this, "Enter the Invoice No", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Choosing "Delivered" remembers the position and unlocks the inputs. Any other status
        // locks them and also wipes the previews, weight, mobile and name, so switching status
        // away and back loses the typed receiver data.
        spinnerDeliveryStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSpinnerStatus()) {
                    currentSpinnerStatus = spinnerDeliveryStatus.getSelectedItemPosition();
                    enableFields();
                } else {
                    disableFields();
                    IvSignImgView.setImageBitmap(null);
                    IvPodView.setImageBitmap(null);
                    IvParcelView.setImageBitmap(null);
                    IvKycFrontView.setImageBitmap(null);
                    IvKycBackView.setImageBitmap(null);

                    EtReceivedWeigt.setText("");
                    EtReceiverMobile.setText("");
                    EtReceicerName.setText("");

                    toast("Carton Status is Not Deliverable");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * True only when the selected item's text is exactly "Delivered"; false when the spinner or
     * its selection is missing.
     */
    public Boolean getSpinnerStatus() {
        Boolean success = false;
        String spinner_text = "";
        if (spinnerDeliveryStatus == null || spinnerDeliveryStatus.getSelectedItem() == null) {
            return success;
        }
        spinner_text = spinnerDeliveryStatus.getSelectedItem().toString();
        if (spinner_text.equals("Delivered")) {
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    /**
     * A delivery is saved only when validate passes and the status is "Delivered". In barcode mode
     * the carton number stays "" for the DRS count check.
     */
    public void saveDeliveryEntry() {
        String invoice_no = "";
        String carton_no="";
        Boolean scan_mode = RbBarcode.isChecked();
        if (EtInvoiceNo.getText().length() > 0) {
            invoice_no = EtInvoiceNo.getText().toString();
        }
        if (EtCartonNo.getText().length() > 0) {
            carton_no = EtCartonNo.getText().toString();
        }
        if (validate())
        {
            if(sqliteDrsCarton.get_total_count_by_invoice(invoice_no,carton_no)>0){
            }else{
                // A missing DRS record changes the error text but does not stop the save.
                TvCartonError.setText("DRS Not Created");
            }
            if (getSpinnerStatus()) {
                if (EtInvoiceNo.getText().length() > 0) {
                    // Insert_Delivery_Data reads the image path fields, so they must still be set
                    // at this point. They are cleared only after it and save_images have run.
                    Insert_Delivery_Data();
                    if (spinnerDeliveryStatus != null && spinnerDeliveryStatus.getSelectedItemPosition() == 0) {
                        save_images(pod_img_path, kyc_back_img_path, kyc_front_img_path, parcel_img_path);
                    }
                    // The next entry takes its own photos
                    pod_img_path = kyc_back_img_path = kyc_front_img_path = parcel_img_path = "";
                }
            }
        }
    }

    /**
     * Queues each non-empty path for upload, in the order POD, KYC back, KYC front, parcel. A slot
     * that was never captured stays "" and is skipped.
     */
    private void save_images(String pod_path, String kyc_back_path, String kyc_front, String parcel_img) {
        if (pod_path != null && pod_path != "") {
                saveToDb(pod_path);
        }
        if (kyc_back_path != null && kyc_back_path != "") {
                saveToDb(kyc_back_path);
        }
        if (kyc_front != null && kyc_front != "") {
                saveToDb(kyc_front);
        }
        if (parcel_img != null && parcel_img != "") {
                saveToDb(parcel_img);
        }
    }

    /**
     * Duplicate-safe: a path is inserted only when checkExistImage reports no existing row for it,
     * so saving the same file twice queues it once.
     */
    private void saveToDb(String path){
        if (sqliteHelper.checkExistImage(path) <= 0) {
            sqliteHelper.insert_upload_image(path);
        }
    }

    /**
     * The result list is read positionally as name, address, mobile. A null or empty result shows
     * no popup and changes nothing on screen.
     */
    public void getSenderReceiverInfo(String invoice_no, String carton_no, String barcode, String filter) {
        List<String> senderReceiverInfo = sqliteHelper.getSenderReceiverDetails(invoice_no, carton_no, barcode, filter);

        if (senderReceiverInfo != null && senderReceiverInfo.size() > 0) {
            showAddressPopup(senderReceiverInfo.get(0), senderReceiverInfo.get(1), senderReceiverInfo.get(2));
        }
    }


    /**
     * Only the receiver text fields and the photo buttons are toggled. The tiles that actually
     * launch the camera enforce the status through getSpinnerStatus instead.
     */
    public void disableFields() {
        EtReceicerName.setEnabled(false);
        EtReceiverMobile.setEnabled(false);
        EtReceivedWeigt.setEnabled(false);
        btPod.setEnabled(false);
        btParcelImg.setEnabled(false);
        btKycBack.setEnabled(false);
        btKycFront.setEnabled(false);
    }

    public void enableFields() {
        EtReceicerName.setEnabled(true);
        EtReceiverMobile.setEnabled(true);
        EtReceivedWeigt.setEnabled(true);
        btPod.setEnabled(true);
        btParcelImg.setEnabled(true);
        btKycBack.setEnabled(true);
        btKycFront.setEnabled(true);
    }

    /**
     * Every rule is checked rather than stopping at the first failure, so every empty field is
     * flagged at once. The carton number is required only in invoice mode. A POD photo must exist
     * on disk as a file.
     */
    private boolean validate() {
        boolean check = true;
        if (EtInvoiceNo.getText().length() == 0) {
            check = false;
            EtInvoiceNo.setError("Enter the number");
        } else {
            EtInvoiceNo.clearFocus();
        }

        if(RbInvoice.isChecked()){
        if (EtCartonNo.getText().length() == 0) {
            check = false;
            EtCartonNo.setError("Enter the Carton No");
        } else {
            EtCartonNo.clearFocus();
        }}

        if (EtReceicerName.getText().length() == 0) {
            check = false;
            EtReceicerName.setError("Enter the name");
        } else {
            EtReceicerName.clearFocus();
        }

        if (EtReceiverMobile.getText().length() == 0) {
            check = false;
            EtReceiverMobile.setError("Enter the Mobile");
        } else {
            EtReceiverMobile.clearFocus();
        }

        if (EtReceivedWeigt.getText().length() == 0) {
            check = false;
            EtReceivedWeigt.setError("Enter the Weight");
        } else {
            EtReceivedWeigt.clearFocus();
        }

        // With pod_img_path still "" the path resolves to a file that does not exist, so a save
        // without a POD photo always fails here.
        if (new File(pod_img_path).exists() == false) {
            toast("Please Scan POD");
            check = false;
        }
        return check;
    }



    /**
     * Builds the capture target from the current number and the slot name. For example, number
     * "INV1" and slot "pod" give a file named "INV1-pod.jpg" in the scans folder. Retaking the
     * same slot for the same number overwrites that file. The slot then picks request code 1 to 4,
     * which onActivityResult maps back to a preview.
     */
    public void openCamera(String image_view) {
        Invoiceno = EtInvoiceNo.getText().toString();
        Intent capturePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory() + "/Acme Freight Scans/");
        // mkdir creates only the last folder, which is enough because external storage itself
        // already exists.
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(Environment.getExternalStorageDirectory(), "/Acme Freight Scans/" + Invoiceno + "-" + image_view + ".jpg");
        captureImagePath = Environment.getExternalStorageDirectory() + "/Acme Freight Scans/" + Invoiceno + "-" + image_view + ".jpg";
        this.image_view = image_view;
        capturePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file1));
        imageUri = FileProvider.getUriForFile(DeliveryEntryCartonActivity.this, "com.vellerex.everestxpressdelivery.provider", file1);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The path field is assigned before the camera opens, so it holds the path even if the
        // capture is later cancelled. validate still rejects the entry because no file then
        // exists.
        if (image_view == "pod") {
            pod_img_path = captureImagePath;
            startActivityForResult(capturePhoto, 1);
        } else if (image_view == "kyc_front") {
            kyc_front_img_path = captureImagePath;
            startActivityForResult(capturePhoto, 2);
        } else if (image_view == "kyc_back") {
            kyc_back_img_path = captureImagePath;
            startActivityForResult(capturePhoto, 3);
        } else if (image_view == "parcel_image") {
            parcel_img_path = captureImagePath;
            startActivityForResult(capturePhoto, 4);
        }
    }
    /**
     * Shows the "DRS Not Created" error when no DRS row counts for the invoice and carton pair,
     * and hides it otherwise.
     */
    public void getExist(String invoice_no, String carton_no, String filter) {
            if(sqliteDrsCarton.get_total_count_by_invoice(invoice_no,carton_no)>0){
                TvCartonError.setText("");
                TvCartonError.setVisibility(View.GONE);
            }else{
                TvCartonError.setText("DRS Not Created");
                TvCartonError.setVisibility(View.VISIBLE);
            }
    }


    /**
     * Request codes 1 to 4 match the POD, KYC front, KYC back and parcel slots set in openCamera.
     * Each path decodes the full-size file at captureImagePath, shows the reduced bitmap, then
     * writes it back over the same file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera wrote no file, so there is no photo to show or compress
        if (resultCode != RESULT_OK) {
            return;
        }

        // This refreshes the number used by the next openCamera call. The image file name was
        // already fixed before the camera opened.
        if (EtInvoiceNo.getText().length() > 0) {
            Invoiceno = EtInvoiceNo.getText().toString();
        }

        if (requestCode == 1) {
            getContentResolver().notifyChange(imageUri, null);
            Bitmap bitmap = compressImage(captureImagePath);
            IvPodView.setImageBitmap(bitmap);
            IvPodView.setVisibility(View.VISIBLE);
            storeImage(bitmap);
        } else if (requestCode == 2) {
            getContentResolver().notifyChange(imageUri, null);
            Bitmap bitmap = compressImage(captureImagePath);
            IvKycFrontView.setImageBitmap(bitmap);
            IvKycFrontView.setVisibility(View.VISIBLE);
            storeImage(bitmap);
        } else if (requestCode == 3) {
            getContentResolver().notifyChange(imageUri, null);
            Bitmap bitmap = compressImage(captureImagePath);
            IvKycBackView.setImageBitmap(bitmap);
            IvKycBackView.setVisibility(View.VISIBLE);
            storeImage(bitmap);
        } else if (requestCode == 4) {
            getContentResolver().notifyChange(imageUri, null);
            Bitmap bitmap = compressImage(captureImagePath);
            IvParcelView.setImageBitmap(bitmap);
            IvParcelView.setVisibility(View.VISIBLE);
            storeImage(bitmap);
        }
    }

    /**
     * Decodes a file subsampled by the larger of the two ceiling ratios. For example, a 4000x3000
     * image with a 800x600 limit gives ratios 5 and 5, so every fifth pixel is kept in each
     * direction.
     */
    Bitmap ShrinkBitmap(String file, int width, int height) {

        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this decode returns null and only fills outWidth and
        // outHeight. The real decode happens below.
        Bitmap bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);

        int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight / (float) height);
        int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth / (float) width);

        if (heightRatio > 1 || widthRatio > 1) {
            if (heightRatio > widthRatio) {
                bmpFactoryOptions.inSampleSize = heightRatio;
            } else {
                bmpFactoryOptions.inSampleSize = widthRatio;
            }
        }

        bmpFactoryOptions.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
        return bitmap;
    }

    /**
     * Works in three steps: it fits the image inside 1150x1280 while keeping its aspect ratio,
     * subsamples the decode, then draws it onto an exact-size canvas and rotates it according to
     * its EXIF tag.
     */
    public Bitmap compressImage(String filePath) {

        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max height and width values of the compressed image are 1280x1150
        int maxHeight = 1280;
        int maxWidth = 1150;
        // maxRatio is about 0.898. Images narrower than that are limited by height, and wider ones
        // by width.
        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = 1150 / (float) 1280;
//      width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = (float) maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = (float) maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = maxWidth;
            } else {
                actualHeight = maxHeight;
                actualWidth = maxWidth;
            }
        }


//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }

        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }


        // After the second decode, outWidth and outHeight hold the subsampled bitmap's size. These
        // ratios therefore stretch it exactly onto the target canvas.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is centred on the canvas midpoint, and the matrix scales it around that same
        // point, so it ends up filling the canvas.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // EXIF orientation values 6, 3 and 8 mean the stored pixels must be turned by 90, 180
            // and 270 degrees. Any other value leaves an identity matrix.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // The rotated copy is returned. Rotating by 90 or 270 degrees swaps the output's width
            // and height.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return scaledBitmap;

    }

    /**
     * Example with the 4000x3000 image fitted to 1150x862: both rounded ratios are 3, the total is
     * 12,000,000 pixels and the cap is 1,982,600. Since 12,000,000 / 9 = 1,333,333 is below the
     * cap, the result stays 3. An image within the requested size keeps a result of 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
//      Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {


//          calculate ratios of height and width to required height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

//          choose the smallest ratio as inSampleSize value, this will guarantee
//          a final image with both dimensions larger than or equal to the
//          requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;


        }
//      This offers some additional logic in case the image has a strange
//      aspect ratio. For example, a panorama may have a much larger
//      width than height. In these cases the total pixels might still
//      end up being too large to fit into the memory allocated to our
//      app, so we have added the dimension check as well.

        final float totalPixels = width * height;

//      Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Each step raises the sample size by one until the sampled pixel count fits under twice
        // the requested area. For example, a 400x100 image requested at 100x100 starts at 1:
        // 40,000 is above the 20,000 cap, so the value becomes 2, and 10,000 fits.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }


    /**
     * Overwrites the camera's file with the reduced bitmap as a JPEG at quality 75. The rewrite
     * happens only when the camera already left bytes there, so the path stored for saving holds
     * the smaller image. Both captureImagePath and image_view are cleared, so this must run after
     * compressImage has read the path.
     */
    private void storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();
        image_view = "";
        if (pictureFile == null) {
            Log.d("error",
                    "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            if (pictureFile.length() > 0) {

                FileOutputStream fos = new FileOutputStream(pictureFile);
                image.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                fos.close();


            } else {
                toast("File not created ! try again.");
            }
            captureImagePath = "";
            if(!pictureFile.exists()){
                toast("File not created ! try again.");
            }
        } catch (FileNotFoundException e) {
            Log.e("not found", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.e("access error", "Error accessing file: " + e.getMessage());
        }

    }

    /**
     * Makes sure the scans folder exists, creating any missing parents, and returns the file at
     * captureImagePath. It returns null only when the folder cannot be created.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Acme Freight Scans/");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        return new File(captureImagePath);
    }

    public void toast(String text) {
        Toast.makeText(DeliveryEntryCartonActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the receiver's name, address and mobile full-screen over the form. Save only dismisses
     * the popup, while Cancel acts as a back press.
     */
    private void showAddressPopup(String receiver_name, String receiver_address, String receiver_mobile) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.delivery_popoup, null);

        TextView TvName = layout.findViewById(R.id.tv_receiver_name);
        TextView TvAddress = layout.findViewById(R.id.tv_receiver_address);
        TextView TvMobile = layout.findViewById(R.id.tv_receiver_mobile);

        TvName.setText("" + receiver_name);
        TvAddress.setText("" + receiver_address);
        TvMobile.setText("" + receiver_mobile);

        Button btCancel = layout.findViewById(R.id.bt_cancel);

        Button btSave = layout.findViewById(R.id.btn_save);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDeliveryCartonInfo.dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        popupDeliveryCartonInfo = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupDeliveryCartonInfo.setOutsideTouchable(false);
        popupDeliveryCartonInfo.showAtLocation(DeliveryRelative, Gravity.CENTER, 0, 0);

        // Focus is enabled after the popup is shown, and update() applies that change to the popup
        // already on screen.
        popupDeliveryCartonInfo.setFocusable(true);
        popupDeliveryCartonInfo.update();
    }

    /**
     * Exactly one of invoice and barcode is filled, depending on the mode, and the other is stored
     * as "". The carton number is read even in barcode mode, where its hidden field is normally
     * empty. The entry is stamped with the local time in yyyy-MM-dd HH:mm:ss format, and after the
     * status updates the form is cleared.
     */
    public void Insert_Delivery_Data() {

        String delivery_status = "";
        if (spinnerDeliveryStatus != null) {
            delivery_status = spinnerDeliveryStatus.getSelectedItem().toString();
        }
        String invoice_no = "";
        String barcode = "";

        if (RbInvoice.isChecked()) {
            invoice_no = EtInvoiceNo.getText().toString();
            barcode = "";
        } else {
            barcode = EtInvoiceNo.getText().toString();
            invoice_no = "";
        }

        String receicer_name = EtReceicerName.getText().toString();
        String receicer_mobile = EtReceiverMobile.getText().toString();
        String received_wgt = EtReceivedWeigt.getText().toString();
        String carton_no = EtCartonNo.getText().toString();

        sqliteHelper.Delivery_Entry(barcode, invoice_no, receicer_name, receicer_mobile, received_wgt,
                Sign_img_path, pod_img_path, parcel_img_path, kyc_front_img_path, kyc_back_img_path, delivery_status,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),carton_no);
        // delivery Status Update
        sqliteHelper.updateDeliveryCartonStatus(1, invoice_no, barcode);
        sqliteHelper.updateCartonStatus("DELIVERY_CREATED", barcode, invoice_no,carton_no);
        Toast.makeText(this, "Delivered Entry Added", Toast.LENGTH_SHORT).show();

        resetFields();
    }

    /**
     * Clears the text before the previews. Emptying the carton field fires its watcher, which does
     * nothing because both fields are then empty. The image path fields are left as they are, and
     * the spinner is moved back to position 0 only when it is elsewhere.
     */
    public void resetFields() {
        EtInvoiceNo.setText("");
        EtCartonNo.setText("");
        EtReceicerName.setText("");
        EtReceiverMobile.setText("");
        EtReceivedWeigt.setText("");

        IvSignImgView.setImageBitmap(null);

        IvPodView.setImageBitmap(null);

        IvParcelView.setImageBitmap(null);

        IvKycFrontView.setImageBitmap(null);

        IvKycBackView.setImageBitmap(null);
        if (spinnerDeliveryStatus != null && spinnerDeliveryStatus.getSelectedItemPosition() > 0) {
            spinnerDeliveryStatus.setSelection(0);
        }
    }

    /**
     * Looks up the id whose status name equals the given text. If several names match, the last
     * one wins, and "" is returned when the list is empty or nothing matches.
     */
    private String getSelectedSpinnerId(String selected_item) {
        String id = "";
        if (deliveryStatus != null && deliveryStatus.size() > 0) {
            for (int i = 0; i < deliveryStatus.size(); i++) {
                if (deliveryStatus.get(i).getStstusName().equals(selected_item)) {
                    id = deliveryStatus.get(i).getCtnStstusId();
                }
            }
        }
        return id;
    }

    /**
     * Runs again each time the screen returns, including after the camera or signature screen. It
     * reloads the status list, purges delivery entries through the helper's time-based delete, and
     * rebuilds the spinner from the status names.
     */
    @Override
    public void onResume() {
        super.onResume();

        deliveryStatus = sqliteHelper.getAllDeliveryStatus();
        sqliteHelper.delete_delivery_entry_by_time();

        List<String> delivery_status = new ArrayList<>();
        if (deliveryStatus != null && deliveryStatus.size() > 0) {
            for (int i = 0; i < deliveryStatus.size(); i++) {
                delivery_status.add(deliveryStatus.get(i).getStstusName());
            }
        }

        spinnerDeliveryStatus.setAdapter(new ArrayAdapter<>(DeliveryEntryCartonActivity.this,
                R.layout.support_simple_spinner_dropdown_item, delivery_status));

        // This second adapter replaces the one set just above, so the spinner uses the platform
        // dropdown layout.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, delivery_status);
        spinnerDeliveryStatus.setAdapter(spinnerArrayAdapter);
        // The selection is restored on the adapter the spinner keeps
        if(currentSpinnerStatus!=-1){
            spinnerDeliveryStatus.setSelection(currentSpinnerStatus);
        }
    }

    /**
     * Releases the scanner-beep player created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }

}
