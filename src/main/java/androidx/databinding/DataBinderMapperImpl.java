/*
 * Creates the binding object for each data-binding layout of the app, and resolves root tags and
 * BR ids to names. getDataBinder compares the layout id with each known layout and builds its
 * binding, either by constructor or, for the station letter list, by class name through
 * reflection. Unknown layouts give null. getLayoutId answers the reverse question for a root
 * view's tag, and convertBrIdToString names the two BR ids the bindings use.
 */
package androidx.databinding;

import android.view.View;

import com.mobile.kadian.BR;
import com.mobile.kadian.R;
import com.mobile.kadian.databinding.ActivityFaceTakePhotoBindingImpl;
import com.mobile.kadian.databinding.ActivityFaceVerifySelfBindingImpl;
import com.mobile.kadian.databinding.ActivityLoginUiBindingImpl;
import com.mobile.kadian.databinding.ActivityStationLetterDetailUiBindingImpl;
import com.mobile.kadian.databinding.FragmentAiMagicFaceBindingImpl;
import com.mobile.kadian.databinding.FragmentMagicFaceBindingImpl;

/**
 * The mapper DataBindingUtil loads (what the data-binding compiler generates): it makes the
 * binding of each data-binding layout of the app, and maps a root tag "layout/NAME_0" to the
 * layout NAME.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Package-private with no arguments, so only code in androidx.databinding can create it.
   */
  DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_face_take_photo) {
      return new ActivityFaceTakePhotoBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_face_verify_self) {
      return new ActivityFaceVerifySelfBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_login_ui) {
      return new ActivityLoginUiBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_station_letter_detail_ui) {
      return new ActivityStationLetterDetailUiBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_station_letter_ui) {
      // Made by name: this binding comes in with the view model it binds (vm/LetterUIVm).
      return newBindingByName("com.mobile.kadian.databinding.ActivityStationLetterUiBindingImpl", component, view);
    } else if (layoutId == R.layout.fragment_ai_magic_face) {
      return new FragmentAiMagicFaceBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_magic_face) {
      return new FragmentMagicFaceBindingImpl(component, view);
    }
    // Null tells the caller this layout has no binding here.
    return null;
  }

  /**
   * getConstructor finds only a public constructor taking (DataBindingComponent, View). A missing
   * class, a missing constructor or a failing constructor becomes an IllegalStateException with
   * the cause attached.
   */
  private static ViewDataBinding newBindingByName(String className, DataBindingComponent component, View view) {
    try {
      return (ViewDataBinding) Class.forName(className)
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No binding class " + className, e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null; otherwise only the first root view is bound.
    if (views == null || views.length == 0) {
      return null;
    }
    return getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Example: "layout/activity_login_ui_0" gives R.layout.activity_login_ui. A null tag or any
    // unlisted tag gives 0, which no Android resource id uses.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_face_take_photo_0": return R.layout.activity_face_take_photo;
      case "layout/activity_face_verify_self_0": return R.layout.activity_face_verify_self;
      case "layout/activity_login_ui_0": return R.layout.activity_login_ui;
      case "layout/activity_station_letter_detail_ui_0": return R.layout.activity_station_letter_detail_ui;
      case "layout/activity_station_letter_ui_0": return R.layout.activity_station_letter_ui;
      case "layout/fragment_ai_magic_face_0": return R.layout.fragment_ai_magic_face;
      case "layout/fragment_magic_face_0": return R.layout.fragment_magic_face;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only vm and _all have names; every other id gives null.
    if (localId == BR.vm) {
      return "vm";
    }
    return localId == BR._all ? "_all" : null;
  }
}
