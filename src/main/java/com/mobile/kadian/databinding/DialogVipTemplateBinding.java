/*
 * Binds the dialog_vip_template layout to final fields; the layout mixes platform views, AppCompat
 * views, third-party views (RoundedImageView, RatioRelativeLayout) and the project's
 * GradientColorTextView. inflate creates the tree from its RelativeLayout root and passes it to
 * bind, which finds each of the six children in turn and throws with the first missing ID. Only a
 * complete set of views reaches the private constructor.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.GradientColorTextView;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public final class DialogVipTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dialogActivityBtnGo;

  @NonNull
  public final RoundedImageView dialogActivityThumb;

  @NonNull
  public final RatioRelativeLayout dialogActivityThumbContainer;

  @NonNull
  public final AppCompatImageView ivCongratuation;

  @NonNull
  public final LinearLayout mLLBtn;

  @NonNull
  public final GradientColorTextView tvUnlock;

  private DialogVipTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dialogActivityBtnGo,
      @NonNull RoundedImageView dialogActivityThumb,
      @NonNull RatioRelativeLayout dialogActivityThumbContainer,
      @NonNull AppCompatImageView ivCongratuation, @NonNull LinearLayout mLLBtn,
      @NonNull GradientColorTextView tvUnlock) {
    this.rootView = rootView;
    this.dialogActivityBtnGo = dialogActivityBtnGo;
    this.dialogActivityThumb = dialogActivityThumb;
    this.dialogActivityThumbContainer = dialogActivityThumbContainer;
    this.ivCongratuation = ivCongratuation;
    this.mLLBtn = mLLBtn;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached and parentless, so any layout params declared on the XML root are dropped and the
    // caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater here; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_vip_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_activity_btn_go;
      // findChildViewById is generic, so the view's type is only checked by the cast on
      // assignment; a view of another class under this ID throws ClassCastException rather than
      // the missing-view error.
      AppCompatTextView dialogActivityBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityBtnGo == null) {
        break missingId;
      }

      id = R.id.dialog_activity_thumb;
      RoundedImageView dialogActivityThumb = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumb == null) {
        break missingId;
      }

      id = R.id.dialog_activity_thumb_container;
      RatioRelativeLayout dialogActivityThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumbContainer == null) {
        break missingId;
      }

      id = R.id.ivCongratuation;
      AppCompatImageView ivCongratuation = ViewBindings.findChildViewById(rootView, id);
      if (ivCongratuation == null) {
        break missingId;
      }

      id = R.id.mLLBtn;
      LinearLayout mLLBtn = ViewBindings.findChildViewById(rootView, id);
      if (mLLBtn == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      GradientColorTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the root to be a
      // RelativeLayout.
      return new DialogVipTemplateBinding((RelativeLayout) rootView, dialogActivityBtnGo,
          dialogActivityThumb, dialogActivityThumbContainer, ivCongratuation, mLLBtn, tvUnlock);
    }
    // Converts the last attempted ID to its resource name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
