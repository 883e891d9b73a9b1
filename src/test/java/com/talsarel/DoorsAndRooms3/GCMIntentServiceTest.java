/*
 * Drives GCMIntentService along the path a real GCM intent takes and checks what it shows. deliver
 * broadcasts the intent and lets the receiver run. It then builds the service from the intent the
 * receiver started and handles it synchronously. Text meant for the Unity side is read back as the
 * app's last broadcast carrying Singleton.INTENT_NAME, and notifications are read from
 * Robolectric's shadow of the NotificationManager. Each test starts with one notification already
 * posted, so that its clearing can be observed.
 */
package com.talsarel.DoorsAndRooms3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** GCM's intents, delivered as GCM does: a broadcast that the receiver takes, then the service it started. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	private Application app;
	private NotificationManager manager;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications = shadowOf(manager);
		// This notification is posted under id 7 so the registration and deleted-message tests can
		// see the service clear it: a size of 0 afterwards proves the cancel.
		manager.notify(7, new Notification());
	}

	/**
	 * Extras are given as alternating keys and values, so an odd count throws
	 * ArrayIndexOutOfBoundsException. The category is set to the package name.
	 */
	static void deliver(Context context, String action, String... extras) {
		Intent intent = new Intent(action).addCategory(context.getPackageName());
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		context.sendBroadcast(intent);
		// Broadcasts are delivered on the main looper, so it must be idled before the receiver's
		// startService call is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		// The intent the receiver started, not the one broadcast, is handed to the service, so any
		// change the receiver made to it is kept.
		Intent started = shadowOf((Application) context.getApplicationContext()).getNextStartedService();
		Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
	}

	/**
	 * Only the newest broadcast is checked, so earlier ones from the same test don't interfere. It
	 * fails with an index error if nothing was broadcast.
	 */
	private String displayed() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals(Singleton.INTENT_NAME, last.getAction());
		return last.getStringExtra("Message");
	}

	@Test
	public void registrationAndUnregistrationAreShownAndClearNotifications() {
		deliver(app, REGISTRATION, "registration_id", "reg-42");
		assertEquals("Registered for push messages.", displayed());
		assertEquals(0, notifications.size());

		// The notification is posted again because the registration step above cleared it.
		manager.notify(7, new Notification());
		deliver(app, REGISTRATION, "unregistered", "com.talsarel.DoorsAndRooms3");
		assertEquals("Unregistered from push messages.", displayed());
		assertEquals(0, notifications.size());
	}

	@Test
	public void messageIsNotifiedAndOpensTheGame() {
		deliver(app, RECEIVE, "message", "A new room is open");
		Notification shown = notifications.getNotification(0);
		assertEquals("DoorsAndRooms3", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("A new room is open", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The mask tests only the auto-cancel bit, while defaults must equal DEFAULT_SOUND
		// exactly, with no vibrate or lights default added.
		assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(Notification.DEFAULT_SOUND, shown.defaults);
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(DoorsAndRooms3.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void messageWithUrlOpensTheUrl() {
		// With a p extra, tapping the notification opens the URL in a VIEW intent instead of the
		// game.
		deliver(app, RECEIVE, "message", "See the event", "p", "http://localhost/event");
		Intent opens = shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, opens.getAction());
		assertEquals("http://localhost/event", opens.getDataString());
	}

	@Test
	public void dataMessagesAndMessagesWithoutTextShowNothing() {
		// A message of "data" with a d extra and an intent with no message extra both post
		// nothing. Id 0 stays empty because setUp used id 7.
		deliver(app, RECEIVE, "message", "data", "d", "http://localhost/data");
		deliver(app, RECEIVE, "other", "x");
		assertNull(notifications.getNotification(0));
	}

	@Test
	public void deletedMessagesShowTheCount() {
		deliver(app, RECEIVE, "message_type", "deleted_messages", "total_deleted", "12");
		assertEquals("12 push messages were deleted on the server.", displayed());
		assertEquals(0, notifications.size());
	}

	@Test
	public void errorsAreShownWithTheirId() {
		// SERVICE_NOT_AVAILABLE takes the base service's recoverable path, while other ids go to
		// onError, hence the two different texts.
		deliver(app, REGISTRATION, "error", "SERVICE_NOT_AVAILABLE");
		assertEquals("Push message error, will retry: SERVICE_NOT_AVAILABLE", displayed());
		deliver(app, REGISTRATION, "error", "INVALID_SENDER");
		assertEquals("Push message error: INVALID_SENDER", displayed());
	}
}
