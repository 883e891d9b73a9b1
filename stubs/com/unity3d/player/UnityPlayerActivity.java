// Stand-in for the Unity engine's player activity: a plain Activity, so that the game's
// activity can extend it. The engine itself is not rebuilt.
package com.unity3d.player;

import android.app.Activity;

/**
 * The body is empty here, whereas Unity's activity creates the UnityPlayer view and forwards
 * lifecycle events to it.
 */
public class UnityPlayerActivity extends Activity {
}
