/*
 * Launches the game activity the way Android would, from the package's launch intent, and then
 * queries PermissionHelper's pre-Android M check against it. The first assertion proves that the
 * launch entry resolves to DoorsAndRooms3. The two checks then expect INTERNET to be granted and
 * CAMERA not.
 */
package com.unity3d.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talsarel.DoorsAndRooms3.DoorsAndRooms3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

	@Test
	public void launchedGameHoldsOnlyTheRequestedPermissions() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(DoorsAndRooms3.class.getName(), launch.getComponent().getClassName());
		Activity game = Robolectric.buildActivity(DoorsAndRooms3.class, launch).setup().get();

		assertTrue(PermissionHelper.IsPermissionGrantedPreAndroidM(game, Manifest.permission.INTERNET));
		assertFalse(PermissionHelper.IsPermissionGrantedPreAndroidM(game, Manifest.permission.CAMERA));
	}
}
