package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every server reply carries a "code" ("200" on success) and its payload under "data". Gson
 * resolves T from the subclass, so each reply class only names its payload type.
 */
public class ServerResponse<T> {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("data")
    @Expose
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
