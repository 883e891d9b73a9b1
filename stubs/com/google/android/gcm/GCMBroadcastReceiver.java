// Stand-in for the GCM client library's receiver (served by no registry), written from its
// callers: the manifest routes GCM's RECEIVE and REGISTRATION intents here.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Hands the GCM intent on to the app's GCMIntentService.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Starts the service without the wake lock that the GCM library's receiver takes.
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		context.startService(intent);
	}
}
