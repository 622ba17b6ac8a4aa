/*
 * Gson body describing one scanned carton for upload: eleven string fields, all filled by the
 * constructor. Each is written under the key named in its @SerializedName and marked @Expose.
 * Getters and setters cover the first nine fields. carton_no and invoice_no can only be set
 * through the constructor.
 */
package com.vellerex.everestxpressdelivery.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadCartonsRequest {

    /**
     * The JSON key comes from the annotation, not the Java name. For example, ptpMfNo is sent as
     * "ptp_mf_no" and cartonWeight as "carton_weight".
     */
    @SerializedName("ptp_mf_no")
    @Expose
    private String ptpMfNo;
    @SerializedName("barcode_no")
    @Expose
    private String barcode_no;
    @SerializedName("scan_time")
    @Expose
    private String scanTime;
    @SerializedName("operation_type")
    @Expose
    private String operationType;
    /**
     * The weight is held as text, so no number format or unit is applied here; the given string is
     * sent as is.
     */
    @SerializedName("carton_weight")
    @Expose
    private String cartonWeight;
    @SerializedName("scan_by")
    @Expose
    private String scanBy;
    @SerializedName("receiver_name")
    @Expose
    private String receiverName;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("receiver_mobile")
    @Expose
    private String receiverMobile;
    /**
     * carton_no and invoice_no have no getters or setters, but Gson reads fields directly, so both
     * are still serialized with the values passed to the constructor.
     */
    @SerializedName("carton_no")
    @Expose
    private String carton_no;
    @SerializedName("invoice_no")
    @Expose
    private String invoice_no;

    /**
     * Eleven positional strings in the field order above. Because every parameter has the same
     * type, a swapped pair still compiles and goes out under the wrong keys.
     */
    public UploadCartonsRequest(String ptpMfNo, String barcode_no, String scanTime, String operationType, String cartonWeight, String scanBy, String receiverName, String remarks, String receiverMobile, String carton_no, String invoice_no) {
        super();
        this.ptpMfNo = ptpMfNo;
        this.barcode_no = barcode_no;
        this.scanTime = scanTime;
        this.operationType = operationType;
        this.cartonWeight = cartonWeight;
        this.scanBy = scanBy;
        this.receiverName = receiverName;
        this.remarks = remarks;
        this.receiverMobile = receiverMobile;
        this.carton_no = carton_no;
        this.invoice_no = invoice_no;
    }

    public String getPtpMfNo() {
        return ptpMfNo;
    }

    public void setPtpMfNo(String ptpMfNo) {
        this.ptpMfNo = ptpMfNo;
    }

    public String getBarcode_no() {
        return barcode_no;
    }

    public void setBarcode_no(String barcode_no) {
        this.barcode_no = barcode_no;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getCartonWeight() {
        return cartonWeight;
    }

    public void setCartonWeight(String cartonWeight) {
        this.cartonWeight = cartonWeight;
    }

    public String getScanBy() {
        return scanBy;
    }

    public void setScanBy(String scanBy) {
        this.scanBy = scanBy;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

}
