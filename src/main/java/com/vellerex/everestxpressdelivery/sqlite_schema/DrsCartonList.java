/*
 * Holds one carton scan record as plain strings that Gson maps to and from the upper-case JSON
 * keys in the field annotations. The getters and setters only read and write those fields, with no
 * checks or conversion.
 */
package com.vellerex.everestxpressdelivery.sqlite_schema;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DrsCartonList {

    /**
     * Gson matches this JSON key, not the field name, so renaming the field keeps the mapping but
     * changing the key breaks it.
     */
    @SerializedName("ID")
    @Expose
    private String id;

    @SerializedName("BARCODE_NO")
    @Expose
    private String barcodeNo;

    @SerializedName("INVOICE_NO")
    @Expose
    private String invoiceNo;

    @SerializedName("CARTON_NO")
    @Expose
    private String cartonNo;

    /**
     * Kept as raw text; nothing here parses or validates the time.
     */
    @SerializedName("SCAN_TIME")
    @Expose
    private String scanTime;

    @SerializedName("STATUS")
    @Expose
    private String status;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getBARCODENO() {
        return barcodeNo;
    }

    public void setBARCODENO(String barcodeNo) {
        this.barcodeNo = barcodeNo;
    }

    public String getINVOICENO() {
        return invoiceNo;
    }

    public void setINVOICENO(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCARTONNO() {
        return cartonNo;
    }

    public void setCARTONNO(String cartonNo) {
        this.cartonNo = cartonNo;
    }

    public String getSCANTIME() {
        return scanTime;
    }

    public void setSCANTIME(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getSTATUS() {
        return status;
    }

    public void setSTATUS(String status) {
        this.status = status;
    }

}
