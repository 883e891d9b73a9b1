package com.talsarel.DoorsAndRooms3;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: Unity's player.
 */
public class DoorsAndRooms3 extends UnityPlayerActivity {
}
