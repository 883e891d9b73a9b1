/*
 * Asks the package manager whether the activity's own package holds a named permission.
 */
package com.unity3d.plugin;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionHelper
{
	public static boolean IsPermissionGrantedPreAndroidM( Activity playerActivity, String permission )
	{
		boolean isGranted = false;
		// Any exception, such as a null activity or permission, is printed to standard error and
		// leaves the result false.
		try {
			PackageManager packageManager = playerActivity.getPackageManager();
			if ( packageManager.checkPermission(permission, playerActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED )
				isGranted = true;
		} catch ( Exception ex ) {
			System.err.println( ex );
		}
		return isGranted;
	}
}
