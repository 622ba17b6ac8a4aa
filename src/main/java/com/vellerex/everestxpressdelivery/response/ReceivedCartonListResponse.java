/*
 * Describes one received carton as read from JSON with upper-case keys such as BARCODE_NO and
 * RECEIVE_DATE. Gson copies each key into the field named in its @SerializedName, and callers read
 * the values back through the getters. Besides carton identity, weight, warehouse location,
 * vehicle and receiving details, each record carries a general STATUS, three separate status
 * strings for receiving, delivery and DRS, and sender and receiver contact details. Every value is
 * a String and stays null when its key is absent.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceivedCartonListResponse {

    /**
     * Fields in this first group start with a lowercase letter followed by capitals, such as iD
     * and bARCODENO, while their getters drop the lowercase letter, as in getID and getBARCODENO.
     * Gson binds by the annotated key, so the field spelling does not affect parsing.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("RECEIVING_ID")
    @Expose
    private String rECEIVINGID;
    @SerializedName("BARCODE_NO")
    @Expose
    private String bARCODENO;
    @SerializedName("INVOICE_NO")
    @Expose
    private String iNVOICENO;
    @SerializedName("CARTON_NO")
    @Expose
    private String cARTONNO;
    @SerializedName("CARTON_ID")
    @Expose
    private String cARTONID;
    @SerializedName("WEIGHT")
    @Expose
    private String wEIGHT;
    /**
     * STATUS is separate from RECEIVED_STATUS, DELIVERY_STATUS and DRS_STATUS below; each is read
     * from its own key, so one can change without the others.
     */
    @SerializedName("STATUS")
    @Expose
    private String sTATUS;
    @SerializedName("SCAN_TIME")
    @Expose
    private String sCANTIME;
    @SerializedName("WH_LOCATION_ID")
    @Expose
    private String wHLOCATIONID;
    @SerializedName("VEHICLE")
    @Expose
    private String vEHICLE;
    /**
     * Receive date and scan time are both kept as text in whatever format the payload uses, so
     * comparing or sorting them requires parsing first.
     */
    @SerializedName("RECEIVE_DATE")
    @Expose
    private String rECEIVEDATE;
    @SerializedName("RECEIVE_CONDITION")
    @Expose
    private String rECEIVECONDITION;
    /**
     * These status fields use the JSON key spelling as the Java field name, so their accessors are
     * getRECEIVED_STATUS, getDELIVERY_STATUS and getDRS_STATUS.
     */
    @SerializedName("RECEIVED_STATUS")
    @Expose
    private String RECEIVED_STATUS;
    @SerializedName("DELIVERY_STATUS")
    @Expose
    private String DELIVERY_STATUS;

    @SerializedName("DRS_STATUS")
    @Expose
    private String DRS_STATUS;

    /**
     * The order of fields and methods inside the class has no effect on Gson parsing, so the
     * fields declared after these accessors are mapped the same way as those before them.
     */
    public String getDRS_STATUS() {
        return DRS_STATUS;
    }

    public void setDRS_STATUS(String DRS_STATUS) {
        this.DRS_STATUS = DRS_STATUS;
    }

    public String getRECEIVED_STATUS() {
        return RECEIVED_STATUS;
    }

    public void setRECEIVED_STATUS(String RECEIVED_STATUS) {
        this.RECEIVED_STATUS = RECEIVED_STATUS;
    }

    public String getDELIVERY_STATUS() {
        return DELIVERY_STATUS;
    }

    public void setDELIVERY_STATUS(String DELIVERY_STATUS) {
        this.DELIVERY_STATUS = DELIVERY_STATUS;
    }

    /**
     * Sender and receiver details sit at the top level of each record, each read from its own
     * upper-case key.
     */
    @SerializedName("SENDER_NAME")
    @Expose
    private String SENDER_NAME;
    @SerializedName("SENDER_MOBILE")
    @Expose
    private String SENDER_MOBILE;
    @SerializedName("SENDER_ADDRESS")
    @Expose
    private String SENDER_ADDRESS;
    @SerializedName("RECEIVER_NAME")
    @Expose
    private String RECEIVER_NAME;
    @SerializedName("RECEIVER_MOBILE")
    @Expose
    private String RECEIVER_MOBILE;
    @SerializedName("RECEIVER_ADDRESS")
    @Expose
    private String RECEIVER_ADDRESS;


    public String getSENDER_NAME() {
        return SENDER_NAME;
    }

    public void setSENDER_NAME(String SENDER_NAME) {
        this.SENDER_NAME = SENDER_NAME;
    }

    public String getSENDER_MOBILE() {
        return SENDER_MOBILE;
    }

    public void setSENDER_MOBILE(String SENDER_MOBILE) {
        this.SENDER_MOBILE = SENDER_MOBILE;
    }

    public String getSENDER_ADDRESS() {
        return SENDER_ADDRESS;
    }

    public void setSENDER_ADDRESS(String SENDER_ADDRESS) {
        this.SENDER_ADDRESS = SENDER_ADDRESS;
    }

    public String getRECEIVER_NAME() {
        return RECEIVER_NAME;
    }

    public void setRECEIVER_NAME(String RECEIVER_NAME) {
        this.RECEIVER_NAME = RECEIVER_NAME;
    }

    public String getRECEIVER_MOBILE() {
        return RECEIVER_MOBILE;
    }

    public void setRECEIVER_MOBILE(String RECEIVER_MOBILE) {
        this.RECEIVER_MOBILE = RECEIVER_MOBILE;
    }

    public String getRECEIVER_ADDRESS() {
        return RECEIVER_ADDRESS;
    }

    public void setRECEIVER_ADDRESS(String RECEIVER_ADDRESS) {
        this.RECEIVER_ADDRESS = RECEIVER_ADDRESS;
    }



    /**
     * Returns the value of the ID key as a String; it is distinct from RECEIVING_ID and CARTON_ID,
     * which have their own fields.
     */
    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getRECEIVINGID() {
        return rECEIVINGID;
    }

    public void setRECEIVINGID(String rECEIVINGID) {
        this.rECEIVINGID = rECEIVINGID;
    }

    public String getBARCODENO() {
        return bARCODENO;
    }

    public void setBARCODENO(String bARCODENO) {
        this.bARCODENO = bARCODENO;
    }

    public String getINVOICENO() {
        return iNVOICENO;
    }

    public void setINVOICENO(String iNVOICENO) {
        this.iNVOICENO = iNVOICENO;
    }

    public String getCARTONNO() {
        return cARTONNO;
    }

    public void setCARTONNO(String cARTONNO) {
        this.cARTONNO = cARTONNO;
    }

    public String getCARTONID() {
        return cARTONID;
    }

    public void setCARTONID(String cARTONID) {
        this.cARTONID = cARTONID;
    }

    public String getWEIGHT() {
        return wEIGHT;
    }

    public void setWEIGHT(String wEIGHT) {
        this.wEIGHT = wEIGHT;
    }

    public String getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }

    public String getSCANTIME() {
        return sCANTIME;
    }

    public void setSCANTIME(String sCANTIME) {
        this.sCANTIME = sCANTIME;
    }

    public String getWHLOCATIONID() {
        return wHLOCATIONID;
    }

    public void setWHLOCATIONID(String wHLOCATIONID) {
        this.wHLOCATIONID = wHLOCATIONID;
    }

    public String getVEHICLE() {
        return vEHICLE;
    }

    public void setVEHICLE(String vEHICLE) {
        this.vEHICLE = vEHICLE;
    }

    public String getRECEIVEDATE() {
        return rECEIVEDATE;
    }

    public void setRECEIVEDATE(String rECEIVEDATE) {
        this.rECEIVEDATE = rECEIVEDATE;
    }

    public String getRECEIVECONDITION() {
        return rECEIVECONDITION;
    }

    public void setRECEIVECONDITION(String rECEIVECONDITION) {
        this.rECEIVECONDITION = rECEIVECONDITION;
    }

}
