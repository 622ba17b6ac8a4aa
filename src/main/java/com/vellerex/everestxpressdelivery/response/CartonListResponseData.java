/*
 * Holds one carton record as it arrives in a JSON payload. Gson reads each JSON key named in a
 * @SerializedName annotation straight into the matching private field, and the rest of the app
 * reads the values back through the getters. Every field is a String, so numbers such as weight
 * reach callers as text, and any key absent from the payload leaves its field null. The setters
 * let code fill or adjust a record without any parsing.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson can use to create an instance before
 * it assigns the fields by reflection.
 */
public class CartonListResponseData {
    @SerializedName("carton_id")
    @Expose
    private String cartonId;
    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;
    @SerializedName("carton_no")
    @Expose
    private String cartonNo;
    @SerializedName("carton_barcode_no")
    @Expose
    private String cartonBarcodeNo;
    /**
     * Weight stays text, so a caller that adds or compares weights must parse it and handle null
     * or non-numeric values itself.
     */
    @SerializedName("carton_weight")
    @Expose
    private String cartonWeight;
    @SerializedName("wh_storage_location")
    @Expose
    private String whStorageLocation;
    @SerializedName("scan_time")
    @Expose
    private String scanTime;
    /**
     * The JSON key and the field are both spelled currentstatus, while the accessors are named
     * getCurrentStatus and setCurrentStatus. Gson binds by field, so renaming the accessors does
     * not change parsing, but renaming the key does.
     */
    @SerializedName("currentstatus")
    @Expose
    private String currentstatus;

    /**
     * Sender and receiver contact details sit in the same flat object as the carton fields, each
     * read from its own top-level key rather than from a nested object.
     */
    @SerializedName("sender_name")
    @Expose
    private String senderName;
    @SerializedName("sender_mobile")
    @Expose
    private String senderMobile;
    @SerializedName("sender_address")
    @Expose
    private String senderAddress;
    @SerializedName("receiver_name")
    @Expose
    private String receiverName;
    @SerializedName("receiver_mobile")
    @Expose
    private String receiverMobile;
    @SerializedName("receiver_address")
    @Expose
    private String receiverAddress;
    @SerializedName("receiver_district_name")
    @Expose
    private String receiverDistrictName;


    /**
     * Returns the value read from the currentstatus key, or null when the payload did not contain
     * it.
     */
    public String getCurrentStatus() {
        return currentstatus;
    }

    public void setCurrentStatus(String currentstatus) {
        this.currentstatus = currentstatus;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverDistrictName() {
        return receiverDistrictName;
    }

    public void setReceiverDistrictName(String receiverDistrictName) {
        this.receiverDistrictName = receiverDistrictName;
    }


    public String getCartonId() {
        return cartonId;
    }

    public void setCartonId(String cartonId) {
        this.cartonId = cartonId;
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

    public String getCartonBarcodeNo() {
        return cartonBarcodeNo;
    }

    public void setCartonBarcodeNo(String cartonBarcodeNo) {
        this.cartonBarcodeNo = cartonBarcodeNo;
    }

    public String getCartonWeight() {
        return cartonWeight;
    }

    public void setCartonWeight(String cartonWeight) {
        this.cartonWeight = cartonWeight;
    }

    public String getWhStorageLocation() {
        return whStorageLocation;
    }

    public void setWhStorageLocation(String whStorageLocation) {
        this.whStorageLocation = whStorageLocation;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

}
