/*
 * Runs the whole host side once, as a single JUnit test, and prints each result instead of
 * asserting. It launches the game activity from the package's launch intent and listens for the
 * Singleton.INTENT_NAME broadcasts that carry messages for Unity. It then fills and reads the
 * Singleton store and purchase state, checks two permissions, posts a sign-up and feeds two GCM
 * intents through GCMIntentServiceTest.deliver. The sign-up goes to Singleton.PROVIDER_URL, so a
 * server such as ProviderServer must be listening there for its fields to show.
 */
package com.talsarel.DoorsAndRooms3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.unity3d.plugin.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the part of Android, the game's Unity scripts and GCM, and prints each result.
 * Run with the provider stand-in up: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity game = Robolectric.buildActivity(DoorsAndRooms3.class, launch).setup().get();
		System.out.println("Android launched " + game.getClass().getName());

		// The receiver is registered before any deliver call, so the Message of the registration
		// broadcast is printed too.
		game.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("Unity got Message: " + intent.getStringExtra("Message"));
			}
		}, new IntentFilter(Singleton.INTENT_NAME));

		Singleton.shared().SetingInappCode();
		System.out.print("store " + Singleton.shared().getStore() + ", codes");
		for (int i = 0; i < Singleton.MAXINAPPCOUNT; i++) {
			System.out.print(" " + Singleton.shared().getInappCode(i));
		}
		Singleton.shared().setNowNetState(Singleton.NETSTATE_SUCCESS);
		Singleton.shared().setNowBuyItem(2);
		System.out.println("\nnet state " + Singleton.shared().getNowNetState() + ", buying item " + Singleton.shared().getNowButItem());
		// INTERNET prints true and CAMERA false, the same outcomes PermissionHelperTest asserts.
		System.out.println("INTERNET granted: " + PermissionHelper.IsPermissionGrantedPreAndroidM(game, "android.permission.INTERNET"));
		System.out.println("CAMERA granted: " + PermissionHelper.IsPermissionGrantedPreAndroidM(game, "android.permission.CAMERA"));
		System.out.println("signing up at " + Singleton.PROVIDER_URL);
		new DaveNetwork().SNSSetting("player-1", "google", "reg-id-1", "KR", "ko");

		GCMIntentServiceTest.deliver(app, GCMIntentServiceTest.REGISTRATION, "registration_id", "reg-id-1");
		GCMIntentServiceTest.deliver(app, GCMIntentServiceTest.RECEIVE, "message", "A new room is open");
		// The looper is idled again so that any broadcast left from the last deliver reaches the
		// receiver above before the notification is read.
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		System.out.println("notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
				+ shown.extras.getCharSequence(Notification.EXTRA_TEXT) + ", opens "
				+ shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// The sign-up is posted on the library's own threads: give it time to reach the provider.
		Thread.sleep(3000);
	}
}
