/*
 * Fetches a URL with a plain HTTP GET and returns the body as one string, or null. httpGet opens
 * the connection and, only on status 200, passes the body stream to toConvertString, which reads
 * it line by line.
 */
package com.zenvarix.ovh.ad;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpUtil {

	/**
	 * Timeouts in milliseconds: 3 seconds to connect, 16 seconds between reads.
	 */
	private static final int CONNECTION_TIME = 3000;
	private static final int SO_TIME = 16000;

	/**
	 * Returns null for any status other than 200 and for malformed URL, protocol or I/O failures,
	 * which are only printed.
	 */
	public static String httpGet(String url, String[] paramKeys, String[] paramVals) {
		String response = null;

		try {

			URL URL = new URL(url);

			HttpURLConnection httpconn = (HttpURLConnection) URL.openConnection();

			httpconn.setRequestMethod("GET");

			httpconn.setConnectTimeout(CONNECTION_TIME);
			httpconn.setReadTimeout(SO_TIME);

			if (httpconn.getResponseCode() == 200) {

				InputStream inStream = httpconn.getInputStream();
				response = toConvertString(inStream);
				inStream.close();
			}

			httpconn.disconnect();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Joins lines without separators, so a body of "a\nb" becomes "ab"; decoding uses the platform
	 * default charset, an IOException mid-read returns the lines read so far, and the given stream
	 * is closed in finally with close errors ignored.
	 */
	public static String toConvertString(InputStream inStream) {
		StringBuffer sb = new StringBuffer();
		InputStreamReader inputStreamReader = new InputStreamReader(inStream);
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

		try {
			String temp = bufferedReader.readLine();
			while (temp != null) {
				sb = sb.append("" + temp);
				temp = bufferedReader.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStreamReader.close();
				inputStreamReader.close();
				bufferedReader.close();

				if (inStream != null) {
					inStream.close();
				}
			} catch (IOException exception) {

			}
		}

		return sb.toString();
	}




}
