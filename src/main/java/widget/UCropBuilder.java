package widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mobile.kadian.ui.activity.ImageCropActivity;
import com.yalantis.ucrop.UCropMultipleActivity;

import java.util.ArrayList;

public class UCropBuilder {

  private Bundle options;
  private Intent intent;

  /**
   * Options use uCrop's extra keys, so getOutputUri reads back the same output key.
   */
  private UCropBuilder(Uri source, Uri destination) {
    intent = new Intent();
    options = new Bundle();
    options.putParcelable("com.yalantis.ucrop.InputUri", source);
    options.putParcelable("com.yalantis.ucrop.OutputUri", destination);
  }

  /**
   * Send the crop Intent from an Activity with a custom result request code
   *
   * @param activity    Activity to receive result
   * @param requestCode requestCode for result
   */
  public void startForResult(Activity activity, int requestCode) {
    activity.startActivityForResult(buildIntent(activity), requestCode);
  }

  /**
   * Get Intent to start the crop activity
   */
  public Intent buildIntent(Context context) {
    // Only a list with more than one entry opens UCropMultipleActivity; a null, empty or
    // single-entry list falls back to ImageCropActivity.
    ArrayList<String> images = options.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
    if (images != null && images.size() > 1) {
      intent.setClass(context, UCropMultipleActivity.class);
    } else {
      intent.setClass(context, ImageCropActivity.class);
    }
    // Every call reuses the same intent and adds the options to it again.
    intent.putExtras(options);
    return intent;
  }

  /**
   * Send the crop Intent from an Activity
   *
   * @param activity Activity to receive result
   */
  public void start(Activity activity) {
    // Uses request code 69, so the result handler must match it.
    startForResult(activity, 69);
  }

  /**
   * Returns null when the result has no error extra.
   */
  public static Throwable getError(Intent result) {
    return (Throwable) result.getSerializableExtra("com.yalantis.ucrop.Error");
  }

  public static Uri getOutputUri(Intent result) {
    return result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
  }

  public static UCropBuilder of(Uri source, Uri destination) {
    return new UCropBuilder(source, destination);
  }

}
