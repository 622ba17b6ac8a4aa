/*
 * Holds one tracking entry for a carton: invoice, carton number, scan date and time, origin,
 * destination, current location and carton status. Gson reads these from keys with mixed
 * capitalisation such as Ctn_No and Current_Location, and the keys must match exactly, so a
 * payload sending ctn_no would leave ctnNo null. The only constructor takes all eight values in
 * the order its parameters are declared.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackCartonDetailsResponse {

    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;
    @SerializedName("Ctn_No")
    @Expose
    private String ctnNo;
    @SerializedName("Scan_Time")
    @Expose
    private String scanTime;
    @SerializedName("Origin")
    @Expose
    private String origin;
    /**
     * The JSON key is spelled Desitnation, and the field and accessors keep that spelling; Gson
     * matches keys case-sensitively and letter by letter.
     */
    @SerializedName("Desitnation")
    @Expose
    private String desitnation;
    @SerializedName("Current_Location")
    @Expose
    private String currentLocation;
    @SerializedName("Ctn_Status")
    @Expose
    private String ctnStatus;
    /**
     * Scan date and scan time arrive as separate Strings, so code that needs a single timestamp
     * has to combine the two itself.
     */
    @SerializedName("Scan_Date")
    @Expose
    private String scanDate;

    public TrackCartonDetailsResponse(String invoiceNo, String ctnNo, String scanTime, String origin, String desitnation, String currentLocation, String ctnStatus, String scanDate) {
        this.invoiceNo = invoiceNo;
        this.ctnNo = ctnNo;
        this.scanTime = scanTime;
        this.origin = origin;
        this.desitnation = desitnation;
        this.currentLocation = currentLocation;
        this.ctnStatus = ctnStatus;
        this.scanDate = scanDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCtnNo() {
        return ctnNo;
    }

    public void setCtnNo(String ctnNo) {
        this.ctnNo = ctnNo;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDesitnation() {
        return desitnation;
    }

    public void setDesitnation(String desitnation) {
        this.desitnation = desitnation;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getCtnStatus() {
        return ctnStatus;
    }

    public void setCtnStatus(String ctnStatus) {
        this.ctnStatus = ctnStatus;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }


}
