package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import butterknife.R;

/**
 * An immutable model class that represents a binding between a layout and a {@link View}.
 * <p>
 * You can access the layout hierarchy, and look up views by ID avoiding the need of
 * {@code findViewById}.
 * <p>
 * Instances of this class are created through the
 * {@link ActivityAiPhotoWorkBinding#inflate(LayoutInflater)}
 * or the {@link ActivityAiPhotoWorkBinding#bind(View)} method.
 */
public final class ActivityAiPhotoWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is the layout id rv_work converted to camel case.
   */
  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityAiPhotoWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWork, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.rvWork = rvWork;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by the addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_ai_photo_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoWorkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing view. id then names that view for
      // the exception below.
      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Throws on its own if the included title layout lacks one of its required views.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // Throws a ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityAiPhotoWorkBinding((ConstraintLayout) rootView, rvWork, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
