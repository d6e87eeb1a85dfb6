/*
 * Checks whether the in-app billing bind service can be resolved on this device by building a bind
 * intent limited to a single package and asking the package manager for matching services.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class BillingServiceChecker extends BillingBase
{

	private static final Date startDate ;
	private static final Date endDate ;
	
	
	static {
		Calendar c = Calendar.getInstance() ;
		
		c.set(2012, 11, 5) ;
		startDate = c.getTime() ;
		
		c.set(2015, 6, 21) ;
		endDate = c.getTime() ;
	}
    
    
	/**
	 * Setting the package limits resolution to that one app, so other apps that declare the same
	 * action are not matched.
	 */
	private static Intent createBindIntent() {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND") ;
		intent.setPackage("com.android.vending") ;
		return intent ;
	}
	
	
	public static boolean isBillingServiceAvailable( Context context ) {	
        PackageManager pm = context.getPackageManager() ;        
        List<ResolveInfo> intentServices = pm.queryIntentServices( createBindIntent(), 0 ) ;
        // A null list and an empty list both mean the service is unavailable.
        return intentServices!=null && intentServices.size()>0 ;
	}
}
