/*
 * Builds the Retrofit ApiService against Apiclass.DOMAIN, with Gson converting JSON bodies.
 */
package com.oblalix.mobileApp.RetrofitClass;

import com.oblalix.mobileApp.utils.Apiclass;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {

    public static ApiService getApiService() {
        // Each call builds a new Retrofit and service, with nothing cached between calls. Retrofit
        // rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(Apiclass.DOMAIN)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
