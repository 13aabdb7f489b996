package com.teldatia.onboarding;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches one HTML page in the background and hands its text to the listener on the main thread.
 * The listener gets null when the page could not be fetched.
 */
public class HTMLPageDownloader extends AsyncTask<Void, Void, String> {

    public interface HTMLPageDownloaderListener {
        void completionCallBack(String html);
    }

    private static final String TAG = HTMLPageDownloader.class.getSimpleName();
    private final String mUrl;
    private final HTMLPageDownloaderListener mListener;

    public HTMLPageDownloader(String url, HTMLPageDownloaderListener listener) {
        mUrl = url;
        mListener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        Request request = new Request.Builder().url(mUrl).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.w(TAG, "HTTP " + response.code() + " for " + mUrl);
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "Could not fetch " + mUrl, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String html) {
        mListener.completionCallBack(html);
    }
}
