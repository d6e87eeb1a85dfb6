/*
 * Binds the activity_light_shadow_character layout, a ConstraintLayout root, to nine typed
 * members. Eight members are direct views. The ninth, title, is a nested CommonTitleBinding built
 * from the view found under R.id.title. Inflation and bind follow the same path as the other
 * bindings: inflate, optionally attach, then bind. bind either returns a fully populated object or
 * throws for the first view it cannot find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.SoftKeyboardSizeWatchLayout;

public final class ActivityLightShadowCharacterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText mEtInput;

  @NonNull
  public final AppCompatImageView mIvClear;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final LinearLayout mLLBottom;

  @NonNull
  public final LinearLayout mLLContainer;

  @NonNull
  public final AppCompatTextView mTvDone;

  @NonNull
  public final AppCompatTextView mTvTips;

  @NonNull
  public final SoftKeyboardSizeWatchLayout skKeyboard;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityLightShadowCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText mEtInput, @NonNull AppCompatImageView mIvClear,
      @NonNull AppCompatImageView mIvThumb, @NonNull LinearLayout mLLBottom,
      @NonNull LinearLayout mLLContainer, @NonNull AppCompatTextView mTvDone,
      @NonNull AppCompatTextView mTvTips, @NonNull SoftKeyboardSizeWatchLayout skKeyboard,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mEtInput = mEtInput;
    this.mIvClear = mIvClear;
    this.mIvThumb = mIvThumb;
    this.mLLBottom = mLLBottom;
    this.mLLContainer = mLLContainer;
    this.mTvDone = mTvDone;
    this.mTvTips = mTvTips;
    this.skKeyboard = skKeyboard;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightShadowCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The resulting root is detached until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightShadowCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_light_shadow_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightShadowCharacterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the constructor expects, and each assigns id first. A break reports
    // the first absent view, for example sk_keyboard if the eight views before it exist.
    missingId: {
      id = R.id.mEtInput;
      AppCompatEditText mEtInput = ViewBindings.findChildViewById(rootView, id);
      if (mEtInput == null) {
        break missingId;
      }

      id = R.id.mIvClear;
      AppCompatImageView mIvClear = ViewBindings.findChildViewById(rootView, id);
      if (mIvClear == null) {
        break missingId;
      }

      id = R.id.mIvThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.mLLBottom;
      LinearLayout mLLBottom = ViewBindings.findChildViewById(rootView, id);
      if (mLLBottom == null) {
        break missingId;
      }

      id = R.id.mLLContainer;
      LinearLayout mLLContainer = ViewBindings.findChildViewById(rootView, id);
      if (mLLContainer == null) {
        break missingId;
      }

      id = R.id.mTvDone;
      AppCompatTextView mTvDone = ViewBindings.findChildViewById(rootView, id);
      if (mTvDone == null) {
        break missingId;
      }

      id = R.id.mTvTips;
      AppCompatTextView mTvTips = ViewBindings.findChildViewById(rootView, id);
      if (mTvTips == null) {
        break missingId;
      }

      id = R.id.sk_keyboard;
      SoftKeyboardSizeWatchLayout skKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (skKeyboard == null) {
        break missingId;
      }

      // Unlike the other members, title is looked up as a plain View and checked for null. It is
      // then passed to CommonTitleBinding.bind, and the object that call returns is what gets
      // stored, not the view itself.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // Reached only when every lookup succeeded, including the nested title binding. The root
      // must actually be a ConstraintLayout for this cast.
      return new ActivityLightShadowCharacterBinding((ConstraintLayout) rootView, mEtInput,
          mIvClear, mIvThumb, mLLBottom, mLLContainer, mTvDone, mTvTips, skKeyboard, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
