/*
 * Talks to a JSON REST backend through Retrofit: three endpoints fetch paged add-ons, fetch an
 * initial payload and post a message with parameters. Service lazily builds one shared Api whose
 * OkHttp interceptor stamps every request with identifying headers. The header map lives in a
 * static field and is replaced on each instance() call. Because the interceptor reads that field
 * at send time, the newest headers apply to all later requests, including ones made through an
 * earlier reference.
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
    @GET("addons")
    @Headers({"Accept: application/json"})
    Call<PaginatedResponse<ListItem.Addon>> getAddons(@Query("page") Integer page, @Query("query") String query);

    @GET("initial-request")
    @Headers({"Accept: application/json"})
    Call<InitialRequest<ListItem.Addon>> getInitialRequest();

    @POST("inform")
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    Call<Void> postInform(@Field("message") String message, @Field("params[]") ArrayList<String> params);

    public static class Service {
        public static Api instance = null;
        static HashMap<String, String> headers;
        static String API_BASE_URL = BuildConfig.API_URL;

        public static Api instance(Context context) {
            if (context == null) {
                // With no Context, requests carry no X-UUID or X-GDPR-CONSENT header.
                return instance(new HashMap<>());
            }
            HashMap<String, String> extra_headers = new HashMap<>();
            extra_headers.put("X-UUID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            extra_headers.put("X-GDPR-CONSENT", String.valueOf(CatalogApplication.getResultGDPR(context)));
            return instance(extra_headers);
        }

        public static Api instance(HashMap<String, String> extra_headers) {
            if (extra_headers == null) {
                extra_headers = new HashMap<>();
            }
            // The caller's map is changed in place, and these keys overwrite any of the same name
            // it already held.
            extra_headers.put("X-BUNDLE", BuildConfig.APPLICATION_ID);
            extra_headers.put("X-VERSION", String.valueOf(BuildConfig.VERSION_CODE));
            extra_headers.put("X-VERSION-NAME", BuildConfig.VERSION_NAME);
            extra_headers.put("X-LOCALE", Locale.getDefault().getLanguage());
            extra_headers.put("X-DEVICE", Build.DEVICE);
            extra_headers.put("X-MODEL", Build.MODEL);
            extra_headers.put("X-PRODUCT", Build.PRODUCT);
            extra_headers.put("X-APPODEAL-SDK", Appodeal.getVersion());
            headers = extra_headers;
            // Only the first call builds the client, so base URL and converter stay fixed
            // afterwards; later calls just swap the headers.
            if (instance == null) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.addInterceptor(new Interceptor() {
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder();
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            // addHeader appends rather than replaces, so a header of the same name
                            // already on the request is sent twice.
                            builder.addHeader(header.getKey(), header.getValue());
                        }
                        // Rebuilding with the original method and body keeps POST form data
                        // intact.
                        Request request = builder.method(original.method(), original.body()).build();
                        return chain.proceed(request);
                    }
                });
                OkHttpClient client = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl(API_BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(client).build();
                instance = retrofit.create(Api.class);
            }
            return instance;
        }
    }
}
