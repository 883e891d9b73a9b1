/*
 * Sends a device's push-registration details as a form POST to Singleton.PROVIDER_URL using the
 * loopj asynchronous HTTP client. SNSSetting packs its five string arguments into RequestParams
 * and passes them to AsyncRequest. AsyncRequest starts the request with a handler whose callbacks
 * all have empty bodies, so nothing comes back to the caller.
 */
package com.talsarel.DoorsAndRooms3;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class DaveNetwork {
	
	/**
	 * Each argument is sent under a key of the same name. An exception raised while starting the
	 * request is logged under the tag "Error" and not rethrown, so callers never see it.
	 */
	public void SNSSetting(String gameuid, String market, String devicetoken, String country, String language){
		RequestParams params = new RequestParams();
		params.put("gameuid",gameuid);
		params.put("market",market);
		params.put("devicetoken",devicetoken);
		params.put("country",country);
		params.put("language",language);
		
		try {
			AsyncRequest(params);
		} catch (Exception e) {
			Log.e("Error",e.toString());
			}
	}
	
	// Posts the parameters to the provider; the response is ignored.
	public static void AsyncRequest(RequestParams params) throws Exception {
		
		// A fresh client is built on every call. post returns at once and the request runs in the
		// background.
		AsyncHttpClient client = new AsyncHttpClient();
		// The handler implements ResponseHandlerInterface directly rather than extending a
		// ready-made handler. Start, progress, retry, success and failure events are therefore
		// dropped, and the URI and header getters return null.
		client.post(Singleton.PROVIDER_URL, params, new ResponseHandlerInterface() {
				
			@Override
			public void setUseSynchronousMode(boolean useSynchronousMode) {
			}
			
			@Override
			public void sendSuccessMessage(int statusCode, Header[] headers,
					byte[] responseBody) {
			}
			
			@Override
			public void sendStartMessage() {
			}
			
			@Override
			public void sendRetryMessage() {
			}
			
			@Override
			public void sendResponseMessage(HttpResponse response)
					throws IOException {
			}
			
			@Override
			public void sendProgressMessage(int bytesWritten, int totalSize) {
			}
			
			@Override
			public void sendFinishMessage() {
			}
			
			@Override
			public void sendFailureMessage(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}
			
			@Override
			public void setRequestURI(URI requestURI) {
			}
			
			@Override
			public void setRequestHeaders(Header[] requestHeaders) {
			}
			
			@Override
			public URI getRequestURI() {
				return null;
			}
			
			@Override
			public Header[] getRequestHeaders() {
				return null;
			}
		});
	}
}
