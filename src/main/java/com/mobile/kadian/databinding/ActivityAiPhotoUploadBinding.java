/*
 * Holds typed references to every view in the activity_ai_photo_upload layout, so callers can
 * reach them without their own id lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an existing view tree straight to bind.
 * bind finds twenty-three child views by id under a LinearLayout root and wraps the title include
 * in its own CommonTitleBinding. Only then does it call the private constructor, so a returned
 * instance has every field set and none of them can change afterwards.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import butterknife.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Final and built only through bind, so no subclass or partly filled instance can exist.
 */
public final class ActivityAiPhotoUploadBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, which getRoot hands out; bind casts it to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView ivFaceBlocking;

  @NonNull
  public final RatioImageView ivFaceTooSmall;

  @NonNull
  public final RatioImageView ivFront;

  @NonNull
  public final RatioImageView ivFront1;

  @NonNull
  public final RatioImageView ivFront2;

  @NonNull
  public final RatioImageView ivFront3;

  @NonNull
  public final RatioImageView ivMultiplePeople;

  @NonNull
  public final RatioImageView ivNotPositive;

  @NonNull
  public final RatioImageView ivTooDarkLight;

  @NonNull
  public final RatioImageView ivTooVague;

  @NonNull
  public final LinearLayout llCorrect;

  @NonNull
  public final LinearLayout llError1;

  @NonNull
  public final LinearLayout llError2;

  @NonNull
  public final LinearLayout llMakeNow;

  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * Holds the nested binding for the title include rather than the view itself, so the title's
   * inner views are reached through this object.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvAddMoreDes;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final TextView tvUploadDes;

  @NonNull
  public final TextView tvUploadNum;

  /**
   * Private, so bind is its only caller, and bind calls it only after every lookup has succeeded;
   * it just stores each argument in its same-named field.
   */
  private ActivityAiPhotoUploadBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView ivFaceBlocking, @NonNull RatioImageView ivFaceTooSmall,
      @NonNull RatioImageView ivFront, @NonNull RatioImageView ivFront1,
      @NonNull RatioImageView ivFront2, @NonNull RatioImageView ivFront3,
      @NonNull RatioImageView ivMultiplePeople, @NonNull RatioImageView ivNotPositive,
      @NonNull RatioImageView ivTooDarkLight, @NonNull RatioImageView ivTooVague,
      @NonNull LinearLayout llCorrect, @NonNull LinearLayout llError1,
      @NonNull LinearLayout llError2, @NonNull LinearLayout llMakeNow,
      @NonNull RecyclerView rvPhoto, @NonNull CommonTitleBinding title,
      @NonNull TextView tvAddMoreDes, @NonNull TextView tvConsumeCoin, @NonNull TextView tvCorrect,
      @NonNull TextView tvError, @NonNull TextView tvMake, @NonNull TextView tvUploadDes,
      @NonNull TextView tvUploadNum) {
    this.rootView = rootView;
    this.ivFaceBlocking = ivFaceBlocking;
    this.ivFaceTooSmall = ivFaceTooSmall;
    this.ivFront = ivFront;
    this.ivFront1 = ivFront1;
    this.ivFront2 = ivFront2;
    this.ivFront3 = ivFront3;
    this.ivMultiplePeople = ivMultiplePeople;
    this.ivNotPositive = ivNotPositive;
    this.ivTooDarkLight = ivTooDarkLight;
    this.ivTooVague = ivTooVague;
    this.llCorrect = llCorrect;
    this.llError1 = llError1;
    this.llError2 = llError2;
    this.llMakeNow = llMakeNow;
    this.rvPhoto = rvPhoto;
    this.title = title;
    this.tvAddMoreDes = tvAddMoreDes;
    this.tvConsumeCoin = tvConsumeCoin;
    this.tvCorrect = tvCorrect;
    this.tvError = tvError;
    this.tvMake = tvMake;
    this.tvUploadDes = tvUploadDes;
    this.tvUploadNum = tvUploadNum;
  }

  /**
   * Returns the same root instance on every call, the one bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing the parent still lets the
    // inflater build fitting layout parameters, while the attach happens explicitly below, so root
    // stays the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_ai_photo_upload, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Because the root is attached before binding, a missing view throws only after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoUploadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // For example, if ivFaceBlocking and ivFaceTooSmall resolve but ivFront does not, id still
    // holds R.id.ivFront when the break jumps to the throw. The message then names ivFront, and
    // none of the later lookups run.
    missingId: {
      // id is assigned before each lookup, not after, because the error path reads it to name
      // whichever view failed.
      id = R.id.ivFaceBlocking;
      // The generic return type is inferred from the declared variable, so a view with this id but
      // of another type fails with ClassCastException here rather than yielding null.
      RatioImageView ivFaceBlocking = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceBlocking == null) {
        break missingId;
      }

      id = R.id.ivFaceTooSmall;
      RatioImageView ivFaceTooSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceTooSmall == null) {
        break missingId;
      }

      id = R.id.ivFront;
      RatioImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.ivFront1;
      RatioImageView ivFront1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFront1 == null) {
        break missingId;
      }

      id = R.id.ivFront2;
      RatioImageView ivFront2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFront2 == null) {
        break missingId;
      }

      id = R.id.ivFront3;
      RatioImageView ivFront3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFront3 == null) {
        break missingId;
      }

      id = R.id.ivMultiplePeople;
      RatioImageView ivMultiplePeople = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiplePeople == null) {
        break missingId;
      }

      id = R.id.ivNotPositive;
      RatioImageView ivNotPositive = ViewBindings.findChildViewById(rootView, id);
      if (ivNotPositive == null) {
        break missingId;
      }

      id = R.id.ivTooDarkLight;
      RatioImageView ivTooDarkLight = ViewBindings.findChildViewById(rootView, id);
      if (ivTooDarkLight == null) {
        break missingId;
      }

      id = R.id.ivTooVague;
      RatioImageView ivTooVague = ViewBindings.findChildViewById(rootView, id);
      if (ivTooVague == null) {
        break missingId;
      }

      id = R.id.llCorrect;
      LinearLayout llCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llCorrect == null) {
        break missingId;
      }

      id = R.id.llError1;
      LinearLayout llError1 = ViewBindings.findChildViewById(rootView, id);
      if (llError1 == null) {
        break missingId;
      }

      id = R.id.llError2;
      LinearLayout llError2 = ViewBindings.findChildViewById(rootView, id);
      if (llError2 == null) {
        break missingId;
      }

      id = R.id.llMakeNow;
      LinearLayout llMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (llMakeNow == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because the include is typed by its own binding class, not by a
      // widget type.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wraps the found title view so its inner views come from CommonTitleBinding; this runs only
      // once the title view itself is known to exist.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvAddMoreDes;
      TextView tvAddMoreDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMoreDes == null) {
        break missingId;
      }

      id = R.id.tvConsumeCoin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.tvCorrect;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvMake;
      TextView tvMake = ViewBindings.findChildViewById(rootView, id);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.tvUploadDes;
      TextView tvUploadDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDes == null) {
        break missingId;
      }

      id = R.id.tvUploadNum;
      TextView tvUploadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadNum == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups have succeeded; the cast requires rootView to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityAiPhotoUploadBinding((LinearLayout) rootView, ivFaceBlocking,
          ivFaceTooSmall, ivFront, ivFront1, ivFront2, ivFront3, ivMultiplePeople, ivNotPositive,
          ivTooDarkLight, ivTooVague, llCorrect, llError1, llError2, llMakeNow, rvPhoto,
          binding_title, tvAddMoreDes, tvConsumeCoin, tvCorrect, tvError, tvMake, tvUploadDes,
          tvUploadNum);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so code that catches other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
