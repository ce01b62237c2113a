/*
 * Initialises and starts an SdkClient for the stored context and app key. execute calls init
 * before start and passes an empty third argument to init.
 */
package com.alroto;

import android.content.Context;

final class AppKeyInitTask implements InitTask
{
	private Context context;
	private String appKey;

	AppKeyInitTask(Context context, String appKey)
	{
		this.context = context;
		this.appKey = appKey;
	}

	@Override
	public final void execute()
	{
		// A new SdkClient is made on each execute call, so repeated runs do not share client
		// state.
		SdkClient client = new SdkClient(context);
		client.init(this.context, this.appKey, "");
		client.start(this.context);
	}
}
