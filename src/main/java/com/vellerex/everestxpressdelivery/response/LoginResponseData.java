/*
 * Holds the user record from the login reply, parsed by Gson through the JSON keys given in each
 * SerializedName. It has getters only, so its values come only from parsing, and a key absent from
 * the JSON leaves its field null. Expose matters only to a Gson built to require it; the plain
 * GsonConverterFactory.create() in RetrofitClient maps every field. The r, v and f prefixes are
 * kept from the JSON keys in the field and getter names, for example r_point_name in rPointName
 * and getRPointName.
 */
package com.vellerex.everestxpressdelivery.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user and the branch point the IMEI belongs to, as "login" returns them.
 */
public class LoginResponseData {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String user_name;
    @SerializedName("user_password")
    @Expose
    private String userPassword;
    @SerializedName("r_user_imei_no")
    @Expose
    private String rUserImeiNo;
    @SerializedName("emp_id")
    @Expose
    private String empId;
    @SerializedName("point_id")
    @Expose
    private String pointId;
    @SerializedName("point_code")
    @Expose
    private String pointCode;
    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("r_point_name")
    @Expose
    private String rPointName;
    @SerializedName("v_point_type_id")
    @Expose
    private String vPointTypeId;
    @SerializedName("v_country_id")
    @Expose
    private String vCountryId;
    @SerializedName("f_name")
    @Expose
    private String fName;

    public String getUserId() {
        return userId;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getRUserImeiNo() {
        return rUserImeiNo;
    }

    public String getEmpId() {
        return empId;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointCode() {
        return pointCode;
    }

    public String getDepartment() {
        return department;
    }

    public String getRPointName() {
        return rPointName;
    }

    public String getVPointTypeId() {
        return vPointTypeId;
    }

    public String getVCountryId() {
        return vCountryId;
    }

    public String getFName() {
        return fName;
    }
}
