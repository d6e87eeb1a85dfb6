/*
 * Binds the item_topic_list layout: a ConstraintLayout with a title, a "more" text view and a
 * nested InnerRecyclerView. Inflating and binding share one path through bind. bind looks up more,
 * list and title in that order and throws a NullPointerException naming the first id that is
 * missing. No binding is returned unless all three are present.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.InnerRecyclerView;

public final class ItemTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView topicListMore;

  /**
   * Typed as InnerRecyclerView, not a plain RecyclerView, so the layout's view under topic_list_rv
   * must be that class.
   */
  @NonNull
  public final InnerRecyclerView topicListRv;

  @NonNull
  public final TextView topicListTitle;

  private ItemTopicListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView topicListMore,
      @NonNull InnerRecyclerView topicListRv, @NonNull TextView topicListTitle) {
    this.rootView = rootView;
    this.topicListMore = topicListMore;
    this.topicListRv = topicListRv;
    this.topicListTitle = topicListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the item root, not parent, comes back for bind. Then it
    // is added manually when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // The lookup order decides which id is reported. For example, if topic_list_more and
    // topic_list_rv are both absent, only topic_list_more appears in the message, because the
    // block exits at the first null.
    missingId: {
      id = R.id.topic_list_more;
      TextView topicListMore = ViewBindings.findChildViewById(rootView, id);
      if (topicListMore == null) {
        break missingId;
      }

      id = R.id.topic_list_rv;
      // The generic result is cast to InnerRecyclerView on assignment. A view of another class
      // under topic_list_rv throws ClassCastException rather than reaching the null check.
      InnerRecyclerView topicListRv = ViewBindings.findChildViewById(rootView, id);
      if (topicListRv == null) {
        break missingId;
      }

      id = R.id.topic_list_title;
      TextView topicListTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicListTitle == null) {
        break missingId;
      }

      return new ItemTopicListBinding((ConstraintLayout) rootView, topicListMore, topicListRv,
          topicListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
