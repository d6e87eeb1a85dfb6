/*
 * Binds the fr_template layout, which has a LinearLayout root, to typed fields. Three included
 * sub-layouts are wrapped in their own binding classes. inflate builds the tree and passes it to
 * bind. bind casts the root, looks up each child by id in order and hands included layouts to
 * their own bind methods. It constructs the binding only when every lookup succeeds, and otherwise
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FrTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so this is not a separate child
   * view.
   */
  @NonNull
  public final LinearLayout faceContainer;

  @NonNull
  public final FrameLayout flMoreCategory;

  /**
   * Binding for an included layout; the views inside the include are reached through this object
   * rather than as direct fields here.
   */
  @NonNull
  public final LayoutBackgroundAiArtTaskHomePartBinding layoutAiTask;

  @NonNull
  public final LayoutBackgroundArtFontTaskBinding layoutFontTask;

  @NonNull
  public final LayoutBackgroundTaskPartBinding layoutTask;

  @NonNull
  public final MagicIndicator swappingMagicIndicator;

  @NonNull
  public final CustomViewPager swappingVp;

  private FrTemplateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout faceContainer,
      @NonNull FrameLayout flMoreCategory,
      @NonNull LayoutBackgroundAiArtTaskHomePartBinding layoutAiTask,
      @NonNull LayoutBackgroundArtFontTaskBinding layoutFontTask,
      @NonNull LayoutBackgroundTaskPartBinding layoutTask,
      @NonNull MagicIndicator swappingMagicIndicator, @NonNull CustomViewPager swappingVp) {
    this.rootView = rootView;
    this.faceContainer = faceContainer;
    this.flMoreCategory = flMoreCategory;
    this.layoutAiTask = layoutAiTask;
    this.layoutFontTask = layoutFontTask;
    this.layoutTask = layoutTask;
    this.swappingMagicIndicator = swappingMagicIndicator;
    this.swappingVp = swappingVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. When attaching is asked
    // for, it is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrTemplateBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    LinearLayout faceContainer = (LinearLayout)rootView;

    int id;
    // The root cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing id could be reported.
    missingId: {
      id = R.id.fl_more_category;
      FrameLayout flMoreCategory = ViewBindings.findChildViewById(rootView, id);
      if (flMoreCategory == null) {
        break missingId;
      }

      id = R.id.layout_ai_task;
      // Looked up as a plain View because the whole included layout is passed on to its own
      // binding class.
      View layoutAiTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTask == null) {
        break missingId;
      }
      // The include is bound at once, so its own child lookups run before swappingMagicIndicator
      // and swappingVp are checked here.
      LayoutBackgroundAiArtTaskHomePartBinding binding_layoutAiTask = LayoutBackgroundAiArtTaskHomePartBinding.bind(layoutAiTask);

      id = R.id.layout_font_task;
      View layoutFontTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontTask == null) {
        break missingId;
      }
      LayoutBackgroundArtFontTaskBinding binding_layoutFontTask = LayoutBackgroundArtFontTaskBinding.bind(layoutFontTask);

      id = R.id.layout_task;
      View layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }
      LayoutBackgroundTaskPartBinding binding_layoutTask = LayoutBackgroundTaskPartBinding.bind(layoutTask);

      id = R.id.swappingMagicIndicator;
      MagicIndicator swappingMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swappingMagicIndicator == null) {
        break missingId;
      }

      id = R.id.swappingVp;
      CustomViewPager swappingVp = ViewBindings.findChildViewById(rootView, id);
      if (swappingVp == null) {
        break missingId;
      }

      // faceContainer and rootView are passed the same object.
      return new FrTemplateBinding((LinearLayout) rootView, faceContainer, flMoreCategory,
          binding_layoutAiTask, binding_layoutFontTask, binding_layoutTask, swappingMagicIndicator,
          swappingVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
