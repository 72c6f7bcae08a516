package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity, which the game extends. The engine is not
 * rebuilt here: this is a plain Activity and nothing more.
 */
public class UnityPlayerActivity extends Activity {
}
