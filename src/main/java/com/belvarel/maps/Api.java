/*
 * Declares a Retrofit HTTP API that fetches an initial payload, fetches a paged and searchable
 * addon list, and posts a form message with parameters. The nested Service gives out one shared
 * client. Callers go through instance(Context) or instance(HashMap), which fill a header map with
 * app, device and locale details and store it in a static field. The client is built only on the
 * first call, but its interceptor reads that field on every request, so each later instance call
 * changes the headers on all requests from then on.
 */
package com.belvarel.maps;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.appodeal.ads.Appodeal;
import com.belvarel.maps.Models.InitialRequest;
import com.belvarel.maps.Models.ListItem;
import com.belvarel.maps.Models.PaginatedResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    @Headers("Accept: application/json")
    @GET("initial-request")
    Call<InitialRequest<ListItem.Addon>> getInitialRequest();

    @Headers("Accept: application/json")
    @GET("addons")
    Call<PaginatedResponse<ListItem.Addon>> getAddons(@Query("page") Integer page, @Query("query") String query);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("inform")
    Call<Void> postInform(@Field("message") String message, @Field("params[]") ArrayList<String> params);

    class Service {
        static String API_BASE_URL = BuildConfig.API_URL;
        public static Api instance = null;
        static HashMap<String, String> requestHeaders;

        public static Api instance(Context context) {
            // Without a context, the X-UUID and X-GDPR-CONSENT headers are left out, but the
            // common headers below are still set.
            if (context == null) return instance(new HashMap<String, String>());

            final HashMap<String, String> headers = new HashMap<>();
            // The device's ANDROID_ID is sent as the X-UUID header.
            headers.put("X-UUID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            headers.put("X-GDPR-CONSENT", String.valueOf(CatalogApplication.getResultGDPR(context)));

            return instance(headers);
        }

        public static Api instance(HashMap<String, String> headers) {
            if (headers == null) {
                headers = new HashMap<String, String>();
            }

            // The caller's map is filled in place, so these entries stay in the map the caller
            // passed.
            headers.put("X-BUNDLE", BuildConfig.APPLICATION_ID);
            headers.put("X-VERSION", String.valueOf(BuildConfig.VERSION_CODE));
            headers.put("X-VERSION-NAME", BuildConfig.VERSION_NAME);
            headers.put("X-LOCALE", Locale.getDefault().getLanguage());
            headers.put("X-DEVICE", Build.DEVICE);
            headers.put("X-MODEL", Build.MODEL);
            headers.put("X-PRODUCT", Build.PRODUCT);
            headers.put("X-APPODEAL-SDK", Appodeal.getVersion());

            // This replaces the headers for every later request, including requests from a client
            // built by an earlier call.
            requestHeaders = headers;
            // Only the first call builds the client, so the base URL, converter and interceptor
            // are fixed from then on.
            if (Service.instance == null) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder requestBuilder = original.newBuilder();
                        for (Map.Entry<String, String> pair : requestHeaders.entrySet()) {
                            // addHeader appends, so a name already set by an annotation, such as
                            // Accept, ends up with two values.
                            requestBuilder.addHeader(pair.getKey(), pair.getValue());
                        }

                        // The original method and body are passed through unchanged; only the
                        // headers differ.
                        Request request = requestBuilder.method(original.method(), original.body()).build();

                        return chain.proceed(request);
                    }
                });

                OkHttpClient client = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl(API_BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(client).build();

                Service.instance = retrofit.create(Api.class);
            }

            return Service.instance;
        }
    }
}
