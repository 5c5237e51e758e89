/*
 * Runs HTTP requests for catalogue JSON on a cached thread pool and posts each answer, or null on
 * failure, to the main looper, where the Callback runs. fetch does the blocking request and
 * parsing, load wraps it for callers on the UI thread, and toPkgInfo maps one answer item to a
 * RemotePkgInfo.
 */
package com.lantavel.common.remotemodule.core.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches a JSON list from the catalogue server off the main thread and hands the answer back on
 * the main thread.
 */
public class RemoteDataLoader {

    private static final String TAG = RemoteDataLoader.class.getSimpleName();
    private static final int TIMEOUT = 10 * 1000;
    /**
     * A cached pool starts a thread for each concurrent request and reuses idle threads, so
     * requests don't queue behind each other.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static Handler sMainHandler = null;

    public interface Callback {
        /** @param result the answer, or null when the fetch failed */
        void onLoaded(JSONObject result);
    }

    public static void load(final String url, final Callback callback) {
        // The handler is made on the first load and binds to the main looper whichever thread
        // calls, so callbacks run on the main thread.
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        final Handler handler = sMainHandler;
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject result = fetch(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(result);
                    }
                });
            }
        });
    }

    /** A catalogue item (an app or a poster) as the suggest info the lists show. */
    public static RemotePkgInfo toPkgInfo(JSONObject item) {
        RemotePkgInfo pkgInfo = new RemotePkgInfo();
        // optString gives an empty string, not null, for a missing key, so these fields are never
        // null.
        pkgInfo.mTitle = item.optString("title");
        pkgInfo.mImgUrl = item.optString("img");
        pkgInfo.mData = item.optString("data");
        return pkgInfo;
    }

    /** Blocking fetch; null on any failure. */
    public static JSONObject fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Any status other than 200 returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.w(TAG, "fetch failed: " + url, e);
            return null;
        } finally {
            // disconnect runs on every path, including the early non-200 return.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
