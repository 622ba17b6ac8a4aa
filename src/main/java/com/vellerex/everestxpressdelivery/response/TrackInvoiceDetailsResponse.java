/*
 * Carries the invoice-level fields of a tracking response. Gson's SerializedName binds each field
 * to a JSON key that must match exactly, including case and spelling. Every value is kept as the
 * string or untyped object the response supplies: nothing is parsed, validated or derived here. A
 * member absent from the JSON leaves its field null. The all-arguments constructor assigns its
 * twenty-three parameters in the order the fields are declared, and each field has a plain getter
 * and setter.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackInvoiceDetailsResponse {

    /**
     * Keys in this class mix capitalised forms such as Invoice_no with lower-case ones such as
     * sender_name. The carton history class reads invoice_no instead, so the two classes cannot
     * share one key spelling.
     */
    @SerializedName("Invoice_no")
    @Expose
    private String invoiceNo;
    @SerializedName("Invoice_status")
    @Expose
    private String invoiceStatus;
    @SerializedName("Invoice_date")
    @Expose
    private String invoiceDate;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("Destination")
    @Expose
    private String destination;
    /**
     * The carton count arrives as text, so callers needing arithmetic must parse it and deal with
     * a non-numeric or empty value themselves.
     */
    @SerializedName("Total_Ctn")
    @Expose
    private String totalCtn;
    /**
     * Weight is likewise a raw string, with no unit or format enforced here.
     */
    @SerializedName("Total_Wgt")
    @Expose
    private String totalWgt;
    @SerializedName("sender_name")
    @Expose
    private String senderName;
    @SerializedName("sender_mobile")
    @Expose
    private String senderMobile;
    @SerializedName("Delivery_Area")
    @Expose
    private String deliveryArea;
    @SerializedName("receiver_name")
    @Expose
    private String receiverName;
    /**
     * The key is spelled recevier_no, and the field and accessors keep that spelling. Changing the
     * annotation value would stop Gson from filling this field.
     */
    @SerializedName("recevier_no")
    @Expose
    private String recevierNo;
    @SerializedName("receiver_address")
    @Expose
    private String receiverAddress;
    /**
     * Filled from a JSON member whose key is literally 0.00. A Java identifier cannot start with a
     * digit, so the field is named _000 and its accessors are get000 and set000.
     */
    @SerializedName("0.00")
    @Expose
    private String _000;
    @SerializedName("transit_type_name")
    @Expose
    private String transitTypeName;
    @SerializedName("invoice_remarks")
    @Expose
    private String invoiceRemarks;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token. It may be a String,
     * a Double for any number, a Boolean, a list, a map or null, so callers must check the type
     * before casting.
     */
    @SerializedName("hawb_billingInvoice_no")
    @Expose
    private Object hawbBillingInvoiceNo;
    @SerializedName("billingstatus")
    @Expose
    private String billingstatus;
    @SerializedName("volumetric_weight")
    @Expose
    private String volumetricWeight;
    /**
     * Also untyped, so the same runtime-type checks apply as for hawbBillingInvoiceNo.
     */
    @SerializedName("deliverystaff")
    @Expose
    private Object deliverystaff;
    /**
     * The amount is held as a string, so any sum or comparison needs an explicit numeric parse
     * first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("receivedby")
    @Expose
    private String receivedby;

    /**
     * Takes values in declaration order. Twenty-one of the twenty-three parameters are String, so
     * swapping two neighbouring arguments compiles silently; match positions against the field
     * list when calling.
     */
    public TrackInvoiceDetailsResponse(String invoiceNo, String invoiceStatus, String invoiceDate, String country, String destination, String totalCtn, String totalWgt, String senderName, String senderMobile, String deliveryArea, String receiverName, String recevierNo, String receiverAddress, String _000, String transitTypeName, String invoiceRemarks, String paymentMode, Object hawbBillingInvoiceNo, String billingstatus, String volumetricWeight, Object deliverystaff, String amount, String receivedby) {
        this.invoiceNo = invoiceNo;
        this.invoiceStatus = invoiceStatus;
        this.invoiceDate = invoiceDate;
        this.country = country;
        this.destination = destination;
        this.totalCtn = totalCtn;
        this.totalWgt = totalWgt;
        this.senderName = senderName;
        this.senderMobile = senderMobile;
        this.deliveryArea = deliveryArea;
        this.receiverName = receiverName;
        this.recevierNo = recevierNo;
        this.receiverAddress = receiverAddress;
        this._000 = _000;
        this.transitTypeName = transitTypeName;
        this.invoiceRemarks = invoiceRemarks;
        this.paymentMode = paymentMode;
        this.hawbBillingInvoiceNo = hawbBillingInvoiceNo;
        this.billingstatus = billingstatus;
        this.volumetricWeight = volumetricWeight;
        this.deliverystaff = deliverystaff;
        this.amount = amount;
        this.receivedby = receivedby;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getTotalCtn() {
        return totalCtn;
    }

    public void setTotalCtn(String totalCtn) {
        this.totalCtn = totalCtn;
    }

    public String getTotalWgt() {
        return totalWgt;
    }

    public void setTotalWgt(String totalWgt) {
        this.totalWgt = totalWgt;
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

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRecevierNo() {
        return recevierNo;
    }

    public void setRecevierNo(String recevierNo) {
        this.recevierNo = recevierNo;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    /**
     * These accessors serve the 0.00 key, and their names follow the field rather than a property
     * name derived from the key.
     */
    public String get000() {
        return _000;
    }

    public void set000(String _000) {
        this._000 = _000;
    }

    public String getTransitTypeName() {
        return transitTypeName;
    }

    public void setTransitTypeName(String transitTypeName) {
        this.transitTypeName = transitTypeName;
    }

    public String getInvoiceRemarks() {
        return invoiceRemarks;
    }

    public void setInvoiceRemarks(String invoiceRemarks) {
        this.invoiceRemarks = invoiceRemarks;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Object getHawbBillingInvoiceNo() {
        return hawbBillingInvoiceNo;
    }

    public void setHawbBillingInvoiceNo(Object hawbBillingInvoiceNo) {
        this.hawbBillingInvoiceNo = hawbBillingInvoiceNo;
    }

    public String getBillingstatus() {
        return billingstatus;
    }

    public void setBillingstatus(String billingstatus) {
        this.billingstatus = billingstatus;
    }

    public String getVolumetricWeight() {
        return volumetricWeight;
    }

    public void setVolumetricWeight(String volumetricWeight) {
        this.volumetricWeight = volumetricWeight;
    }

    public Object getDeliverystaff() {
        return deliverystaff;
    }

    public void setDeliverystaff(Object deliverystaff) {
        this.deliverystaff = deliverystaff;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceivedby() {
        return receivedby;
    }

    public void setReceivedby(String receivedby) {
        this.receivedby = receivedby;
    }
}
