/*
 * Represents one entry in a carton's tracking history, mapping each JSON member of a history
 * record onto a field through Gson's SerializedName. Values are stored exactly as received, mostly
 * as strings, so dates, times and weights are not parsed or checked. A member missing from the
 * JSON leaves its field null. The sixteen-argument constructor assigns in declaration order, and
 * every field has a matching getter and setter.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingCartonHistoryData {

    /**
     * This key is lower-case invoice_no, unlike Invoice_no in the invoice details class. Gson
     * matches keys case-sensitively, so each class must keep its own spelling.
     */
    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;
    @SerializedName("carton_no")
    @Expose
    private String cartonNo;
    /**
     * Origin and Destination are capitalised while neighbouring keys are not. The annotation
     * value, not the field name, decides which JSON member is read.
     */
    @SerializedName("Origin")
    @Expose
    private String origin;
    @SerializedName("Destination")
    @Expose
    private String destination;
    /**
     * Several time-related values arrive separately: Transit_Date, ScanTime, created_time, datee
     * and exp_date. All are unparsed strings with no format or ordering enforced, so sorting
     * entries needs explicit parsing first.
     */
    @SerializedName("Transit_Date")
    @Expose
    private String transitDate;
    @SerializedName("ScanTime")
    @Expose
    private String scanTime;
    /**
     * Weight is kept as text, so parse it before comparing or summing.
     */
    @SerializedName("total_weight")
    @Expose
    private String totalWeight;
    @SerializedName("Scan_By")
    @Expose
    private String scanBy;
    @SerializedName("operation_name")
    @Expose
    private String operationName;
    @SerializedName("tracking_status")
    @Expose
    private String trackingStatus;
    /**
     * This field is untyped, so Gson yields a String, Double, Boolean, list, map or null depending
     * on the JSON token. Check the runtime type before using it.
     */
    @SerializedName("packing_condition")
    @Expose
    private Object packingCondition;
    @SerializedName("created_time")
    @Expose
    private String createdTime;
    @SerializedName("ptp_mf_no")
    @Expose
    private String ptpMfNo;
    /**
     * Same untyped handling as packingCondition.
     */
    @SerializedName("remarks")
    @Expose
    private Object remarks;
    /**
     * The key datee is kept as it stands in the field and accessor names. Changing the annotation
     * value would stop Gson from filling this field.
     */
    @SerializedName("datee")
    @Expose
    private String datee;
    @SerializedName("exp_date")
    @Expose
    private String expDate;

    /**
     * Sixteen positional parameters, two of them Object and the rest String, so a transposed pair
     * of String arguments compiles without warning.
     */
    public TrackingCartonHistoryData(String invoiceNo, String cartonNo, String origin, String destination, String transitDate, String scanTime, String totalWeight, String scanBy, String operationName, String trackingStatus, Object packingCondition, String createdTime, String ptpMfNo, Object remarks, String datee, String expDate) {
        this.invoiceNo = invoiceNo;
        this.cartonNo = cartonNo;
        this.origin = origin;
        this.destination = destination;
        this.transitDate = transitDate;
        this.scanTime = scanTime;
        this.totalWeight = totalWeight;
        this.scanBy = scanBy;
        this.operationName = operationName;
        this.trackingStatus = trackingStatus;
        this.packingCondition = packingCondition;
        this.createdTime = createdTime;
        this.ptpMfNo = ptpMfNo;
        this.remarks = remarks;
        this.datee = datee;
        this.expDate = expDate;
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

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getTransitDate() {
        return transitDate;
    }

    public void setTransitDate(String transitDate) {
        this.transitDate = transitDate;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getScanBy() {
        return scanBy;
    }

    public void setScanBy(String scanBy) {
        this.scanBy = scanBy;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getTrackingStatus() {
        return trackingStatus;
    }

    public void setTrackingStatus(String trackingStatus) {
        this.trackingStatus = trackingStatus;
    }

    public Object getPackingCondition() {
        return packingCondition;
    }

    public void setPackingCondition(Object packingCondition) {
        this.packingCondition = packingCondition;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getPtpMfNo() {
        return ptpMfNo;
    }

    public void setPtpMfNo(String ptpMfNo) {
        this.ptpMfNo = ptpMfNo;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public String getDatee() {
        return datee;
    }

    public void setDatee(String datee) {
        this.datee = datee;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }
}
