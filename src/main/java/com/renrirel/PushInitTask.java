/*
 * Runnable that TuiSongInit runs on a new thread. It starts PushSdkCore if it is not ready, then
 * makes a PushSdkClient, calls init with the app key and an empty string, and calls start with the
 * channel id.
 */
package com.renrirel;

import android.content.Context;

final class PushInitTask
  implements Runnable
{
  private final Context context;
  private final String appKey;
  private final int channelId;

  PushInitTask(Context context, String appKey, int channelId)
  {
    this.context = context;
    this.appKey = appKey;
    this.channelId = channelId;
  }
  
  @Override
  public final void run()
  {
    if (!PushSdkCore.isReady()) {
      PushSdkCore.start();
    }
    PushSdkClient client = new PushSdkClient(context);
    client.init(context, appKey, "");
    client.start(context, channelId);
  }
}
