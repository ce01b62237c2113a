/*
 * Two entry points that build an InitConfig around a task and register it. report uses
 * DefaultInitTask, and init first sets the logging flag and then uses AppKeyInitTask with the key.
 */
package com.alroto;

import android.content.Context;

public class InInit
{
	public static void report(Context context)
	{
		InitConfig initConfig = new InitConfig(context, new DefaultInitTask(context));
		
		// Both entry points call prepare before register, in the same order.
		SdkRegistry.prepare();
		SdkRegistry.register(initConfig);
	}
	
	public static void init(Context context, String appKey, boolean enabled)
	{
		// The flag is a static, so the most recent init call sets it for every later SdkLogger
		// use.
		SdkLogger.enabled = enabled;
		
		InitConfig initConfig = new InitConfig(context, new AppKeyInitTask(context, appKey));
		
		SdkRegistry.prepare();
		SdkRegistry.register(initConfig);
	}
}
