package com.vellerex.everestxpressdelivery.response;

/**
 * One row of UPLOAD_IMAGES: the image path queued for upload and its status (1 once uploaded).
 */
public class UploadImagesTableResponse {

    private String id;
    private String path;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
