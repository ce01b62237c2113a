// Stand-in for the Unity player's activity: the engine is not rebuilt here, so this is a plain
// Activity that lets TopActivity hand off to it.
package com.betomorrow.unityApp;

import android.app.Activity;

public class UnityAppActivity extends Activity {
}
