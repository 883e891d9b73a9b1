/*
 * Receives Google Cloud Messaging callbacks for the sender id in Singleton and turns them into
 * effects the user can see. Registration, unregistration, deleted-message and error events are
 * reported by displayMessage, which broadcasts a localized string under Singleton.INTENT_NAME.
 * Registration, unregistration and deleted-message events also clear the app's posted
 * notifications through generateBadgeCount(context, 0). An incoming message that carries a
 * "message" extra goes to generateNotification. That method posts a sound notification only when
 * there is no "d" extra; tapping it opens the URL in the "p" extra, or the main activity if there
 * is none.
 */
package com.talsarel.DoorsAndRooms3;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * The hiding warning is suppressed because this constant hides a field of the same name in the
	 * superclass; every log call in this class uses it.
	 */
	@SuppressWarnings("hiding")
	private static final String TAG = "GCMBaseIntentService";

	/**
	 * The platform starts services through the public no-argument constructor, so this constructor
	 * binds the service to Singleton.GCM_SENDER_ID.
	 */
	public GCMIntentService() {
		super(Singleton.GCM_SENDER_ID);
	}

	/**
	 * Lets a caller supply a different sender id.
	 */
	public GCMIntentService(String senderId) {
		super(senderId);
	}

	/**
	 * Method called on device registered
	 **/
	@Override
	protected void onRegistered(final Context context, final String registrationId) {
		// The registration id is only logged here; it is not forwarded anywhere from this class.
		Log.i(TAG, "Device registered: regId = " + registrationId);
		displayMessage(context, getString(R.string.gcm_registered));
		generateBadgeCount(context, 0);
	}

	/**
	 * Method called on device unregistered
	 * */
	@Override
	protected void onUnregistered(final Context context, final String registrationId) {
		Log.i(TAG, "Device unregistered");
		displayMessage(context, getString(R.string.gcm_unregistered));
		generateBadgeCount(context, 0);
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(final Context context, final Intent intent) {
		Log.i(TAG, "Received message");
		// A message whose extras have no "message" string is logged and then dropped without
		// posting a notification.
		String message = intent.getExtras().getString("message");
		if(message != null) {
			generateNotification(context, intent);
		}
	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(final Context context, final int total) {
		Log.i(TAG, "Received deleted messages notification");
		// The count of deleted messages is formatted into the gcm_deleted string resource.
		String message = getString(R.string.gcm_deleted, total);
		displayMessage(context, message);
		generateBadgeCount(context, 0);
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(final Context context, final String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(final Context context, final String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		// After broadcasting the error text, the superclass still decides the return value, which
		// tells the library whether to retry.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(final Context context, final Intent intent) {
		int icon = R.drawable.system_icon;
		long when = System.currentTimeMillis();
		String message = intent.getExtras().getString("message");
		String DataUrl;
		String ProvideUrl;
		
		DataUrl = intent.getExtras().getString("d");	// 데이터 전송을 위한 URL인지 아닌지 체크 (null 이면 데이터 전송용 아닌것)
		ProvideUrl = intent.getExtras().getString("p");
		Intent p_intent;
		
		// A "p" extra makes the notification open that URL with ACTION_VIEW; without it, the
		// notification reopens the game's main activity.
		if(ProvideUrl != null)
			p_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ProvideUrl));
		else{
			p_intent = new Intent(context, DoorsAndRooms3.class);
		}
		
		
		// Messages that have a "d" extra get no notification, even though the target intent above
		// has already been built.
		if(DataUrl == null){
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(icon, message, when);
			notification.defaults=Notification.DEFAULT_SOUND;
			
			String title = context.getString(R.string.app_name);
	
			// CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target
			// activity to the front instead of stacking a new one.
			p_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	
			// Uses request code 0 with no flags, so if an earlier PendingIntent matches an equal
			// intent, that earlier one is returned unchanged.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, p_intent, 0);
	
			notification.setLatestEventInfo(context, title, message, pendingIntent);
			// Auto-cancel removes the notification when the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			
			// The notification id is always 0, so each new message replaces the previous
			// notification instead of adding a second one.
			notificationManager.notify(0, notification);
		}
	}

	/**
	 * Only a count of zero does anything: it cancels every notification this app has posted. Any
	 * other value leaves existing notifications untouched.
	 */
	static void generateBadgeCount(final Context context, int badgecount) {
		
		if(badgecount == 0){
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		}
	
	}
	
	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	static void displayMessage(final Context context, final String message) {
		// The text travels in the "Message" extra on the Singleton.INTENT_NAME action; a receiver
		// registered for that action receives it.
		Intent intent = new Intent(Singleton.INTENT_NAME);
		intent.putExtra("Message", message);
		context.sendBroadcast(intent);
	}
}
