/*
 * Holds the single device identifier that is sent as the request body when the app asks the server
 * to verify a login.
 */
package com.vellerex.everestxpressdelivery;

public class LoginRequest {

    private String imei_no;

    public LoginRequest(String imei_no) {
        this.imei_no = imei_no;
    }

    public String getImei_no() {
        return imei_no;
    }

    public void setImei_no(String imei_no) {
        this.imei_no = imei_no;
    }
}
