/*
 * Shows a full-screen camera barcode scanner, writes the first decoded text into a field on
 * another screen, and closes. The camera runs only between onResume and onPause, and subclasses
 * pick the destination field by overriding getTargetField.
 */
package com.vellerex.everestxpressdelivery.scanners;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.google.zxing.Result;
import com.vellerex.everestxpressdelivery.activity.DeliveryEntryCartonActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans one number into the delivery entry's number field and closes.
 */
public class DeliveryEntryScan extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    protected EditText getTargetField() {
        return DeliveryEntryCartonActivity.EtInvoiceNo;
    }

    @Override
    public void handleResult(Result rawResult) {
        getTargetField().setText(rawResult.getText());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered again on each resume, before the camera starts, so a decoded
        // result reaches handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }
}
