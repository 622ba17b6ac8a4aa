/*
 * Collects cartons for a delivery run sheet by camera scan or typed entry, then writes them in one
 * batch to the local DRS table. Each entry is either a barcode, or an invoice number plus a carton
 * number, chosen by the two radio buttons. Entries wait in ScanBarcodeList, with display labels in
 * adapterBarcodeList, until Save is pressed. Before an entry is added it is checked against the
 * pending list and then against rows already in the DRS table. After each add, remove or save, the
 * camera is restarted so that the next code can be read.
 */
package com.vellerex.everestxpressdelivery.scanners;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.vellerex.everestxpressdelivery.adapter.AdapterDrsBarcodeScanList;
import com.vellerex.everestxpressdelivery.response.DrsBarcodeScanResponse;
import com.vellerex.everestxpressdelivery.response.DrsScanBarcodeList;
import com.vellerex.everestxpressdelivery.response.ReceivedCartonListResponse;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteDrsCarton;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.sarworldlogistics.R;
import com.google.zxing.Result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Receives decoded codes from ZXingScannerView through handleResult, because it is registered as
 * that view's result handler.
 */
public class DrsBarcodeScan extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView scannerView;
    public MediaPlayer mediaPlayer;
    RecyclerView barcodeRecycler;
    Button BtAddBarcode,BtCancel,BtSave,BtResetScan;
    EditText  EtBarcodeNo;
    SqliteHelper sqliteHelper;
    private SqliteDrsCarton sqliteDrsCarton;
    List<DrsBarcodeScanResponse> DbBarcodeList = new ArrayList<>();
    /**
     * Holds entries that were scanned or typed but not yet saved; saveToDb replaces it with a new
     * empty list.
     */
    List<DrsScanBarcodeList> ScanBarcodeList = new ArrayList<>();
    /**
     * Holds the labels shown in the RecyclerView, one per entry in ScanBarcodeList and in the same
     * order, because removeBarcode deletes the same index from both lists.
     */
    List<String> adapterBarcodeList = new ArrayList<>();
    public RadioButton RbBarcode,RbInvoice;
    EditText EtCartonNo;
    /**
     * Holds the result of checkExist; it is reset to false at the start of each call.
     */
    Boolean booleanExistValid = true;
    int existsValue = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drs_barcode_scan);
        scannerView = findViewById(R.id.zxingScanner);
        BtSave = findViewById(R.id.bt_save);
        BtCancel = findViewById(R.id.bt_cancel);
        scannerView.startCamera();
        scannerView.setResultHandler(this);
        barcodeRecycler = findViewById(R.id.barcodeListRecycler);
        barcodeRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The beep plays on every camera read and on every manual Add press that has text in the
        // field.
        mediaPlayer = MediaPlayer.create(this, R.raw.scanner_beep);
        BtAddBarcode = findViewById(R.id.bt_add_barcode);
        EtBarcodeNo = findViewById(R.id.et_barcode_no);
        EtCartonNo = findViewById(R.id.et_carton_no);
        //Buttons
        BtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        BtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveToDb();
            }
        });
        RbBarcode = findViewById(R.id.rb_auto);
        RbInvoice = findViewById(R.id.rb_manual);
        // Barcode mode is the default; the two radio click listeners below keep only one button
        // checked and switch the input hint.
        RbBarcode.setChecked(true);
        BtResetScan = findViewById(R.id.bt_reset_scan);
        BtResetScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartScan();
            }
        });
        // Manual entry: the typed text becomes the barcode or the invoice depending on the radio
        // mode. Invoice mode also requires a carton number. Barcode mode passes the carton field
        // as is, which may be empty.
        BtAddBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EtBarcodeNo.getText().length() > 0) {
                    hideSoftKeyboard();
                    String inv="",brc="",car="";
                    if(RbBarcode.isChecked()){
                        brc = EtBarcodeNo.getText().toString();
                    }else{
                        inv = EtBarcodeNo.getText().toString();
                    }if(EtCartonNo.getText().length()>0){
                        car = EtCartonNo.getText().toString() ;
                    }
                    if(EtBarcodeNo.getText().length()>0) {
                        mediaPlayer.start();
                        // In invoice mode, an entry without a carton number is refused with a
                        // toast and nothing is queued.
                        if (RbInvoice.isChecked()) {
                            if (EtCartonNo.getText().length()>0) {
                                addToBarcodeList(brc, inv, car, "INVOICE");
                            } else {
                                toast("Enter the Carton No");
                            }
                        } else {
                            addToBarcodeList(brc, inv, car, "BARCODE");
                        }
                    }else{
                        toast("Enter the Barcode / Invoice No");
                    }
                }
            }
        });
        RbBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EtBarcodeNo.setHint("Barcode No");
                RbInvoice.setChecked(false);
            }
        });
        RbInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EtBarcodeNo.setHint("Invoice No");
                RbBarcode.setChecked(false);
            }
        });
        // When the field loses focus, this looks up unreceived cartons for the typed invoice
        // through SqliteHelper and prefills the first carton number. An empty field is queried
        // with an empty string.
        EtBarcodeNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String invId = "";
                    if(EtBarcodeNo.getText().length()>0){
                        invId = EtBarcodeNo.getText().toString();
                    }
                    List<ReceivedCartonListResponse> cartonList = sqliteHelper.getUnReceivedCartons(invId);
                    if(cartonList!=null && cartonList.size()>0){
                        EtCartonNo.setText(cartonList.get(0).getCARTONNO());
                    }
                }
            }
        });
        // Both helpers are created last in onCreate; the focus listener above reads sqliteHelper,
        // so this assignment must stay in onCreate.
        sqliteHelper = new SqliteHelper(this, "", null, Constants.SQLITE_DATABASE_VERSION);
        sqliteDrsCarton = new SqliteDrsCarton(this, "", null, Constants.SQLITE_DATABASE_VERSION);
    }
    /**
     * The keyboard is hidden only when some view holds focus, since its window token is needed for
     * the call.
     */
    public void hideSoftKeyboard(){
        View view = this.getCurrentFocus();
        if(view != null){
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }
    public void saveToDb(){
        // One timestamp is computed up front, so every row in the batch gets the same time.
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat df = new SimpleDateFormat(format);
        String date = df.format(new Date());
        EtBarcodeNo.setText("");
        EtCartonNo.setText("");
        // An empty list only produces a toast and a camera reset; nothing is written.
        if(ScanBarcodeList ==null || ScanBarcodeList.isEmpty()){
            toast("No Data to Add");
            restartScan();
        }else if(ScanBarcodeList.size()>0){
            // Each pending entry becomes one insert_drs row holding its barcode, invoice, carton
            // number and the batch time.
            for (int i = 0; i < ScanBarcodeList.size(); i++) {
                sqliteDrsCarton.insert_drs(ScanBarcodeList.get(i).getBarcode(), ScanBarcodeList.get(i).getInvoice(), ScanBarcodeList.get(i).getCarton_no(),date );
            }
            // New empty lists and a null adapter clear the screen, so onBackPressed then finds no
            // pending entries and does not ask for confirmation.
            ScanBarcodeList = new ArrayList<>();
            adapterBarcodeList = new ArrayList<>();
            barcodeRecycler.setAdapter(null);
            toast("Insert Successfully");
            restartScan();
        }
    }
    @Override
    public void handleResult(Result rawResult) {
        mediaPlayer.start();
        existsValue = 0;
        String result = rawResult.getText();
        String brc = "", inv = "";
        if (RbBarcode.isChecked()) {
            brc = result;
        } else {
            inv = result;
        }
        EtBarcodeNo.setText(result);
        if (RbBarcode.isChecked()) {
            if (brc == "" || brc == null) {
                toast("Invalid Barcode");
            } else {
                addToBarcodeList(brc, inv, "", "BARCODE");
            }
        }
    }
    /**
     * Rejects an entry that is already in the pending list, then one already in the DRS table,
     * counted by barcode or by invoice plus carton. Only after both checks is the entry queued.
     * The stored process comes from the radio state, not from the type argument. For example,
     * scanning the same barcode twice before saving shows "Carton Already Exist" the second time.
     * A barcode saved in an earlier batch shows "Already DRS Created." instead.
     */
    public void addToBarcodeList(String barcode,String invoice, String carton_no,String type) {
        String process = "";
        //check already exist
        if (checkExist(barcode,invoice,carton_no,type)) {
            toast("Carton Already Exist");
            restartScan();
        } else {
            int result = 0;
            if (RbBarcode.isChecked()) {
                result = sqliteDrsCarton.get_total_count_by_barcode(barcode);
                process = "BARCODE";
            } else {
                result = sqliteDrsCarton.get_total_count_by_invoice(invoice, carton_no);
                process = "INVOICE";
            }
            if (result > 0) {
                toast("Already DRS Created.");
            } else {
                addToScanList(barcode, invoice, carton_no, process);
            }
        }
    }
    /**
     * Appends the entry, clears the inputs, adds a label, and rebuilds the adapter from the full
     * label list.
     */
    private void addToScanList(String barcode, String invoiceNo, String carton_no, String process){
        ScanBarcodeList.add(new DrsScanBarcodeList(barcode ,invoiceNo, carton_no, process));
        if(ScanBarcodeList !=null && ScanBarcodeList.size()>0){
            for (int i = 0; i < ScanBarcodeList.size(); i++) {
                Log.e("barcode ",ScanBarcodeList.get(i).getBarcode()+" inv "+ScanBarcodeList.get(i).getInvoice());
            }
        }
        EtBarcodeNo.setText("");
        EtCartonNo.setText("");
        // Each caller leaves one of barcode or invoice empty, so an entry normally gets exactly
        // one label; removeBarcode relies on the two lists staying aligned by index.
        if(!barcode.isEmpty()){
            adapterBarcodeList.add(barcode);
        }
        if(!invoiceNo.isEmpty()){
            adapterBarcodeList.add(invoiceNo);
        }
        AdapterDrsBarcodeScanList barcodeScanList = new AdapterDrsBarcodeScanList(adapterBarcodeList, R.layout.adapter_drs_barcode_scan, this, DrsBarcodeScan.this);
        barcodeRecycler.setAdapter(barcodeScanList);
        restartScan();
    }
    /**
     * The position comes from the adapter and is removed from both lists. A position outside
     * either list throws IndexOutOfBoundsException.
     */
    public void removeBarcode(int position){
        adapterBarcodeList.remove(position);
        ScanBarcodeList.remove(position);
        AdapterDrsBarcodeScanList barcodeScanList = new AdapterDrsBarcodeScanList(adapterBarcodeList, R.layout.adapter_drs_barcode_scan, this, DrsBarcodeScan.this);
        barcodeRecycler.setAdapter(barcodeScanList);
        restartScan();
    }
    /**
     * Stops and restarts the camera with the handler registered again, so the view delivers the
     * next decoded code. Both input fields are cleared on every reset.
     */
    public void restartScan() {
        scannerView.refreshDrawableState();
        scannerView.stopCamera();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        EtCartonNo.setText("");
        EtBarcodeNo.setText("");
    }
    /**
     * Searches the pending list for a duplicate: by barcode in BARCODE mode, or by invoice and
     * carton number together in INVOICE mode. The loop checks every entry rather than stopping at
     * the first match.
     */
    private Boolean checkExist(String barcode, String invoice, String carton_no, String type){
        booleanExistValid = false;
        if(ScanBarcodeList !=null && ScanBarcodeList.size()>0){
            for(int i = 0;i< ScanBarcodeList.size();i++){
                if(type == "BARCODE"){
                    if(ScanBarcodeList.get(i).getBarcode().equals(barcode)){
                        booleanExistValid = true;
                    }
                }else if(type == "INVOICE"){
                    if(ScanBarcodeList.get(i).getInvoice().equals(invoice) && ScanBarcodeList.get(i).getCarton_no().equals(carton_no)){
                        booleanExistValid = true;
                    }
                }
            }
        }
        DbBarcodeList = new ArrayList<>();
        return booleanExistValid;
    }
    public void toast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * The camera is stopped while the activity is paused; onResume sets the handler again and
     * reopens it.
     */
    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();

    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    /**
     * Asks for confirmation only when unsaved entries exist. YES leaves without saving, and NO
     * keeps the screen and its pending list.
     */
    @Override
    public void onBackPressed() {
        if(ScanBarcodeList ==null){
            super.onBackPressed();
        }else if(ScanBarcodeList.size()>0){
            AlertDialog.Builder alert= new AlertDialog.Builder(this);
            alert.setMessage("Are you sure want to cancel this DRS ? ");
            alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    DrsBarcodeScan.super.onBackPressed();
                }
            });
            alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            alert.create().show();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Stops the camera and frees the beep player created in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        scannerView.stopCamera();
        mediaPlayer.release();
    }
}
