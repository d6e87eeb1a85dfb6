/*
 * Binds the activity_ai_avatar_examples layout to final fields: a list, two text views and the
 * included title as a nested binding. bind checks the four children in order and throws with the
 * first missing one's resource name. Both inflate overloads end in bind.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityAiAvatarExamplesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView mTvExpect;

  @NonNull
  public final TextView mTvGoOn;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityAiAvatarExamplesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRvList, @NonNull TextView mTvExpect, @NonNull TextView mTvGoOn,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mRvList = mRvList;
    this.mTvExpect = mTvExpect;
    this.mTvGoOn = mTvGoOn;
    this.title = title;
  }

  @NonNull
  public static ActivityAiAvatarExamplesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits with id still set to the lookup that failed. For example, a layout
    // lacking mTvGoOn leaves id as R.id.mTvGoOn, and the title check is skipped.
    missingId: {
      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.mTvExpect;
      TextView mTvExpect = ViewBindings.findChildViewById(rootView, id);
      if (mTvExpect == null) {
        break missingId;
      }

      id = R.id.mTvGoOn;
      TextView mTvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (mTvGoOn == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built only after the include's root passed its null check; the included layout's children
      // are resolved by CommonTitleBinding.bind.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityAiAvatarExamplesBinding((ConstraintLayout) rootView, mRvList, mTvExpect,
          mTvGoOn, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAiAvatarExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root that parent's layout params. Attaching is a separate addView
    // call, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_avatar_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
