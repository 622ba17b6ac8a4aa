/*
 * Holds the decoded body of a tracking lookup: one invoice-level record plus a list of per-carton
 * records, each bound to a JSON member name through Gson annotations. The constructor and setters
 * store the references they are given, so a caller holding the same list sees any later changes
 * made through it.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackDetailsResponseData {

    @SerializedName("invoice_details")
    @Expose
    private TrackInvoiceDetailsResponse invoiceDetails;

    @SerializedName("carton_details")
    @Expose
    private List<TrackCartonDetailsResponse> cartonDetails = null;

    public TrackDetailsResponseData(TrackInvoiceDetailsResponse invoiceDetails, List<TrackCartonDetailsResponse> cartonDetails) {
        this.invoiceDetails = invoiceDetails;
        this.cartonDetails = cartonDetails;
    }

    public TrackInvoiceDetailsResponse getInvoiceDetails() {
        return invoiceDetails;
    }

    public void setInvoiceDetails(TrackInvoiceDetailsResponse invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }

    public List<TrackCartonDetailsResponse> getCartonDetails() {
        return cartonDetails;
    }

    public void setCartonDetails(List<TrackCartonDetailsResponse> cartonDetails) {
        this.cartonDetails = cartonDetails;
    }

}
