/*
 * Maps one status entry from JSON, pairing the id under the ctn_ststus_id key with the name under
 * the ststus_name key; each stays null if its key is missing.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryStatusResponseData {
    @SerializedName("ctn_ststus_id")
    @Expose
    private String ctnStstusId;
    @SerializedName("ststus_name")
    @Expose
    private String ststusName;

    public String getCtnStstusId() {
        return ctnStstusId;
    }

    public void setCtnStstusId(String ctnStstusId) {
        this.ctnStstusId = ctnStstusId;
    }

    public String getStstusName() {
        return ststusName;
    }

    public void setStstusName(String ststusName) {
        this.ststusName = ststusName;
    }

}
