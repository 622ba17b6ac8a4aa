/*
 * Gson body for creating a manifest: six string fields, all filled at once by the constructor and
 * also reachable through getters and setters. Each field is written under the key in its
 * @SerializedName, not under its Java name. @Expose on every field keeps all six in the output
 * even when Gson is set to serialize only exposed fields.
 */
package com.vellerex.everestxpressdelivery.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateManifestRequest {

    @SerializedName("source_point_id")
    @Expose
    private String sourcePointId;
    @SerializedName("destination_point_id")
    @Expose
    private String destinationPointId;
    @SerializedName("manifest_date")
    @Expose
    private String manifestDate;
    @SerializedName("operation_type")
    @Expose
    private String operationType;
    /**
     * The JSON key is sent exactly as spelled in the annotation. Renaming the Java field does not
     * change the key, but editing this string does.
     */
    @SerializedName("vechile_no")
    @Expose
    private String vechileNo;
    @SerializedName("scan_by")
    @Expose
    private String scanBy;

    /**
     * All six parameters are strings in field order. Swapping two of them, such as the source and
     * destination ids, still compiles and sends each value under the wrong key.
     */
    public CreateManifestRequest(String sourcePointId, String destinationPointId, String manifestDate, String operationType, String vechileNo, String scanBy) {
        super();
        this.sourcePointId = sourcePointId;
        this.destinationPointId = destinationPointId;
        this.manifestDate = manifestDate;
        this.operationType = operationType;
        this.vechileNo = vechileNo;
        this.scanBy = scanBy;
    }

    public String getSourcePointId() {
        return sourcePointId;
    }

    public void setSourcePointId(String sourcePointId) {
        this.sourcePointId = sourcePointId;
    }

    public String getDestinationPointId() {
        return destinationPointId;
    }

    public void setDestinationPointId(String destinationPointId) {
        this.destinationPointId = destinationPointId;
    }

    public String getManifestDate() {
        return manifestDate;
    }

    public void setManifestDate(String manifestDate) {
        this.manifestDate = manifestDate;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getVechileNo() {
        return vechileNo;
    }

    public void setVechileNo(String vechileNo) {
        this.vechileNo = vechileNo;
    }

    public String getScanBy() {
        return scanBy;
    }

    public void setScanBy(String scanBy) {
        this.scanBy = scanBy;
    }

}
