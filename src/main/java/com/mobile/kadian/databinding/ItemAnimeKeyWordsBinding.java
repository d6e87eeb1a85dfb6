/*
 * Gives typed access to the anime keyword item layout: mIvContent, mIvSelect and mTvName under a
 * ConstraintLayout root. The inflate overloads create the view tree and hand it to bind. bind
 * looks up the three children in that order and builds the holder only if each one is present.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemAnimeKeyWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final AppCompatImageView mIvSelect;

  @NonNull
  public final TextView mTvName;

  private ItemAnimeKeyWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mIvContent, @NonNull AppCompatImageView mIvSelect,
      @NonNull TextView mTvName) {
    this.rootView = rootView;
    this.mIvContent = mIvContent;
    this.mIvSelect = mIvSelect;
    this.mTvName = mTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimeKeyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false returns a detached root whose own layout attributes are not converted
    // to LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimeKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving a parent lets the inflater build LayoutParams from the root's layout attributes, even
    // though the view is not attached yet.
    View root = inflater.inflate(R.layout.item_anime_key_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimeKeyWordsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.mIvContent;
      // The search covers descendants of rootView; a child with a matching id but another class
      // fails the implicit cast with ClassCastException.
      AppCompatImageView mIvContent = ViewBindings.findChildViewById(rootView, id);
      if (mIvContent == null) {
        break missingId;
      }

      id = R.id.mIvSelect;
      AppCompatImageView mIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mIvSelect == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      return new ItemAnimeKeyWordsBinding((ConstraintLayout) rootView, mIvContent, mIvSelect,
          mTvName);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
