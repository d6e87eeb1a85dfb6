package app.files;

import android.content.Context;

public abstract class EventReporter {
   /**
    * Sends with a fixed weight of 17. Any exception is swallowed, so a failed report never reaches
    * the caller.
    */
   public static void reportEvent(String key) {
      try {
         td.n_2 event = new td.n_2();
         event.e = new vd.b_2(new vd.a_2(), 17);
         event.a = key;
         td.p_2.i(event);
      } catch (Exception ignored) {

      }
   }

   public static void reportEventWithContext(Context ctx, String key) {
      try {
         td.n_2 event = new td.n_2();
         event.e = new vd.b_2(new vd.a_2(), 17);
         event.a = key;
         td.p_2.i(event);
      } catch (Exception ignored) {

      }
   }

   /**
    * Same as above, but the weight comes from the caller.
    */
   public static void reportEventWithValue(String key, int weight) {
      try {
         td.n_2 event = new td.n_2();
         event.e = new vd.b_2(new vd.a_2(), weight);
         event.a = key;
         td.p_2.i(event);
      } catch (Exception ignored) {

      }
   }

}
