/*
 * Runnable that OutInit starts on its own thread to set up the Out SDK. It prepares SdkCore and
 * starts it only when needed, then makes an OutSdkClient and calls init with the app key and an
 * empty string.
 */
package com.welvolio;

import android.content.Context;

final class OutInitTask
  implements Runnable
{
  private final boolean enabled;
  private final Context context;
  private final String appKey;
  private final int channelId;

  OutInitTask(boolean enabled, Context context, String appKey, int channelId)
  {
    this.enabled = enabled;
    this.context = context;
    this.appKey = appKey;
    this.channelId = channelId;
  }
  
  /**
   * Uses the same prepare and start guard as broadcast handling. init precedes start.
   */
  @Override
  public final void run()
  {
    SdkCore.prepare();
    if (!SdkCore.isReady()) {
      SdkCore.start();
    }
    OutSdkClient client = new OutSdkClient(context);
    client.init(context, appKey, "");
    // channelId reaches the client only through start, not init.
    client.start(context, channelId);
  }
}
