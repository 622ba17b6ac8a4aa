/*
 * Holds five strings for a Pod upload: a carton's barcode, invoice and carton numbers, plus a user
 * id and a point id. All five are set together by the constructor and exposed through getters and
 * setters.
 */
package com.vellerex.everestxpressdelivery.request;

public class UploadPodRequest {

    private String barcode_no;
    private String invoice_no;
    private String carton_no;
    private String user_id;
    private String point_id;

    public UploadPodRequest(String barcode_no, String invoice_no, String carton_no, String user_id, String point_id) {
        this.barcode_no = barcode_no;
        this.invoice_no = invoice_no;
        this.carton_no = carton_no;
        this.user_id = user_id;
        this.point_id = point_id;
    }

    public String getBarcode_no() {
        return barcode_no;
    }

    public void setBarcode_no(String barcode_no) {
        this.barcode_no = barcode_no;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getCarton_no() {
        return carton_no;
    }

    public void setCarton_no(String carton_no) {
        this.carton_no = carton_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPoint_id() {
        return point_id;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }
}
