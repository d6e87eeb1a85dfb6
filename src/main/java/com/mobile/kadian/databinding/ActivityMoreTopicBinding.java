/*
 * Binds the activity_more_topic layout, whose root is a CoordinatorLayout. inflate produces that
 * root, and bind fetches container, mIvTop, mRvTopic and the included title. If one is missing,
 * bind fails with a NullPointerException naming the first missing id. The title include is wrapped
 * in a nested CommonTitleBinding. The coordinator field is the root itself rather than a child
 * that was looked up.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class ActivityMoreTopicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View container;

  /**
   * This is the same object as rootView; bind assigns it from the cast root without any lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RatioImageView mIvTop;

  @NonNull
  public final RecyclerView mRvTopic;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityMoreTopicBinding(@NonNull CoordinatorLayout rootView, @NonNull View container,
      @NonNull CoordinatorLayout coordinator, @NonNull RatioImageView mIvTop,
      @NonNull RecyclerView mRvTopic, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.mIvTop = mIvTop;
    this.mRvTopic = mRvTopic;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent must be given whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityMoreTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // There is no lookup and no id change here, because the root is the coordinator and cannot
      // be missing. A root of any other type throws ClassCastException at this cast.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.mIvTop;
      RatioImageView mIvTop = ViewBindings.findChildViewById(rootView, id);
      if (mIvTop == null) {
        break missingId;
      }

      id = R.id.mRvTopic;
      RecyclerView mRvTopic = ViewBindings.findChildViewById(rootView, id);
      if (mRvTopic == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The view found under R.id.title is turned into a nested binding, so callers reach the
      // title's children through this.title.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityMoreTopicBinding((CoordinatorLayout) rootView, container, coordinator,
          mIvTop, mRvTopic, binding_title);
    }
    // Reached only after a break, with id still naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
