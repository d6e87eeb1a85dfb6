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

import butterknife.R;

/**
 * An immutable model class that represents a binding between a layout and a {@link View}.
 * <p>
 * You can access the layout hierarchy, and look up views by ID avoiding the need of
 * {@code findViewById}.
 * <p>
 * Instances of this class are created through the
 * {@link ActivityAiPhotoWorkDetailBinding#inflate(LayoutInflater)}
 * or the {@link ActivityAiPhotoWorkDetailBinding#bind(View)} method.
 */
public final class ActivityAiPhotoWorkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvSaveAlbum;

  /**
   * Only bind calls this, and only after rvWork, title and tvSaveAlbum were all found, which is
   * why every field can be non-null.
   */
  private ActivityAiPhotoWorkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWork, @NonNull CommonTitleBinding title,
      @NonNull TextView tvSaveAlbum) {
    this.rootView = rootView;
    this.rvWork = rvWork;
    this.title = title;
    this.tvSaveAlbum = tvSaveAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_ai_photo_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoWorkDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break reports the first missing view. Views
      // after it are not checked.
      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind throws by itself if the included title layout is incomplete, before
      // tv_save_album is looked up.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_save_album;
      TextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ActivityAiPhotoWorkDetailBinding((ConstraintLayout) rootView, rvWork,
          binding_title, tvSaveAlbum);
    }
    // The message carries the resource name, such as one ending in ":id/tv_save_album", rather
    // than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
