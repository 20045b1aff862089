/*
 * Sends HTTP requests with Apache HttpClient and returns the response body as one string. Each
 * method builds a fresh client from HTTPUtils, choosing it by whether the URL begins with "https",
 * runs the request, and reads the body through convertStreamToString. Any exception during sending
 * or reading is printed and the method returns "", so callers cannot tell a failure from an empty
 * body.
 */
package com.dalretec.walllpaperapp.utils.https;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONStringer;

public class RestClient {

    private static RestClient instance = null;
    private static final String HTTPS_STRING = "https";

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public String postRequestToServer(String url, JSONStringer jsonString) {
        String responseString = "";
        HttpClient httpClient = HTTPUtils
                .getNewHttpClient(url.startsWith(HTTPS_STRING));
        // URI.create sits outside the try, so a malformed URL throws IllegalArgumentException to
        // the caller instead of giving "".
        URI newURI = URI.create(url);
        HttpPost postMethod = new HttpPost(newURI);
        try {
            postMethod.setEntity(new StringEntity(jsonString.toString(), "UTF-8"));
            postMethod.setHeader("Content-Type", "application/json");

            // The status code is not checked, so the body of an error reply is returned like a
            // success.
            InputStream inputStream = httpClient.execute(postMethod).getEntity()
                    .getContent();
            responseString = convertStreamToString(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseString;
    }

    /**
     * Does the same as the JSON postRequestToServer but keeps the response so its status code can
     * be logged.
     */
    public String sendPostReq(String url, JSONStringer jsonString) {
        String responseString = "";
        HttpClient httpClient = HTTPUtils
                .getNewHttpClient(url.startsWith(HTTPS_STRING));
        HttpResponse response = null;
        URI newURI = URI.create(url);
        HttpPost postMethod = new HttpPost(newURI);
        try {
            postMethod.setEntity(new StringEntity(jsonString.toString(), "UTF-8"));
            postMethod.setHeader("Content-Type", "application/json");

            response = httpClient.execute(postMethod);
            InputStream inputStream = response.getEntity()
                    .getContent();
            responseString = convertStreamToString(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // response stays null when the request itself failed
        if (response != null) {
            // For a 200 reply the log tag reads "Code:-200" and the message carries the full body.
            Log.e("Code:-" + response.getStatusLine().getStatusCode(), "Response:-" + responseString);
        }
        return responseString;
    }

    /**
     * Line breaks are dropped, so "a\nb" becomes "ab". The stream is closed even when a read fails.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        // InputStreamReader here uses the platform default charset rather than any charset the
        // response declares.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line = null;
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            is.close();
        }
        return sb.toString();
    }

    /**
     * Despite its name this sends a GET. Failures are printed and give "", as in the POSTs.
     */
    public String postRequestToServer(String url) {
        String responseString = "";
        HttpClient httpClient = HTTPUtils
                .getNewHttpClient(url.startsWith(HTTPS_STRING));
        URI newURI = URI.create(url);
        HttpGet getMethod = new HttpGet(newURI);
        try {

            InputStream inputStream = httpClient.execute(getMethod).getEntity()
                    .getContent();
            responseString = convertStreamToString(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseString;
    }
}
