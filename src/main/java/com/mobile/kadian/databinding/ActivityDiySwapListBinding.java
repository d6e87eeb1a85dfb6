/*
 * Wraps the activity_diy_swap_list layout, whose root is a ConstraintLayout, exposing a
 * MagicIndicator, a ViewPager and an included title bar as typed fields. inflate builds the tree
 * without attaching, adds it to a parent only when asked, and passes it to bind. bind resolves
 * magicIndicator, title and view_pager in that order and throws at the first absent one.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mobile.kadian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityDiySwapListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MagicIndicator tab strip. This binding does not link it to viewPager; any link between them
   * is made by the caller.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDiySwapListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonTitleBinding title,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiySwapListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller attaches the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiySwapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The addView below attaches the root
    // when asked and fails if parent is null.
    View root = inflater.inflate(R.layout.activity_diy_swap_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiySwapListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included title layout is wrapped in its own binding, so callers reach its inner views
      // through the title field.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another class therefore
      // fails with a ClassCastException, not a missing-view error.
      return new ActivityDiySwapListBinding((ConstraintLayout) rootView, magicIndicator,
          binding_title, viewPager);
    }
    // id keeps the last id assigned before the break. If magicIndicator is absent, the other two
    // are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
