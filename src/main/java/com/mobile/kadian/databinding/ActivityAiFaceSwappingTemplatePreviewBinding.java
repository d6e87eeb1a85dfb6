/*
 * Binds the face-swapping template preview layout to typed view references so callers need no
 * per-view lookups. Either inflate overload inflates the layout and hands the result to bind. bind
 * looks up each of the ten required views by id and builds the binding only once all of them are
 * found. A missing view stops the lookup at the first gap and throws with that id's name, and bind
 * casts the root to RelativeLayout, so the layout must have one at its top.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.scrollvideoplay.VideoPlayRecyclerView;

public final class ActivityAiFaceSwappingTemplatePreviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView previewAuthorIconIv;

  @NonNull
  public final TextView previewAuthorNameIv;

  @NonNull
  public final TextView previewDetailsTv;

  @NonNull
  public final ImageView previewFaceAddIv;

  @NonNull
  public final LinearLayout previewFaceLl;

  @NonNull
  public final RecyclerView previewFaceRv;

  @NonNull
  public final AppCompatTextView previewSwappingTv;

  @NonNull
  public final VideoPlayRecyclerView previewTemplateVideoRv;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleTemplateNameTv;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityAiFaceSwappingTemplatePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView previewAuthorIconIv, @NonNull TextView previewAuthorNameIv,
      @NonNull TextView previewDetailsTv, @NonNull ImageView previewFaceAddIv,
      @NonNull LinearLayout previewFaceLl, @NonNull RecyclerView previewFaceRv,
      @NonNull AppCompatTextView previewSwappingTv,
      @NonNull VideoPlayRecyclerView previewTemplateVideoRv, @NonNull ImageView titleBackIv,
      @NonNull TextView titleTemplateNameTv) {
    this.rootView = rootView;
    this.previewAuthorIconIv = previewAuthorIconIv;
    this.previewAuthorNameIv = previewAuthorNameIv;
    this.previewDetailsTv = previewDetailsTv;
    this.previewFaceAddIv = previewFaceAddIv;
    this.previewFaceLl = previewFaceLl;
    this.previewFaceRv = previewFaceRv;
    this.previewSwappingTv = previewSwappingTv;
    this.previewTemplateVideoRv = previewTemplateVideoRv;
    this.titleBackIv = titleBackIv;
    this.titleTemplateNameTv = titleTemplateNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout_ attributes on the root element are
   * ignored because there is no parent to build params from.
   */
  @NonNull
  public static ActivityAiFaceSwappingTemplatePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFaceSwappingTemplatePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asks to attach, so the parent only supplies layout params
    // for the root here and the attach is done below through addView.
    View root = inflater.inflate(R.layout.activity_ai_face_swapping_template_preview, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFaceSwappingTemplatePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the failing resource id,
    // so one shared throw below reports it. Reaching the return means all ten views were found.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent, the first one in
      // this sequence is the one reported.
      id = R.id.preview_author_icon_iv;
      RoundedImageView previewAuthorIconIv = rootView.findViewById(id);
      if (previewAuthorIconIv == null) {
        break missingId;
      }

      id = R.id.preview_author_name_iv;
      TextView previewAuthorNameIv = rootView.findViewById(id);
      if (previewAuthorNameIv == null) {
        break missingId;
      }

      id = R.id.preview_details_tv;
      TextView previewDetailsTv = rootView.findViewById(id);
      if (previewDetailsTv == null) {
        break missingId;
      }

      id = R.id.preview_face_add_iv;
      ImageView previewFaceAddIv = rootView.findViewById(id);
      if (previewFaceAddIv == null) {
        break missingId;
      }

      id = R.id.preview_face_ll;
      LinearLayout previewFaceLl = rootView.findViewById(id);
      if (previewFaceLl == null) {
        break missingId;
      }

      id = R.id.preview_face_rv;
      RecyclerView previewFaceRv = rootView.findViewById(id);
      if (previewFaceRv == null) {
        break missingId;
      }

      id = R.id.preview_swapping_tv;
      AppCompatTextView previewSwappingTv = rootView.findViewById(id);
      if (previewSwappingTv == null) {
        break missingId;
      }

      id = R.id.preview_template_video_rv;
      VideoPlayRecyclerView previewTemplateVideoRv = rootView.findViewById(id);
      if (previewTemplateVideoRv == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = rootView.findViewById(id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_template_name_tv;
      TextView titleTemplateNameTv = rootView.findViewById(id);
      if (titleTemplateNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is called on some other view that happens to contain all these ids.
      return new ActivityAiFaceSwappingTemplatePreviewBinding((RelativeLayout) rootView,
          previewAuthorIconIv, previewAuthorNameIv, previewDetailsTv, previewFaceAddIv,
          previewFaceLl, previewFaceRv, previewSwappingTv, previewTemplateVideoRv, titleBackIv,
          titleTemplateNameTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
