/*
 * Binds the dialog_comment layout: a ConstraintLayout root with a nested ConstraintLayout, a star
 * image, a close image and three text views. inflate builds the tree from the layout resource and
 * passes the root to bind. bind resolves the six children in order and either returns them in one
 * binding or throws naming the first missing id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout under the root with id content; the root itself is reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final TextView mTvBadComment;

  @NonNull
  public final TextView mTvGoodComment;

  @NonNull
  public final TextView tvDes;

  private DialogCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivStar, @NonNull ImageView mIvClose,
      @NonNull TextView mTvBadComment, @NonNull TextView mTvGoodComment, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.content = content;
    this.ivStar = ivStar;
    this.mIvClose = mIvClose;
    this.mTvBadComment = mTvBadComment;
    this.mTvGoodComment = mTvGoodComment;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off in the inflater call so that bind receives the layout root. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // content is checked first, so a layout lacking both content and tv_des reports only
      // content.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mTvBadComment;
      TextView mTvBadComment = ViewBindings.findChildViewById(rootView, id);
      if (mTvBadComment == null) {
        break missingId;
      }

      id = R.id.mTvGoodComment;
      TextView mTvGoodComment = ViewBindings.findChildViewById(rootView, id);
      if (mTvGoodComment == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast requires the top element to be
      // a ConstraintLayout.
      return new DialogCommentBinding((ConstraintLayout) rootView, content, ivStar, mIvClose,
          mTvBadComment, mTvGoodComment, tvDes);
    }
    // getResourceName yields the full package:type/entry name of the id held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
