/*
 * Sends a JSON string by HTTP POST and reports whether the server accepted it. postData writes the
 * body as UTF-8, reads the whole reply line by line into Response.body, and sets success only when
 * the HTTP status is 200 and the reply's JSON field code is 0. Any exception along the way leaves
 * success false.
 */
package com.zenvelor.report.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class InternetApi {

    public static class Response{
        public boolean success = false;
        public String body;

        @Override
        public String toString() {
            return "Response{" +
                    "success=" + success +
                    ", body='" + body + '\'' +
                    '}';
        }
    }

    public static Response postData(String remoteUrl, String body) {
        Response response = new Response();
        try {
            HttpURLConnection huc = (HttpURLConnection) new URL(remoteUrl).openConnection();
            huc.setRequestMethod("POST");
            huc.setRequestProperty("Content-Type", "application/json");
            huc.setUseCaches(false);
            huc.setDoOutput(true);

            OutputStreamWriter out = new OutputStreamWriter(huc.getOutputStream(), "UTF-8");
            out.write(body);
            out.flush();
            out.close();

            int responseCode = huc.getResponseCode();
            // For status codes of 400 and up, HttpURLConnection.getInputStream throws, so the
            // catch runs and body stays null.
            BufferedReader in=new BufferedReader(new InputStreamReader(huc.getInputStream(),"utf-8"));

            String inputLine = null;
            String codeBody = "";

            while ((inputLine = in.readLine()) != null) {
                // Each line gets a trailing newline, so a one-line reply ends with \n.
                codeBody += inputLine + "\n";
            }

            in.close();
            // The text is stored before parsing, so a reply that is not JSON or has no code field
            // keeps its body while success stays false.
            response.body = codeBody;
            int serverCode = new JSONObject(codeBody).getInt("code");
            response.success = responseCode == 200 && serverCode == 0;
        } catch (Exception e) {
            e.printStackTrace();
            response.success = false;
        }
        return response;
    }
}
