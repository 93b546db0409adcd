/*
 * Declares asynchronous Retrofit multipart upload calls. Each one sends an application id, a form
 * type id and a file as separate parts, and hands the parsed Result to the given Callback instead
 * of returning it.
 */
package com.user.cpafilemanagement.Interface;

import com.user.cpafilemanagement.Model.Result;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface ApiService {

    /**
     * Posts to the uploaddocument action; the file part is always named image, whatever kind of
     * file is sent.
     */
    @Multipart
    @POST("/ws_services.php?action=uploaddocument")
    void submitData(@Part("applicationid") String applicationid,
                    @Part("formtypeid") String formtypeid,
                    @Part("image") TypedFile file,
                    Callback<Result> cb);



    @Multipart
    @POST("/ws_services.php?action=uploaftnrddocument")
    void submitData2(@Part("applicationid") String applicationid,
                    @Part("formtypeid") String formtypeid,
                    @Part("image") TypedFile file,
                    Callback<Result> cb);


    @Multipart
    @POST("/ws_services.php?action=uploaftnrddocument")
    void submitDoc(@Part("applicationid") String applicationid,
                     @Part("formtypeid") String formtypeid,
                     @Part("image") TypedFile file,
                     Callback<Result> cb);
}
