/*
 * Holds one scanned barcode together with its own id, a receiver id and a status string, with a
 * getter and setter for each. It can be built in full through the four-argument constructor, or
 * built empty through the no-argument constructor and then filled by the setters.
 */
package com.vellerex.everestxpressdelivery.response;

public class DrsBarcodeScanResponse {

   private int KEY_ID;
    private int KEY_RECEIVER_ID;
    private String KEY_DRS_STATSU;
    private String KEY_DRS_BARCODE;

    public DrsBarcodeScanResponse(int KEY_ID, int KEY_RECEIVER_ID, String KEY_DRS_STATSU, String KEY_DRS_BARCODE) {
        this.KEY_ID = KEY_ID;
        this.KEY_RECEIVER_ID = KEY_RECEIVER_ID;
        this.KEY_DRS_STATSU = KEY_DRS_STATSU;
        this.KEY_DRS_BARCODE = KEY_DRS_BARCODE;
    }

    /**
     * Leaves both int fields at 0 and both Strings null until the setters are called.
     */
    public DrsBarcodeScanResponse() {
    }

    public int getKEY_ID() {
        return KEY_ID;
    }

    public void setKEY_ID(int KEY_ID) {
        this.KEY_ID = KEY_ID;
    }

    public int getKEY_RECEIVER_ID() {
        return KEY_RECEIVER_ID;
    }

    public void setKEY_RECEIVER_ID(int KEY_RECEIVER_ID) {
        this.KEY_RECEIVER_ID = KEY_RECEIVER_ID;
    }

    public String getKEY_DRS_STATSU() {
        return KEY_DRS_STATSU;
    }

    public void setKEY_DRS_STATSU(String KEY_DRS_STATSU) {
        this.KEY_DRS_STATSU = KEY_DRS_STATSU;
    }

    public String getKEY_DRS_BARCODE() {
        return KEY_DRS_BARCODE;
    }

    public void setKEY_DRS_BARCODE(String KEY_DRS_BARCODE) {
        this.KEY_DRS_BARCODE = KEY_DRS_BARCODE;
    }
}
