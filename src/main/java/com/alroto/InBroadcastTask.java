/*
 * Task that passes a received broadcast on. execute gives otherReceiver, the stored context and
 * the intent to SdkClient.dispatch, so the intent is handled by a new client made at call time.
 */
package com.alroto;

import android.content.Context;
import android.content.Intent;

final class InBroadcastTask
  implements InitTask
{
  private InReceiver receiver;
  private Context context;
  private InReceiver otherReceiver;
  private Intent intent;

  InBroadcastTask(InReceiver receiver, Context context, InReceiver otherReceiver, Intent intent)
  {
    this.receiver = receiver;
    this.context = context;
    this.otherReceiver = otherReceiver;
    this.intent = intent;
  }
  
  @Override
  public final void execute()
  {
    new SdkClient(context).dispatch(otherReceiver, context, intent);
  }
}
