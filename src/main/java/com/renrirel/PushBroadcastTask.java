/*
 * Runnable that passes a broadcast to PushSdkClient.dispatch. It first starts PushSdkCore when
 * isReady reports false, so dispatch runs after the core has been started. Only otherReceiver, the
 * context and the intent reach dispatch.
 */
package com.renrirel;

import android.content.Context;
import android.content.Intent;

final class PushBroadcastTask
  implements Runnable
{
  private TuiSongReceiver receiver;
  private final Context context;
  private final TuiSongReceiver otherReceiver;
  private final Intent intent;

  PushBroadcastTask(TuiSongReceiver receiver, Context context, TuiSongReceiver otherReceiver, Intent intent)
  {
    this.receiver = receiver;
    this.context = context;
    this.otherReceiver = otherReceiver;
    this.intent = intent;
  }
  
  @Override
  public final void run()
  {
    // Same guard as PushInitTask, so whichever task runs first starts the core.
    if (!PushSdkCore.isReady()) {
      PushSdkCore.start();
    }
    new PushSdkClient(context).dispatch(otherReceiver, context, intent);
  }
}
