package com.renrirel;

import android.content.Context;

public class TuiSongInit
{
  /**
   * Returns at once. PushInitTask does the setup on a new thread for each call.
   */
  public static void init(Context context, String appKey, boolean enabled, int channelId)
  {
	  new Thread(new PushInitTask(context, appKey, channelId)).start();
  }
}
