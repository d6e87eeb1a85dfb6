/*
 * Holds a process-wide Context that AnalyticsCore reads for system services and for lifecycle
 * registration.
 */
package cn.nt.lib.analytics;

import android.content.Context;

public final class AppContextHolder
{
	public static Context context;
}
