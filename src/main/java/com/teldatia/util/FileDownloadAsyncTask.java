/*
 * Downloads a URL into a local file on an AsyncTask worker thread and returns 0 for success or -1
 * for failure. An existing file counts as success unless force was set. A write that fails partway
 * deletes the partial file, and the connection is always disconnected before returning.
 */
package com.teldatia.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloadAsyncTask extends AsyncTask<Void, Void, Integer> {

    private String mDownloadUrl;
    private File mDownloadFile;
    private boolean mForce = false;

    public FileDownloadAsyncTask(String theUrl, File theOutputFile) {
        this(theUrl, theOutputFile, false);
    }

    public FileDownloadAsyncTask(String theUrl, File theOutputFile, boolean force) {
        mDownloadUrl = theUrl;
        mDownloadFile = theOutputFile;
        mForce = force;
    }

    public File getDownloadFile() {
        return mDownloadFile;
    }

    @Override
    protected Integer doInBackground(Void... va) {

        // Only existence is checked, so an empty or older file also counts as downloaded.
        if (mDownloadFile.exists() && !mForce) {
            // Already downloaded
            return 0;
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) (new URL(mDownloadUrl).openConnection());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }

        try {
            // Any status other than 200 skips the write and falls through to the final -1.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                FileOutputStream writer = null;
                boolean complete = false;
                try {
                    writer = new FileOutputStream(mDownloadFile);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead = 0;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        writer.write(buffer, 0, bytesRead);
                    }
                    writer.close();
                    complete = true;
                } finally {
                    // complete is set only after a clean close, so a failed read or write closes
                    // the stream quietly and deletes the partial file; the IOException still
                    // reaches the outer catch and returns -1.
                    if (writer != null && !complete) {
                        try {
                            writer.close();
                        } catch (IOException ignored) {
                        }
                        mDownloadFile.delete();
                    }
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }

                return 0;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return -1;
    }

    /**
     * Read chunk size for each copy from the response stream into the file.
     */
    private static final int BUFFER_SIZE = 8096;
}
