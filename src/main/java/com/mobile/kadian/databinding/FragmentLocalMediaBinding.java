/*
 * Binds fragment_local_media: a LinearLayout root holding a MagicIndicator, a text view and an
 * androidx.viewpager ViewPager. inflate builds the tree and calls bind. bind resolves the three
 * ids in order and either builds the binding or throws, naming the first absent one.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mobile.kadian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentLocalMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named tabLayout but typed MagicIndicator, so code using it gets the
   * MagicIndicator API.
   */
  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final AppCompatTextView textMaterial;

  /**
   * Typed as the androidx.viewpager ViewPager, not ViewPager2, so it is driven by a PagerAdapter
   * rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager vpLocalMedia;

  private FragmentLocalMediaBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator tabLayout, @NonNull AppCompatTextView textMaterial,
      @NonNull ViewPager vpLocalMedia) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.textMaterial = textMaterial;
    this.vpLocalMedia = vpLocalMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the next lines call addView on
    // it.
    View root = inflater.inflate(R.layout.fragment_local_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_material;
      AppCompatTextView textMaterial = ViewBindings.findChildViewById(rootView, id);
      if (textMaterial == null) {
        break missingId;
      }

      id = R.id.vpLocalMedia;
      ViewPager vpLocalMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpLocalMedia == null) {
        break missingId;
      }

      return new FragmentLocalMediaBinding((LinearLayout) rootView, tabLayout, textMaterial,
          vpLocalMedia);
    }
    // For example, if tabLayout and text_material are found but vpLocalMedia is not, id is
    // R.id.vpLocalMedia here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
