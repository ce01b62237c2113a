/*
 * Task whose execute makes an SdkClient for the stored context and calls report on it, with no app
 * key.
 */
package com.alroto;

import android.content.Context;

final class DefaultInitTask implements InitTask
{
	private Context context;

	DefaultInitTask(Context context)
	{
		this.context = context;
	}

	@Override
	public final void execute()
	{
		new SdkClient(context).report(this.context);
	}
}
