/*
 * Wraps the activity_ai_photo_select_gender layout, with a ConstraintLayout root, in a holder with
 * one typed field per view. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves six children by id, in the order declared, wraps the title child in a
 * CommonTitleBinding, and gives them all to the private constructor. If any id is missing, bind
 * throws a NullPointerException that names the first one it could not find, so every field of a
 * returned instance is non-null.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityAiPhotoSelectGenderBinding implements ViewBinding {
  /**
   * Root view, kept private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mLLFeMale;

  @NonNull
  public final LinearLayout mLLMale;

  @NonNull
  public final TextView mTvNext;

  /**
   * Nested binding for the title child rather than the view itself.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Only bind creates instances, passing views that have already been null-checked.
   */
  private ActivityAiPhotoSelectGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mLLFeMale, @NonNull LinearLayout mLLMale, @NonNull TextView mTvNext,
      @NonNull CommonTitleBinding title, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.mLLFeMale = mLLFeMale;
    this.mLLMale = mLLMale;
    this.mTvNext = mTvNext;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  /**
   * Returns ConstraintLayout instead of View, matching bind's cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create suitable layout params without attaching;
    // addView then attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_photo_select_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoSelectGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, a break leaves it naming the failing view; for
    // example, if the two LinearLayouts exist but mTv_next does not, the message names mTv_next.
    missingId: {
      id = R.id.mLL_feMale;
      LinearLayout mLLFeMale = ViewBindings.findChildViewById(rootView, id);
      if (mLLFeMale == null) {
        break missingId;
      }

      id = R.id.mLL_male;
      LinearLayout mLLMale = ViewBindings.findChildViewById(rootView, id);
      if (mLLMale == null) {
        break missingId;
      }

      id = R.id.mTv_next;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View, then wrapped by CommonTitleBinding.bind on the next step.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityAiPhotoSelectGenderBinding((ConstraintLayout) rootView, mLLFeMale, mLLMale,
          mTvNext, binding_title, tv1, tv2);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
