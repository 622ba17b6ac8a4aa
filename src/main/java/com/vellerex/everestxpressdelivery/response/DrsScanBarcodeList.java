package com.vellerex.everestxpressdelivery.response;

/**
 * One carton scanned into a DRS before it is saved: by barcode, or by invoice and carton number.
 * process is "BARCODE" or "INVOICE".
 */
public class DrsScanBarcodeList {

    private String barcode;
    private String invoice;
    private String carton_no;
    private String process;

    public DrsScanBarcodeList(String barcode, String invoice, String carton_no, String process) {
        this.barcode = barcode;
        this.invoice = invoice;
        this.carton_no = carton_no;
        this.process = process;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getCarton_no() {
        return carton_no;
    }
}
