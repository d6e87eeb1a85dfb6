/*
 * Binds the dialog_lottie_loading layout to typed fields: a Lottie animation, two message texts,
 * the mLLBottom row and the tvApngCancel and tvApngHome texts. The inflate overloads create the
 * layout and hand its root to bind, which looks up all six children in a fixed order. It returns a
 * binding only when every one is found, and otherwise throws naming the first missing id. Callers
 * get instances only through these static methods, because the constructor is private.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;

/**
 * All six view fields are final and set once in the constructor, so a binding never changes which
 * views it points to. Inflating again yields a new binding.
 */
public final class DialogLottieLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView loadMsg;

  @NonNull
  public final AppCompatTextView loadMsgContent;

  @NonNull
  public final LinearLayout mLLBottom;

  @NonNull
  public final AppCompatTextView tvApngCancel;

  @NonNull
  public final AppCompatTextView tvApngHome;

  private DialogLottieLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView loadMsg,
      @NonNull AppCompatTextView loadMsgContent, @NonNull LinearLayout mLLBottom,
      @NonNull AppCompatTextView tvApngCancel, @NonNull AppCompatTextView tvApngHome) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.loadMsg = loadMsg;
    this.loadMsgContent = loadMsgContent;
    this.mLLBottom = mLLBottom;
    this.tvApngCancel = tvApngCancel;
    this.tvApngHome = tvApngHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLottieLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLottieLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lottie_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLottieLoadingBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Order matters only for the error. With animation_view and load_msg present but
    // load_msg_content absent, the throw names load_msg_content, and later ids such as tvApngHome
    // are never checked.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.load_msg;
      AppCompatTextView loadMsg = ViewBindings.findChildViewById(rootView, id);
      if (loadMsg == null) {
        break missingId;
      }

      id = R.id.load_msg_content;
      AppCompatTextView loadMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (loadMsgContent == null) {
        break missingId;
      }

      id = R.id.mLLBottom;
      LinearLayout mLLBottom = ViewBindings.findChildViewById(rootView, id);
      if (mLLBottom == null) {
        break missingId;
      }

      id = R.id.tvApngCancel;
      AppCompatTextView tvApngCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvApngCancel == null) {
        break missingId;
      }

      id = R.id.tvApngHome;
      AppCompatTextView tvApngHome = ViewBindings.findChildViewById(rootView, id);
      if (tvApngHome == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException.
      return new DialogLottieLoadingBinding((RelativeLayout) rootView, animationView, loadMsg,
          loadMsgContent, mLLBottom, tvApngCancel, tvApngHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
