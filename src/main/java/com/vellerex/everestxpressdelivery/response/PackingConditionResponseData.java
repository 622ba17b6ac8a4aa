/*
 * Wraps a single packing-condition String that Gson reads from the pack_condition key, or that
 * code sets through the one-argument constructor or the setter; the no-argument constructor leaves
 * it null.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackingConditionResponseData {
    @SerializedName("pack_condition")
    @Expose
    private String packCondition;

    public PackingConditionResponseData() {
    }

    public PackingConditionResponseData(String packCondition) {
        this.packCondition = packCondition;
    }

    public String getPackCondition() {
        return this.packCondition;
    }

    public void setPackCondition(String packCondition) {
        this.packCondition = packCondition;
    }
}
