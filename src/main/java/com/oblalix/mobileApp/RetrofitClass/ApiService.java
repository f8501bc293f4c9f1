/*
 * Declares two Retrofit calls, each form-urlencoded and POSTed under ws/mobile/v5. One is a login
 * that yields a LoginModel, and the other is a bank list keyed by an apiToken.
 */
package com.oblalix.mobileApp.RetrofitClass;

import com.oblalix.mobileApp.Models.BankDetailsModel;
import com.oblalix.mobileApp.model.LoginModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("ws/mobile/v5/login")
    Call<LoginModel> login(@Field("ip") String ip,
                           @Field("pwd") String password,
                           @Field("uid") String user_id,
                           @Field("regid") String FCM_id,
                           @Field("format") String format,
                           @Field("version") String version);

    /**
     * Retrofit's converter turns the response body into a list of BankDetailsModel.
     */
    @FormUrlEncoded
    @POST("ws/mobile/v5/banks")
    Call<ArrayList<BankDetailsModel>> getBanks(@Field("apiToken") String apiToken,
                                               @Field("format") String format);


}
