package com.example.sdknewest;

import android.app.Activity;

/**
 * The screen that TestActivity hands off to.
 */
public class MainActivity extends Activity {
}
