/*
 * Shows invoice and carton number fields, a back button and a button that opens the DRS barcode
 * scanner. The scanner is started with a "page" extra naming this screen, and no result is read
 * back here; the two fields are public members, and this class never writes to them itself.
 */
package com.vellerex.everestxpressdelivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.vellerex.everestxpressdelivery.scanners.DrsBarcodeScan;
import com.vellerex.sarworldlogistics.R;

public class DrsScanEntryActivity extends AppCompatActivity {

    private ImageView IvScanBarcode,IvBack;
    public EditText EtInvoiceNo,EtCartonNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drs_scan_entry);

        IvScanBarcode = findViewById(R.id.iv_scan_barcode);
        IvBack = findViewById(R.id.iv_back);

        EtInvoiceNo    = findViewById(R.id.et_invoice_no);
        EtCartonNo    = findViewById(R.id.et_carton_no);

        IvScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DrsScanEntryActivity.this, DrsBarcodeScan.class);
                // The scanner receives drs_scan_activity under the "page" key, which names the
                // screen that opened it.
                intent.putExtra("page","drs_scan_activity");
                startActivity(intent);
            }
        });

        IvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }
}
