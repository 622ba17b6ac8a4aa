package com.vellerex.everestxpressdelivery.scanners;

import android.widget.EditText;

import com.vellerex.everestxpressdelivery.activity.ActivityPodUpload;

/**
 * The delivery entry's scanner, scanning into the POD upload's barcode field.
 */
public class PodUploadEntryScan extends DeliveryEntryScan {

    @Override
    protected EditText getTargetField() {
        return ActivityPodUpload.EtBarcodeNo;
    }
}
