/*
 * Runnable that passes a broadcast to OutSdkClient.dispatch after the same SdkCore setup as
 * OutInitTask: prepare is always called, then start only when isReady is false. Only
 * otherReceiver, the context and the intent are forwarded.
 */
package com.welvolio;

import android.content.Context;
import android.content.Intent;

final class OutBroadcastTask
  implements Runnable
{
  private OutReceiver receiver;
  private final Context context;
  private final OutReceiver otherReceiver;
  private final Intent intent;

  OutBroadcastTask(OutReceiver receiver, Context context, OutReceiver otherReceiver, Intent intent)
  {
    this.receiver = receiver;
    this.context = context;
    this.otherReceiver = otherReceiver;
    this.intent = intent;
  }
  
  @Override
  public final void run()
  {
    // prepare runs before the isReady check, so readiness is judged only after preparation.
    SdkCore.prepare();
    if (!SdkCore.isReady()) {
      SdkCore.start();
    }
    new OutSdkClient(context).dispatch(otherReceiver, context, intent);
  }
}
