/*
 * Binds the fragment_ai_face_swapping layout, rooted at a LinearLayout, to final typed references:
 * a card, icons, texts, a background image, an indicator, a ViewPager2 and the container around
 * it. inflate builds the tree and passes it to bind. bind checks ten child ids in a fixed order
 * and only then calls the private constructor, so a returned binding never holds a null field. The
 * first absent child ends bind with a NullPointerException that names it. faceContainer is not a
 * child but the root itself, so the root is exposed twice.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.ViewPager2Container;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentAiFaceSwappingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardBtContainer;

  /**
   * Refers to the same LinearLayout as rootView rather than to a child view.
   */
  @NonNull
  public final LinearLayout faceContainer;

  @NonNull
  public final ImageView ivBtIcon;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final AppCompatImageView mIvBg;

  @NonNull
  public final RelativeLayout rlBtContainer;

  @NonNull
  public final MagicIndicator swappingMagicIndicator;

  @NonNull
  public final ViewPager2 swappingVp;

  @NonNull
  public final TextView tvBtContent;

  @NonNull
  public final TextView tvVideoContent;

  @NonNull
  public final ViewPager2Container vpContainer;

  /**
   * Private so that instances come only from bind after all its lookups have succeeded; the
   * constructor just stores the references.
   */
  private FragmentAiFaceSwappingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardBtContainer, @NonNull LinearLayout faceContainer,
      @NonNull ImageView ivBtIcon, @NonNull ImageView ivVideoIcon,
      @NonNull AppCompatImageView mIvBg, @NonNull RelativeLayout rlBtContainer,
      @NonNull MagicIndicator swappingMagicIndicator, @NonNull ViewPager2 swappingVp,
      @NonNull TextView tvBtContent, @NonNull TextView tvVideoContent,
      @NonNull ViewPager2Container vpContainer) {
    this.rootView = rootView;
    this.cardBtContainer = cardBtContainer;
    this.faceContainer = faceContainer;
    this.ivBtIcon = ivBtIcon;
    this.ivVideoIcon = ivVideoIcon;
    this.mIvBg = mIvBg;
    this.rlBtContainer = rlBtContainer;
    this.swappingMagicIndicator = swappingMagicIndicator;
    this.swappingVp = swappingVp;
    this.tvBtContent = tvBtContent;
    this.tvVideoContent = tvVideoContent;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiFaceSwappingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiFaceSwappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root is returned. parent, when given, only supplies
    // layout params here, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_face_swapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiFaceSwappingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.card_bt_container;
      MaterialCardView cardBtContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardBtContainer == null) {
        break missingId;
      }

      // The root is cast after the first lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once card_bt_container has been found. No id lookup is used
      // because this field is the root itself.
      LinearLayout faceContainer = (LinearLayout) rootView;

      id = R.id.iv_bt_icon;
      ImageView ivBtIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.mIvBg;
      AppCompatImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.rl_bt_container;
      RelativeLayout rlBtContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBtContainer == null) {
        break missingId;
      }

      id = R.id.swappingMagicIndicator;
      MagicIndicator swappingMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swappingMagicIndicator == null) {
        break missingId;
      }

      id = R.id.swappingVp;
      ViewPager2 swappingVp = ViewBindings.findChildViewById(rootView, id);
      if (swappingVp == null) {
        break missingId;
      }

      id = R.id.tv_bt_content;
      TextView tvBtContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBtContent == null) {
        break missingId;
      }

      id = R.id.tv_video_content;
      TextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2Container vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only after all ten child lookups succeed; the root cast repeats the one already
      // made for faceContainer.
      return new FragmentAiFaceSwappingBinding((LinearLayout) rootView, cardBtContainer,
          faceContainer, ivBtIcon, ivVideoIcon, mIvBg, rlBtContainer, swappingMagicIndicator,
          swappingVp, tvBtContent, tvVideoContent, vpContainer);
    }
    // Example: if every view up to mIvBg is found but rl_bt_container is missing, id here is
    // R.id.rl_bt_container and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
