/*
 * Holds one received carton record as strings: the same keys as DrsCartonList plus WEIGHT and
 * RECEIVE_CONDITION, mapped by Gson from upper-case JSON keys. Getters and setters only pass
 * values through. A key missing from the JSON leaves its field null, and the setters store null
 * unchanged.
 */
package com.vellerex.everestxpressdelivery.sqlite_schema;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceivedCartonList {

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
     * Weight stays a string, so any arithmetic needs the caller to parse it first.
     */
    @SerializedName("WEIGHT")
    @Expose
    private String weight;

    @SerializedName("RECEIVE_CONDITION")
    @Expose
    private String receiveCondition;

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

    public String getWEIGHT() {
        return weight;
    }

    public void setWEIGHT(String weight) {
        this.weight = weight;
    }

    public String getRECEIVECONDITION() {
        return receiveCondition;
    }

    public void setRECEIVECONDITION(String receiveCondition) {
        this.receiveCondition = receiveCondition;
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
