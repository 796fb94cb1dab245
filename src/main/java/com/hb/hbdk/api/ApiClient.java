/*
 * Static HTTP and JSON helpers used by the sync tasks. Every fetch issues a GET and rejects any
 * status other than 200 as a server error. Any library request failure, not only a timeout,
 * becomes a timeout error, and Gson syntax errors become a JSON error. Callers get an ApiException
 * whose showError turns the category into a toast.
 */
package com.hb.hbdk.api;

import android.content.Context;
import android.net.Uri;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.kevinsawicki.http.HttpRequest.HttpRequestException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.hb.hbdk.ApiException;
import com.hb.hbdk.R;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.common.VipChecker;

import java.io.File;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

public class ApiClient {

	/**
	 * Returns null for a null body instead of parsing it.
	 */
	public static <T> T parseJson(String respBody, Class<T> resClass) throws ApiException {
        try {
            return respBody == null ? null : new Gson()
                    .fromJson(respBody, resClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw ApiException.jsonError(e);
        }
    }

    public static String getImages(Context context) throws ApiException {
        String url = "http://quiz-server.example/images.json";
        return fetchString(context, url);
    }
    
    public static String getVipInfo(Context context) throws ApiException {
        String url = "http://quiz-server.example/getvipinfo.json";
        return fetchString(context, url);
    }
    
    /**
     * The device id from VipChecker is appended without encoding, so it must already be URL-safe.
     */
    public static String getActivateInfo(Context context) throws ApiException {
        String url = "http://quiz-server.example/getactivateinfo.json?machineCode="
        		+ VipChecker.getDeviceId2(context);
        return fetchString(context, url);
    }
    
    public static String saveActivateInfo(Context context,
    		long subjectId, String tel, String money) throws ApiException {
        // Only tel and money are percent-encoded; subjectId is a number and the machine code comes
        // from VipChecker.
        String url = "http://quiz-server.example/saveactivateinfo.json?machineCode="
        		+ VipChecker.getDeviceId2(context) + "&subjectId=" + subjectId
        		+ "&tel=" + Uri.encode(tel) + "&money=" + Uri.encode(money);
        return fetchString(context, url);
    }

    /**
     * Appends "?id=", so actionUrl must not already carry a query string; e.g. choice.json with id
     * 1581 becomes choice.json?id=1581.
     */
    public static String fetchById(Context context, String actionUrl, long id) throws ApiException {
        return fetchString(context, actionUrl + "?id=" + id);
    }

    public static String fetchString(Context context, String url) throws ApiException {
        int respCode;
        try {
            Log.info("ApiClient", url);
            HttpRequest request = HttpRequest.get(url);
            // Allows 10 s to connect and 30 s to read; exceeding either surfaces as
            // HttpRequestException below.
            request.connectTimeout(10000);
            request.readTimeout(30000);
            respCode = request.code();
            // This serverError is thrown inside the try but is not an HttpRequestException, so it
            // propagates unchanged.
            if (respCode != HttpURLConnection.HTTP_OK) {
                Log.error("ApiClient", context.getString(R.string.err_access_server, respCode));
                throw ApiException.serverError(respCode, null);
            }
            return request.body();
        } catch (HttpRequestException e) {
            e.printStackTrace();
            throw ApiException.timeoutError(e);
        }
    }

    /**
     * Follows the same flow as fetchString but with a 30 s connect timeout, and streams the body
     * straight into out only on status 200.
     */
    public static void downloadImage(Context context, String url, File out) throws ApiException {
        int respCode;
        try {
            Log.info("ApiClient", url);
            HttpRequest request = HttpRequest.get(url);
            request.connectTimeout(30000);
            request.readTimeout(30000);
            respCode = request.code();
            if (respCode == HttpURLConnection.HTTP_OK) {
            	request.receive(out);
                Log.info("ApiClient","成功下载图片：" + out.getName());
            } else {
            	Log.error("ApiClient", context.getString(R.string.err_access_server, respCode));
                throw ApiException.serverError(respCode, null);
            }
        } catch (HttpRequestException e) {
            e.printStackTrace();
            throw ApiException.timeoutError(e);
        }
    }

    /**
     * Returns a raw List because the element type is only known through the runtime Type, such as
     * a TypeToken subclass.
     */
    public static List parseJsonList(String respBody, Type type) throws ApiException {
        try {
            return respBody == null ? null : new Gson().fromJson(respBody, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw ApiException.jsonError(e);
        }
    }

}
