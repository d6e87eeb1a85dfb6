/*
 * Binds the item_topic_list_item layout: a MaterialCardView root holding one AppCompatImageView.
 * bind finds that single child by id, throws a NullPointerException naming the id if it is absent,
 * and otherwise casts the root and returns the binding.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemTopicListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView topicListRvItemIv;

  private ItemTopicListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView topicListRvItemIv) {
    this.rootView = rootView;
    this.topicListRvItemIv = topicListRvItemIv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the inflater return the card root itself. The card is then
    // added to parent only if attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // With only one lookup, a break here always reports topic_list_rv_item_iv as the missing id.
    missingId: {
      id = R.id.topic_list_rv_item_iv;
      AppCompatImageView topicListRvItemIv = ViewBindings.findChildViewById(rootView, id);
      if (topicListRvItemIv == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A root that is not a MaterialCardView
      // therefore throws ClassCastException instead of the missing-view error.
      return new ItemTopicListItemBinding((MaterialCardView) rootView, topicListRvItemIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
