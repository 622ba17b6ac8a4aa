/*
 * Carries one delivery entry: carton and receiver identifiers, a scan time, a status, an upload
 * status and several image fields, each reached through a plain getter and setter pair. No field
 * has a Gson annotation, so any reflection-based JSON mapping would use the Java field names as
 * the keys, underscores included. The only constructor takes no arguments, so values are filled in
 * through the setters after it runs.
 */
package com.vellerex.everestxpressdelivery.response;

public class DeliveryEntryResponse {

   /**
    * Id is kept as a String even though receiver_id below is an int, so the two identifiers are
    * stored and compared differently.
    */
   private String id;
    /**
     * Upload status is a free-form String, and this class places no limit on which values it may
     * hold.
     */
    private String upload_status;
    private String carton_no;
    private String scan_time;
    private String status;
    /**
     * The image fields singnature_img, pod_img, parcel_img, kyc_front_img and kyc_back_img each
     * hold one String per image and stay null until set.
     */
    private String singnature_img;
    private String pod_img;
    private String parcel_img;
    private String kyc_front_img;
    private String kyc_back_img;
    /**
     * As a primitive int, receiver_id reads 0 until setReceiver_id is called, so a stored 0 cannot
     * be told apart from an unset value.
     */
    private int receiver_id;
    private String receiver_barcode_no;
    private String receiver_invoice_no;
    private String receiver_name;
    private String receiver_mobile;
    /**
     * Received weight is stored as text and must be parsed by any caller that does arithmetic on
     * it.
     */
    private String received_weight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public String getCarton_no() {
        return carton_no;
    }

    public void setCarton_no(String carton_no) {
        this.carton_no = carton_no;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSingnature_img() {
        return singnature_img;
    }

    public void setSingnature_img(String singnature_img) {
        this.singnature_img = singnature_img;
    }

    public String getPod_img() {
        return pod_img;
    }

    public void setPod_img(String pod_img) {
        this.pod_img = pod_img;
    }

    public String getParcel_img() {
        return parcel_img;
    }

    public void setParcel_img(String parcel_img) {
        this.parcel_img = parcel_img;
    }

    public String getKyc_front_img() {
        return kyc_front_img;
    }

    public void setKyc_front_img(String kyc_front_img) {
        this.kyc_front_img = kyc_front_img;
    }

    public String getKyc_back_img() {
        return kyc_back_img;
    }

    public void setKyc_back_img(String kyc_back_img) {
        this.kyc_back_img = kyc_back_img;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getReceiver_barcode_no() {
        return receiver_barcode_no;
    }

    public void setReceiver_barcode_no(String receiver_barcode_no) {
        this.receiver_barcode_no = receiver_barcode_no;
    }

    public String getReceiver_invoice_no() {
        return receiver_invoice_no;
    }

    public void setReceiver_invoice_no(String receiver_invoice_no) {
        this.receiver_invoice_no = receiver_invoice_no;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getReceived_weight() {
        return received_weight;
    }

    public void setReceived_weight(String received_weight) {
        this.received_weight = received_weight;
    }

    public DeliveryEntryResponse() {
    }
}
