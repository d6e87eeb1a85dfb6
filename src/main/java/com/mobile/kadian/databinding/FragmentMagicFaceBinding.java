/*
 * Abstract data-binding class for fragment_magic_face exposing one RecyclerView. inflate and bind
 * defer to ViewDataBinding with the default binding component, which builds the concrete subclass
 * for the layout, and the result is cast to this type.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.kadian.R;

/**
 * Data-binding base for fragment_magic_face (the face list). Instances come from ViewDataBinding
 * (the mapper makes FragmentMagicFaceBindingImpl).
 */
public abstract class FragmentMagicFaceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  protected FragmentMagicFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    // super runs first so ViewDataBinding holds the root and local field count before recycler is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentMagicFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return (FragmentMagicFaceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_magic_face, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMagicFaceBinding bind(@NonNull View view) {
    // The view must come from fragment_magic_face; the cast assumes the lookup returns this type
    // for that layout.
    return (FragmentMagicFaceBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_magic_face);
  }
}
