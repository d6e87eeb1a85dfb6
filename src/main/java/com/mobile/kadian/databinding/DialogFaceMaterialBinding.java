/*
 * Binds the dialog_face_material layout: a ConstraintLayout root plus eight required views, among
 * them two image views, a LinearLayout, a RecyclerView and four text views. The inflate overloads
 * create the view tree and hand its root to bind. bind resolves each id in declaration order and
 * stops at the first one it cannot find. Only a fully resolved set reaches the private
 * constructor, so each public field is non-null for the life of the instance and cannot be
 * reassigned.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogFaceMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddPhoto;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llMakeNow;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMakeNow;

  @NonNull
  public final TextView tvTitle;

  private DialogFaceMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddPhoto, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llMakeNow, @NonNull RecyclerView rvPhoto,
      @NonNull TextView tvConsumeCoin, @NonNull TextView tvEdit, @NonNull TextView tvMakeNow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddPhoto = ivAddPhoto;
    this.ivClose = ivClose;
    this.llMakeNow = llMakeNow;
    this.rvPhoto = rvPhoto;
    this.tvConsumeCoin = tvConsumeCoin;
    this.tvEdit = tvEdit;
    this.tvMakeNow = tvMakeNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the result
    // is not yet in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout params here. Attaching is done explicitly below, so the
    // returned root stays the layout's own view.
    View root = inflater.inflate(R.layout.dialog_face_material, parent, false);
    // If attachToParent is true and the parent is null, this fails with NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceMaterialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_add_photo;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup. In that case this first lookup fails and iv_add_photo is
      // reported.
      AppCompatImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_make_now;
      LinearLayout llMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (llMakeNow == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_consume_coin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_make_now;
      TextView tvMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires a ConstraintLayout root.
      return new DialogFaceMaterialBinding((ConstraintLayout) rootView, ivAddPhoto, ivClose,
          llMakeNow, rvPhoto, tvConsumeCoin, tvEdit, tvMakeNow, tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
