package com.teldatia.meditations;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a URL into a file off the main thread. The result is 0 on success and -1 on failure.
 */
public class FileDownloadAsyncTask extends AsyncTask<Void, Void, Integer> {

    private static final int BUFFER_SIZE = 8096;

    private String mDownloadUrl;
    private File mDownloadFile;

    public FileDownloadAsyncTask(String downloadUrl, File downloadFile) {
        mDownloadUrl = downloadUrl;
        mDownloadFile = downloadFile;
    }

    public File getDownloadFile() {
        return mDownloadFile;
    }

    @Override
    protected Integer doInBackground(Void... params) {

        // An existing file counts as done, and no request is made.
        if (mDownloadFile.exists()) {
            return 0;
        }

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(mDownloadUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            int responseCode = urlConnection.getResponseCode();
            // Any status other than 200 fails before the file is created.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream outputStream = new FileOutputStream(mDownloadFile);
            int bufferLength;
            byte[] buffer = new byte[BUFFER_SIZE];
            try {
                // Copies in chunks of up to 8096 bytes until read returns -1 at the end of the stream.
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bufferLength);
                }
            } finally {
                outputStream.close();
                inputStream.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            mDownloadFile.delete();
            return -1;
        } finally {
            // Runs on every path, including the early returns.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return 0;
    }
}
