/*
 * Models the upload response that ApiService delivers to its callbacks: a message plus success and
 * image id strings. appID, appdetailid and photocomment can be set only through the constructor.
 */
package com.user.cpafilemanagement.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {


    @SerializedName("message")
    @Expose
    private String message;
    private String success, imageId;


    @SerializedName("appID")
    @Expose
    private String appID;
    @SerializedName("appdetailid")
    @Expose
    private String appdetailid;
    @SerializedName("photocomment")
    @Expose
    private String photocomment;


    /**
     * Returns the same message field as getMessage; setResult writes it.
     */
    public String getResult() {
        return message;
    }

    public void setResult(String result) {
        this.message = result;
    }

    public String getSuccess() {
        return this.success;
    }

    public String getImageId() {
        return this.imageId;
    }

    public void setSuccess(String success) {
        this.success = success;
    }


    public Result(String appID, String appdetailid, String photocomment) {
        this.appID =  appID;
        this.appdetailid =  appdetailid;
        this.photocomment =  photocomment;
    }

    public String getMessage() {
        return message;
    }


}
