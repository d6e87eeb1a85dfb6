/*
 * Shows the key string as a toast through the Toaster library. Each method builds a ToastParams
 * with a black style wrapped in a location style, and catches any Exception the show raises, so a
 * call does not throw one.
 */
package app.files;

import android.content.Context;

public abstract class EventReporter {
   public static void reportEvent(String key) {
      try {
         com.hjq.toast.ToastParams event = new com.hjq.toast.ToastParams();
         // 17 goes straight to LocationToastStyle as its second argument; reportEventWithValue
         // takes that value from the caller as weight instead.
         event.style = new com.hjq.toast.style.LocationToastStyle(new com.hjq.toast.style.BlackToastStyle(), 17);
         event.text = key;
         com.hjq.toast.Toaster.show(event);
      } catch (Exception ignored) {

      }
   }

   public static void reportEventWithContext(Context ctx, String key) {
      try {
         com.hjq.toast.ToastParams event = new com.hjq.toast.ToastParams();
         event.style = new com.hjq.toast.style.LocationToastStyle(new com.hjq.toast.style.BlackToastStyle(), 17);
         event.text = key;
         com.hjq.toast.Toaster.show(event);
      } catch (Exception ignored) {

      }
   }

   public static void reportEventWithValue(String key, int weight) {
      try {
         com.hjq.toast.ToastParams event = new com.hjq.toast.ToastParams();
         event.style = new com.hjq.toast.style.LocationToastStyle(new com.hjq.toast.style.BlackToastStyle(), weight);
         event.text = key;
         com.hjq.toast.Toaster.show(event);
      } catch (Exception ignored) {

      }
   }

}
