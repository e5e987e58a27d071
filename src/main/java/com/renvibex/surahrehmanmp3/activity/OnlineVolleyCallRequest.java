package com.renvibex.surahrehmanmp3.activity;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.jsonparsing.JsonParser;

import helper.FlickrPhotoInterface;

/**
 * Sends a GET through AppController's request queue and hands the reply, read by Gson, to the
 * listener. A failed request is logged and nothing is handed on.
 */
public class OnlineVolleyCallRequest {

	/**
	 * Unset on a phone. Where set, for example to http://127.0.0.1:8089, it replaces the scheme
	 * and host of every request, so that the app talks to a server on this machine.
	 */
	public static final String HOST_PROPERTY = "youtube.api.host";

	private FlickrPhotoInterface listener;

	public void setListener(FlickrPhotoInterface listener) {
		this.listener = listener;
	}

	public void makeStringRequest(Context context, String url, final String tag) {
		String host = System.getProperty(HOST_PROPERTY);
		if (host != null) {
			url = url.replaceFirst("^[a-z]+://[^/]+", host);
		}
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						listener.downloaded(new Gson().fromJson(response, JsonParser.class));
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(tag, "request failed", error);
					}
				});
		request.setTag(tag);
		((AppController) context.getApplicationContext()).getRequestQueue().add(request);
	}
}
