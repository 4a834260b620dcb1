/*
 * OkHttp interceptor that rebuilds each outgoing request with a shared set of headers before
 * passing it down the chain. The header map is filled once through the nested Builder. On every
 * call the Authorization entry is refreshed from the token MgrData currently holds. Every header
 * in the map is then applied to the copy.
 */
package com.pritenor.brgpt.net;

import android.text.TextUtils;

import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.utils.MgrLog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpCommonInterceptor implements Interceptor {

    /**
     * Builder entries and the Authorization entry share this map, so a Builder key named
     * Authorization would be overwritten or removed by intercept; the concurrent map lets parallel
     * requests update it.
     */
    private Map<String, String> mHeaderParamsMap = new ConcurrentHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        MgrLog.d("HttpCommonInterceptor", "add common params");
        Request originalRequest = chain.request();

        String ApiToken = MgrData.getInstance().getToken();
        MgrLog.i("HttpCommonInterceptor--ApiToken:" + (TextUtils.isEmpty(ApiToken) ? "empty" : "set"));
        // With no token the Authorization entry of an earlier call is removed, so a cleared token
        // is not sent.
        if (!TextUtils.isEmpty(ApiToken)) {
            //这里添加token
            mHeaderParamsMap.put("Authorization", "Bearer " + ApiToken);
        } else {
            mHeaderParamsMap.remove("Authorization");
        }

        //old request
        Request.Builder builder = originalRequest.newBuilder();
        //old method
        builder.method(originalRequest.method(), originalRequest.body());
        //add header params
        if (mHeaderParamsMap.size() > 0) {
            for (Map.Entry<String, String> entry : mHeaderParamsMap.entrySet()) {
                // header() replaces any value the request already had under that name, so map
                // entries win over headers set per call.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        //build new request
        Request request = builder.build();

        return chain.proceed(request);
    }

    public static class Builder {
        HttpCommonInterceptor mHttpCommonInterceptor;

        public Builder() {
            mHttpCommonInterceptor = new HttpCommonInterceptor();
        }

        /**
         * A repeated key keeps only the last value; the numeric overloads below convert with
         * String.valueOf, so 1.5f becomes "1.5".
         */
        public Builder addHeaderParams(String key, String value) {
            mHttpCommonInterceptor.mHeaderParamsMap.put(key, value);
            return this;
        }

        public Builder addHeaderParams(String key, int value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, float value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, long value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, double value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        /**
         * Returns the same instance each time, so headers added after build still reach that
         * interceptor.
         */
        public HttpCommonInterceptor build() {
            return mHttpCommonInterceptor;
        }
    }
}
