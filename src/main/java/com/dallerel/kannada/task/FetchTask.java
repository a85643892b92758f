/*
 * Runs one HTTP GET off the main thread and hands the response body, or null on failure, to a
 * TaskListener. The listener receives it through onPostExecute along with the tag given at
 * construction, so callers sharing one listener can tell results apart. Only the first execute
 * argument is used as the URL.
 */
package com.dallerel.kannada.task;

import android.os.AsyncTask;

import com.dallerel.kannada.callback.TaskListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FetchTask extends AsyncTask<String, String, String> {

    private TaskListener listener = null;
    private String tag;


    /**
     * The listener and tag are stored here and used only once the request finishes.
     */
    public FetchTask(TaskListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    protected String doInBackground(String... params) {

        HttpURLConnection connection = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;

        try {

            // Only params[0] is read, so calling execute with no arguments throws. That exception
            // is caught below and produces a null result.
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            streamReader = new InputStreamReader(connection.getInputStream());
            reader = new BufferedReader(streamReader);

            StringBuffer buffer = new StringBuffer("");

            String line = "";
            // readLine drops line terminators, so a multi-line body is joined with no separators,
            // and "a\nb" arrives as "ab".
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            return buffer.toString();

        } catch (Exception e) {

        } finally {

            // Cleanup runs on both the success and failure paths. Each close is wrapped on its own
            // so that one failure does not skip the others.
            if (streamReader != null) {
                try {
                    streamReader.close();
                } catch (Exception e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }
        // Reached only when an exception skipped the return above, so the listener gets null for a
        // bad URL, a connection error or an HTTP error status.
        return null;
    }

    /**
     * Runs on the main thread after doInBackground, passing the result and tag to the listener. A
     * null listener, or an exception thrown by it, is caught here and not propagated.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            listener.processFinish(result, tag);
        } catch (Exception e) {
        }
    }
}
