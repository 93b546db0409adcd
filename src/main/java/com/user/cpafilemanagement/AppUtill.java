/*
 * Holds the server address and the action paths the screens call, and offers two ways to reach the
 * server: a Retrofit service built from SERVER_URL on each call, and a JSON POST written by hand.
 * getJsonWithHTTPPost runs post on a new thread, then posts the parsed answer, or null, back to
 * the main looper, so callbacks may touch views. post writes the body, reads the whole answer
 * through copy and disconnects in every case. SERVER_URL is read at call time, so changing it
 * redirects every later request; the test does this when it starts its own server.
 */
package com.user.cpafilemanagement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.user.cpafilemanagement.Interface.ApiService;
import com.user.cpafilemanagement.Interface.ServiceCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit.RestAdapter;

public class AppUtill {

    /**
     * The server address, the one setting for every call; the URL_* actions and ApiService's paths
     * are relative to it. The default reaches the stand-in in stubs/ on this machine.
     */
    public static String SERVER_URL = "http://localhost:8080";

    public static final String URL_login = "/ws_services.php?action=login";
    public static final String URL_pendingdocumentlist = "/ws_services.php?action=pendingdocumentlist";
    public static final String URL_pendingaaplicationlist = "/ws_services.php?action=pendingaaplicationlist";
    public static final String URL_inprocesslist = "/ws_services.php?action=inprocesslist";
    public static final String URL_processedlist = "/ws_services.php?action=processedlist";
    public static final String URL_queryresolvedlist = "/ws_services.php?action=queryresolvedlist";
    public static final String URL_rejectedapplicationlist = "/ws_services.php?action=rejectedapplicationlist";
    public static final String URL_submitdocument = "/ws_services.php?action=submitdocument";
    public static final String URL_formtypelist = "/ws_services.php?action=formtypelist";

    public static ApiService getApiService() {
        // A new adapter is built on each call, so the next call after a change to SERVER_URL
        // already uses the new address.
        return new RestAdapter.Builder().setEndpoint(SERVER_URL).build().create(ApiService.class);
    }

    /**
     * POSTs object as JSON to url off the main thread, then hands callBack the given id and the
     * parsed answer on the main thread, or null when the call or its parsing fails.
     */
    public static void getJsonWithHTTPPost(Context context, final int id, final ServiceCallBack callBack,
                                           final String url, final JSONObject object) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                try {
                    // Any failure leaves result null: a network error, an error status that makes
                    // getInputStream throw, or an answer that is not a JSON object. For example, a
                    // 500 with the body error ends as a null callback.
                    result = new JSONObject(post(SERVER_URL + url, object.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is copied into a final local because the inner Runnable can only capture
                // effectively final variables, and result is assigned again inside the try.
                final JSONObject answer = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callBack.serviceCallback(id, answer);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(connection.getInputStream(), bytes);
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** Copies in to out and closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        // read returns -1 only at end of stream, and each pass writes exactly the n bytes read,
        // which may be fewer than 4096.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }
}
