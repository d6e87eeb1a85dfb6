/*
 * Binds item_magic_face, whose root LinearLayout is also exposed as the mRoot field. inflate
 * creates the tree and hands its root to bind. bind requires img and name_tv, casts the root and
 * builds a holder whose fields are all final. A missing child raises a NullPointerException naming
 * its resource.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.CircleImageView;

public final class ItemMagicFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final LinearLayout mRoot;

  @NonNull
  public final TextView nameTv;

  private ItemMagicFaceBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView img,
      @NonNull LinearLayout mRoot, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.img = img;
    this.mRoot = mRoot;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_magic_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicFaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // img is checked before the root is cast, so when img is absent the error names img rather
    // than failing on the root's type.
    missingId: {
      id = R.id.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // mRoot is the root itself, taken by cast instead of a lookup, so mRoot and getRoot() return
      // the same object and it needs no missing-id check.
      LinearLayout mRoot = (LinearLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemMagicFaceBinding((LinearLayout) rootView, img, mRoot, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
