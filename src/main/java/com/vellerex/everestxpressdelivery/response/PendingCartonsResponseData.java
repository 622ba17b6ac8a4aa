/*
 * Describes one pending carton as parsed from JSON. Gson fills each field from the key named in
 * its @SerializedName, and callers read the values through the getters. Invoice, carton, weight,
 * item type, delivery state, barcode, destination, status, receiver address and scan time all
 * arrive as Strings, and a key absent from the payload leaves its field null. Nothing is validated
 * or converted here, so callers parse dates, weights and ids themselves.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Relies on the implicit no-argument constructor, and no constructor takes values, so instances
 * come from Gson or are filled through the setters.
 */
public class PendingCartonsResponseData {

    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;
    @SerializedName("invoice_date")
    @Expose
    private String invoiceDate;
    @SerializedName("invoice_remarks")
    @Expose
    private String invoiceRemarks;
    @SerializedName("reference_no")
    @Expose
    private String referenceNo;
    @SerializedName("carton_no")
    @Expose
    private String cartonNo;
    /**
     * The weight key is kept as text with no unit attached in this class, so summing weights
     * across cartons needs parsing and null handling by the caller.
     */
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("item_type_id")
    @Expose
    private String itemTypeId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Delivery state comes as an id in deliveryStateId and a display name in deliveryStateName.
     * The id is a String, so a lookup by id compares text, and "7" and "07" would not match.
     */
    @SerializedName("delivery_state_id")
    @Expose
    private String deliveryStateId;
    @SerializedName("delivery_state_name")
    @Expose
    private String deliveryStateName;
    @SerializedName("barcode_no")
    @Expose
    private String barcodeNo;
    @SerializedName("destination_name")
    @Expose
    private String destinationName;
    /**
     * The last three fields use the snake_case JSON key as the Java field name, so their accessors
     * are getStstus_name, getReceiver_address and getScan_time rather than camelCase names.
     */
    @SerializedName("ststus_name")
    @Expose
    private String ststus_name;
    @SerializedName("receiver_address")
    @Expose
    private String receiver_address;
    @SerializedName("scan_time")
    @Expose
    private String scan_time;

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getStstus_name() {
        return ststus_name;
    }

    public void setStstus_name(String ststus_name) {
        this.ststus_name = ststus_name;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getCartonNo() {
        return cartonNo;
    }

    public void setCartonNo(String cartonNo) {
        this.cartonNo = cartonNo;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(String itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeliveryStateId() {
        return deliveryStateId;
    }

    public void setDeliveryStateId(String deliveryStateId) {
        this.deliveryStateId = deliveryStateId;
    }

    public String getDeliveryStateName() {
        return deliveryStateName;
    }

    public void setDeliveryStateName(String deliveryStateName) {
        this.deliveryStateName = deliveryStateName;
    }

    public String getBarcodeNo() {
        return barcodeNo;
    }

    public void setBarcodeNo(String barcodeNo) {
        this.barcodeNo = barcodeNo;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getInvoiceRemarks() {
        return invoiceRemarks;
    }

    public void setInvoiceRemarks(String invoiceRemarks) {
        this.invoiceRemarks = invoiceRemarks;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
}
