/*
 * Records cartons as received at the branch, entered either as a barcode or as an invoice plus a
 * carton number. The scanner fills the number field, and Save runs receiveCarton. receiveCarton
 * validates the fields, rejects a carton already in SqliteReceiveCarton, fills in the missing
 * identifiers from the downloaded unreceived cartons when one matches, and writes the receipt to
 * both SQLite helpers with the vehicle and receive date read from shared preferences. The camera
 * runs only between onResume and onPause.
 */
package com.vellerex.everestxpressdelivery.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.zxing.Result;
import com.vellerex.everestxpressdelivery.response.PackingConditionResponseData;
import com.vellerex.everestxpressdelivery.response.ReceivedCartonListResponse;
import com.vellerex.everestxpressdelivery.retrofit.Constants;
import com.vellerex.everestxpressdelivery.sqlite.SqliteHelper;
import com.vellerex.everestxpressdelivery.sqlite.SqliteReceiveCarton;
import com.vellerex.sarworldlogistics.R;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Receives cartons at the branch, by barcode or by invoice plus carton number, with the vehicle and
 * date the dashboard's receive popup saved. A received carton is counted by the dashboard and
 * uploaded by CartonUploadService.
 */
public class ReceiveCartonActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;
    private RadioButton RbBarcode, RbInvoice;
    private EditText EtBarcodeNo, EtCartonNo, EtWeight;
    private Spinner spinnerPackCondition;
    private SqliteHelper sqliteHelper;
    private SqliteReceiveCarton sqliteReceiveCarton;
    private SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_carton);

        // Both helpers are opened with the same version constant; receipts are written through
        // both.
        sqliteHelper = new SqliteHelper(this, "", null, Constants.SQLITE_DATABASE_VERSION);
        sqliteReceiveCarton = new SqliteReceiveCarton(this, "", null, Constants.SQLITE_DATABASE_VERSION);
        sharedpreferences = getSharedPreferences("st_cargo_delivery", Context.MODE_PRIVATE);

        scannerView = findViewById(R.id.zxingScanner);
        RbBarcode = findViewById(R.id.rb_auto);
        RbInvoice = findViewById(R.id.rb_manual);
        EtBarcodeNo = findViewById(R.id.et_barcode_no);
        EtCartonNo = findViewById(R.id.et_carton_no);
        EtWeight = findViewById(R.id.et_received_weight);
        spinnerPackCondition = findViewById(R.id.sp_pack_condition);

        // Barcode mode is the default; the carton number field is shown only in invoice mode.
        RbBarcode.setChecked(true);
        EtCartonNo.setVisibility(View.GONE);
        RbBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two buttons clear each other by hand. In invoice mode the same EtBarcodeNo
                // field holds the invoice number, and only its hint changes.
                RbInvoice.setChecked(false);
                EtBarcodeNo.setHint("Barcode No");
                EtCartonNo.setVisibility(View.GONE);
            }
        });
        RbInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RbBarcode.setChecked(false);
                EtBarcodeNo.setHint("Invoice No");
                EtCartonNo.setVisibility(View.VISIBLE);
            }
        });

        List<String> conditions = new ArrayList<>();
        // Conditions come from the locally stored list; if that list is empty, the spinner has no
        // selection and receiveCarton saves the condition as "".
        for (PackingConditionResponseData condition : sqliteHelper.getPackConditionList()) {
            conditions.add(condition.getPackCondition());
        }
        spinnerPackCondition.setAdapter(new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, conditions));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveCarton();
            }
        });
    }

    @Override
    public void handleResult(Result rawResult) {
        // The scanner stops delivering results after each one, so the handler is set again and the
        // camera restarted to keep scanning. A scan only fills the field; saving still needs the
        // Save button.
        EtBarcodeNo.setText(rawResult.getText());
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    private void receiveCarton() {
        String number = EtBarcodeNo.getText().toString();
        String cartonNo = EtCartonNo.getText().toString();
        boolean byBarcode = RbBarcode.isChecked();
        if (number.isEmpty()) {
            EtBarcodeNo.setError("Enter the number");
            return;
        }
        // The carton number is required only in invoice mode, since a barcode alone identifies a
        // carton.
        if (!byBarcode && cartonNo.isEmpty()) {
            EtCartonNo.setError("Enter the Carton No");
            return;
        }
        if (EtWeight.getText().length() == 0) {
            EtWeight.setError("Enter the Weight");
            return;
        }
        // Duplicate check. For example, if barcode "B100" is already in the receive table, the
        // count is 1 and nothing is written.
        int received = byBarcode ? sqliteReceiveCarton.get_total_count_by_barcode(number)
                : sqliteReceiveCarton.get_total_count_by_invoice(number, cartonNo);
        if (received > 0) {
            toast("Carton Already Received");
            return;
        }

        // The carton downloaded by CartonGetService gives the numbers that were not entered
        String barcode = byBarcode ? number : null;
        // Defaults when no downloaded carton matches: in barcode mode the invoice is "" and the
        // barcode is the entered number; in invoice mode the barcode stays null.
        String invoice = byBarcode ? "" : number;
        List<ReceivedCartonListResponse> carton = byBarcode ? sqliteHelper.getUnReceivedCartons(number)
                : sqliteHelper.getUnReceivedCartonsByInvoice(number, cartonNo);
        // Only the first matching row is used; its barcode, invoice and carton number replace all
        // three entered values.
        if (carton.size() > 0) {
            barcode = carton.get(0).getBARCODENO();
            invoice = carton.get(0).getINVOICENO();
            cartonNo = carton.get(0).getCARTONNO();
        }

        Double weight = Double.valueOf(EtWeight.getText().toString());
        // getSelectedItem is null when the spinner has no items, hence the "" fallback.
        String condition = spinnerPackCondition.getSelectedItem() != null ? spinnerPackCondition.getSelectedItem().toString() : "";
        // Both fall back to "" when the dashboard popup has not stored them.
        String receiveDate = sharedpreferences.getString("receive_date", "");
        String vehicle = sharedpreferences.getString("vehicle", "");

        sqliteReceiveCarton.insert_receive(barcode, invoice, cartonNo, weight, condition, receiveDate);
        // The last argument records how the carton was entered, "barcode" or "invoice".
        sqliteHelper.insert_manual_receive(invoice, barcode, cartonNo, receiveDate, weight, condition, vehicle, byBarcode ? "barcode" : "invoice");

        toast("Carton Received");
        // Clears the inputs for the next carton; the mode and the pack condition stay as chosen.
        EtBarcodeNo.setText("");
        EtCartonNo.setText("");
        EtWeight.setText("");
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        scannerView.stopCamera();
    }
}
