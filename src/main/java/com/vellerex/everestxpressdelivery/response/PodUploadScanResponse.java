package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no no-arg constructor, so Gson builds instances without running the constructor below.
 * Any logic added to that constructor does not run during parsing.
 */
public class PodUploadScanResponse {

    @SerializedName("barcode_no")
    @Expose
    private String barcodeNo;
    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;
    @SerializedName("carton_no")
    @Expose
    private String cartonNo;

    /**
     * The order is barcode, invoice, carton. All three are Strings, so a swap still compiles.
     */
    public PodUploadScanResponse(String barcodeNo, String invoiceNo, String cartonNo) {
        this.barcodeNo = barcodeNo;
        this.invoiceNo = invoiceNo;
        this.cartonNo = cartonNo;
    }

    public String getBarcodeNo() {
        return barcodeNo;
    }

    public void setBarcodeNo(String barcodeNo) {
        this.barcodeNo = barcodeNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCartonNo() {
        return cartonNo;
    }

    public void setCartonNo(String cartonNo) {
        this.cartonNo = cartonNo;
    }


}
