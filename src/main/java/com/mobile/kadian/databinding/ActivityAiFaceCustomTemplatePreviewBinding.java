/*
 * Maps the views of a template-preview layout onto typed final fields that code can read directly
 * after inflating it. inflate creates the view tree from the layout resource, attaches it to a
 * parent only when asked, and always hands the resulting root to bind. bind resolves each required
 * id under that root in a fixed order, keeping the id currently being looked up in a local so that
 * a failed lookup can be reported by resource name. Only when every lookup returns a view does it
 * call the private constructor, which just copies the views into fields; the binding holds no
 * other state and needs no later setup call.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.scrollvideoplay.VideoPlayRecyclerView;

/**
 * Because the constructor is private and bind is its only caller, every public field is non-null
 * for the binding's lifetime, and all of them belong to one inflated tree rooted at root.
 */
public final class ActivityAiFaceCustomTemplatePreviewBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed RelativeLayout because bind casts the passed root to that class.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Declared as plain View, so the layout may place any view class under this id without
     * breaking the typed lookup; the same holds for mSelectA and mSelectB.
     */
    @NonNull
    public final View bottomtag;

    @NonNull
    public final ImageView faceHintIv;

    @NonNull
    public final ImageView heartIv;

    @NonNull
    public final LinearLayout llAuthor;

    @NonNull
    public final ConstraintLayout mConstraintFace;

    /**
     * The A and B fields (mFlPicA and mFlPicB, mIvPicA and mIvPicB, and so on) come from separate
     * lookups that bind checks one by one, so a layout with one of a pair but not the other still
     * fails.
     */
    @NonNull
    public final FrameLayout mFlPicA;

    @NonNull
    public final FrameLayout mFlPicB;

    @NonNull
    public final ImageView mIvArrowA;

    @NonNull
    public final ImageView mIvArrowB;

    @NonNull
    public final AppCompatImageView mIvMaterialA;

    @NonNull
    public final AppCompatImageView mIvMaterialB;

    @NonNull
    public final AppCompatImageView mIvPicA;

    @NonNull
    public final AppCompatImageView mIvPicB;

    @NonNull
    public final LinearLayout mLLChoose;

    @NonNull
    public final LinearLayout mLLExpere;

    @NonNull
    public final LinearLayout mLLFaceVideo;

    @NonNull
    public final RecyclerView mRvMoreImg;

    @NonNull
    public final View mSelectA;

    @NonNull
    public final View mSelectB;

    @NonNull
    public final TextView mTvCustomReplace;

    @NonNull
    public final TextView mTvExpere;

    @NonNull
    public final TextView mTvScanCollection;

    @NonNull
    public final TextView materialATv;

    @NonNull
    public final TextView materialBTv;

    /**
     * This field and previewTemplateVideoRv are typed with classes from outside the platform, so
     * the layout must declare those classes or subclasses at these ids, or the typed lookup throws
     * ClassCastException.
     */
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
    public final RecyclerView previewFaceRvA;

    @NonNull
    public final RecyclerView previewFaceRvB;

    @NonNull
    public final AppCompatTextView previewSwappingTv;

    @NonNull
    public final VideoPlayRecyclerView previewTemplateVideoRv;

    @NonNull
    public final ImageView reportIv;

    /**
     * Same object as root: bind passes the cast root view for both arguments, so either field
     * reaches the layout's outermost RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView titleBackIv;

    @NonNull
    public final AppCompatTextView titleTemplatePreviewNameTv;

    @NonNull
    public final Toolbar topTitle;

    /**
     * Stores the views as given with no checks; the non-null guarantee rests on bind having
     * rejected any missing view before calling here.
     */
    private ActivityAiFaceCustomTemplatePreviewBinding(@NonNull RelativeLayout root,
            @NonNull View bottomtag, @NonNull ImageView faceHintIv, @NonNull ImageView heartIv,
            @NonNull LinearLayout llAuthor, @NonNull ConstraintLayout mConstraintFace,
            @NonNull FrameLayout mFlPicA, @NonNull FrameLayout mFlPicB,
            @NonNull ImageView mIvArrowA, @NonNull ImageView mIvArrowB,
            @NonNull AppCompatImageView mIvMaterialA, @NonNull AppCompatImageView mIvMaterialB,
            @NonNull AppCompatImageView mIvPicA, @NonNull AppCompatImageView mIvPicB,
            @NonNull LinearLayout mLLChoose, @NonNull LinearLayout mLLExpere,
            @NonNull LinearLayout mLLFaceVideo, @NonNull RecyclerView mRvMoreImg,
            @NonNull View mSelectA, @NonNull View mSelectB, @NonNull TextView mTvCustomReplace,
            @NonNull TextView mTvExpere, @NonNull TextView mTvScanCollection,
            @NonNull TextView materialATv, @NonNull TextView materialBTv,
            @NonNull RoundedImageView previewAuthorIconIv, @NonNull TextView previewAuthorNameIv,
            @NonNull TextView previewDetailsTv, @NonNull ImageView previewFaceAddIv,
            @NonNull LinearLayout previewFaceLl, @NonNull RecyclerView previewFaceRv,
            @NonNull RecyclerView previewFaceRvA, @NonNull RecyclerView previewFaceRvB,
            @NonNull AppCompatTextView previewSwappingTv,
            @NonNull VideoPlayRecyclerView previewTemplateVideoRv, @NonNull ImageView reportIv,
            @NonNull RelativeLayout rootView, @NonNull ImageView titleBackIv,
            @NonNull AppCompatTextView titleTemplatePreviewNameTv, @NonNull Toolbar topTitle) {
        this.root = root;
        this.bottomtag = bottomtag;
        this.faceHintIv = faceHintIv;
        this.heartIv = heartIv;
        this.llAuthor = llAuthor;
        this.mConstraintFace = mConstraintFace;
        this.mFlPicA = mFlPicA;
        this.mFlPicB = mFlPicB;
        this.mIvArrowA = mIvArrowA;
        this.mIvArrowB = mIvArrowB;
        this.mIvMaterialA = mIvMaterialA;
        this.mIvMaterialB = mIvMaterialB;
        this.mIvPicA = mIvPicA;
        this.mIvPicB = mIvPicB;
        this.mLLChoose = mLLChoose;
        this.mLLExpere = mLLExpere;
        this.mLLFaceVideo = mLLFaceVideo;
        this.mRvMoreImg = mRvMoreImg;
        this.mSelectA = mSelectA;
        this.mSelectB = mSelectB;
        this.mTvCustomReplace = mTvCustomReplace;
        this.mTvExpere = mTvExpere;
        this.mTvScanCollection = mTvScanCollection;
        this.materialATv = materialATv;
        this.materialBTv = materialBTv;
        this.previewAuthorIconIv = previewAuthorIconIv;
        this.previewAuthorNameIv = previewAuthorNameIv;
        this.previewDetailsTv = previewDetailsTv;
        this.previewFaceAddIv = previewFaceAddIv;
        this.previewFaceLl = previewFaceLl;
        this.previewFaceRv = previewFaceRv;
        this.previewFaceRvA = previewFaceRvA;
        this.previewFaceRvB = previewFaceRvB;
        this.previewSwappingTv = previewSwappingTv;
        this.previewTemplateVideoRv = previewTemplateVideoRv;
        this.reportIv = reportIv;
        this.rootView = rootView;
        this.titleBackIv = titleBackIv;
        this.titleTemplatePreviewNameTv = titleTemplatePreviewNameTv;
        this.topTitle = topTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Satisfies ViewBinding, letting generic code obtain the outer view without knowing the
        // concrete binding type.
        return root;
    }

    @NonNull
    public static ActivityAiFaceCustomTemplatePreviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiFaceCustomTemplatePreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root instead of
        // parent, while the parent argument still lets it build matching layout params; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.activity_ai_face_custom_template_preview, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; attaching happens before
            // bind, so if bind then throws, the view has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does not inflate anything; the root passed in must already contain every required id and
     * must itself be a RelativeLayout, whether it came from inflate or from elsewhere.
     */
    @NonNull
    public static ActivityAiFaceCustomTemplatePreviewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the missing view's id in "id".
        int id;
        // Labeled block used as the single exit for all failed lookups; its last statement
        // returns, so control reaches the code after it only through a break.
        missingId: {
            // Each step assigns the id first and then looks it up, so when a lookup returns null
            // the id local already names the absent view; lookups follow this fixed order, and the
            // first absent view ends the search.
            id = R.id.bottomtag;
            // findChildViewById is generic in its return type, so the expected class comes from
            // the local variable; a view of an incompatible class at an id throws
            // ClassCastException at the assignment instead of reaching the missing-id path.
            View bottomtag = ViewBindings.findChildViewById(rootView, id);
            if (bottomtag == null) {
                break missingId;
            }

            id = R.id.faceHintIv;
            ImageView faceHintIv = ViewBindings.findChildViewById(rootView, id);
            if (faceHintIv == null) {
                break missingId;
            }

            id = R.id.heartIv;
            ImageView heartIv = ViewBindings.findChildViewById(rootView, id);
            if (heartIv == null) {
                break missingId;
            }

            // Field names are camel-cased forms of the layout ids, so the id ll_author becomes the
            // field llAuthor, and preview_face_rv_a further down becomes previewFaceRvA.
            id = R.id.ll_author;
            LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
            if (llAuthor == null) {
                break missingId;
            }

            id = R.id.mConstraintFace;
            ConstraintLayout mConstraintFace = ViewBindings.findChildViewById(rootView, id);
            if (mConstraintFace == null) {
                break missingId;
            }

            id = R.id.mFlPicA;
            FrameLayout mFlPicA = ViewBindings.findChildViewById(rootView, id);
            if (mFlPicA == null) {
                break missingId;
            }

            id = R.id.mFlPicB;
            FrameLayout mFlPicB = ViewBindings.findChildViewById(rootView, id);
            if (mFlPicB == null) {
                break missingId;
            }

            id = R.id.mIvArrowA;
            ImageView mIvArrowA = ViewBindings.findChildViewById(rootView, id);
            if (mIvArrowA == null) {
                break missingId;
            }

            id = R.id.mIvArrowB;
            ImageView mIvArrowB = ViewBindings.findChildViewById(rootView, id);
            if (mIvArrowB == null) {
                break missingId;
            }

            id = R.id.mIvMaterialA;
            AppCompatImageView mIvMaterialA = ViewBindings.findChildViewById(rootView, id);
            if (mIvMaterialA == null) {
                break missingId;
            }

            id = R.id.mIvMaterialB;
            AppCompatImageView mIvMaterialB = ViewBindings.findChildViewById(rootView, id);
            if (mIvMaterialB == null) {
                break missingId;
            }

            id = R.id.mIvPicA;
            AppCompatImageView mIvPicA = ViewBindings.findChildViewById(rootView, id);
            if (mIvPicA == null) {
                break missingId;
            }

            id = R.id.mIvPicB;
            AppCompatImageView mIvPicB = ViewBindings.findChildViewById(rootView, id);
            if (mIvPicB == null) {
                break missingId;
            }

            id = R.id.mLLChoose;
            LinearLayout mLLChoose = ViewBindings.findChildViewById(rootView, id);
            if (mLLChoose == null) {
                break missingId;
            }

            id = R.id.mLLExpere;
            LinearLayout mLLExpere = ViewBindings.findChildViewById(rootView, id);
            if (mLLExpere == null) {
                break missingId;
            }

            id = R.id.mLLFaceVideo;
            LinearLayout mLLFaceVideo = ViewBindings.findChildViewById(rootView, id);
            if (mLLFaceVideo == null) {
                break missingId;
            }

            id = R.id.mRvMoreImg;
            RecyclerView mRvMoreImg = ViewBindings.findChildViewById(rootView, id);
            if (mRvMoreImg == null) {
                break missingId;
            }

            id = R.id.mSelectA;
            View mSelectA = ViewBindings.findChildViewById(rootView, id);
            if (mSelectA == null) {
                break missingId;
            }

            id = R.id.mSelectB;
            View mSelectB = ViewBindings.findChildViewById(rootView, id);
            if (mSelectB == null) {
                break missingId;
            }

            id = R.id.mTvCustomReplace;
            TextView mTvCustomReplace = ViewBindings.findChildViewById(rootView, id);
            if (mTvCustomReplace == null) {
                break missingId;
            }

            id = R.id.mTvExpere;
            TextView mTvExpere = ViewBindings.findChildViewById(rootView, id);
            if (mTvExpere == null) {
                break missingId;
            }

            id = R.id.mTvScanCollection;
            TextView mTvScanCollection = ViewBindings.findChildViewById(rootView, id);
            if (mTvScanCollection == null) {
                break missingId;
            }

            id = R.id.materialATv;
            TextView materialATv = ViewBindings.findChildViewById(rootView, id);
            if (materialATv == null) {
                break missingId;
            }

            id = R.id.materialBTv;
            TextView materialBTv = ViewBindings.findChildViewById(rootView, id);
            if (materialBTv == null) {
                break missingId;
            }

            id = R.id.previewAuthorIconIv;
            RoundedImageView previewAuthorIconIv = ViewBindings.findChildViewById(rootView, id);
            if (previewAuthorIconIv == null) {
                break missingId;
            }

            id = R.id.previewAuthorNameIv;
            TextView previewAuthorNameIv = ViewBindings.findChildViewById(rootView, id);
            if (previewAuthorNameIv == null) {
                break missingId;
            }

            id = R.id.previewDetailsTv;
            TextView previewDetailsTv = ViewBindings.findChildViewById(rootView, id);
            if (previewDetailsTv == null) {
                break missingId;
            }

            id = R.id.previewFaceAddIv;
            ImageView previewFaceAddIv = ViewBindings.findChildViewById(rootView, id);
            if (previewFaceAddIv == null) {
                break missingId;
            }

            id = R.id.previewFaceLl;
            LinearLayout previewFaceLl = ViewBindings.findChildViewById(rootView, id);
            if (previewFaceLl == null) {
                break missingId;
            }

            // preview_face_rv, preview_face_rv_a and preview_face_rv_b are three distinct ids,
            // each required; a layout that keeps only the A and B lists stops here and reports
            // preview_face_rv.
            id = R.id.preview_face_rv;
            RecyclerView previewFaceRv = ViewBindings.findChildViewById(rootView, id);
            if (previewFaceRv == null) {
                break missingId;
            }

            id = R.id.preview_face_rv_a;
            RecyclerView previewFaceRvA = ViewBindings.findChildViewById(rootView, id);
            if (previewFaceRvA == null) {
                break missingId;
            }

            id = R.id.preview_face_rv_b;
            RecyclerView previewFaceRvB = ViewBindings.findChildViewById(rootView, id);
            if (previewFaceRvB == null) {
                break missingId;
            }

            id = R.id.previewSwappingTv;
            AppCompatTextView previewSwappingTv = ViewBindings.findChildViewById(rootView, id);
            if (previewSwappingTv == null) {
                break missingId;
            }

            id = R.id.previewTemplateVideoRv;
            VideoPlayRecyclerView previewTemplateVideoRv = ViewBindings.findChildViewById(rootView, id);
            if (previewTemplateVideoRv == null) {
                break missingId;
            }

            id = R.id.reportIv;
            ImageView reportIv = ViewBindings.findChildViewById(rootView, id);
            if (reportIv == null) {
                break missingId;
            }

            // The cast runs only after every lookup up to reportIv has succeeded, so for a root
            // that is not a RelativeLayout an earlier missing view is reported first; otherwise
            // this line throws ClassCastException before titleBackIv is checked.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.titleBackIv;
            ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
            if (titleBackIv == null) {
                break missingId;
            }

            id = R.id.titleTemplatePreviewNameTv;
            AppCompatTextView titleTemplatePreviewNameTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTemplatePreviewNameTv == null) {
                break missingId;
            }

            id = R.id.topTitle;
            Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block; the root is cast again for the
            // root argument and the earlier cast copy fills rootView, so both refer to the same
            // object.
            return new ActivityAiFaceCustomTemplatePreviewBinding((RelativeLayout) rootView,
                    bottomtag, faceHintIv, heartIv, llAuthor, mConstraintFace, mFlPicA, mFlPicB,
                    mIvArrowA, mIvArrowB, mIvMaterialA, mIvMaterialB, mIvPicA, mIvPicB, mLLChoose,
                    mLLExpere, mLLFaceVideo, mRvMoreImg, mSelectA, mSelectB, mTvCustomReplace,
                    mTvExpere, mTvScanCollection, materialATv, materialBTv, previewAuthorIconIv,
                    previewAuthorNameIv, previewDetailsTv, previewFaceAddIv, previewFaceLl,
                    previewFaceRv, previewFaceRvA, previewFaceRvB, previewSwappingTv,
                    previewTemplateVideoRv, reportIv, rootView_, titleBackIv,
                    titleTemplatePreviewNameTv, topTitle);
        }
        // Runs only after a break, with id holding the first id whose view was absent;
        // getResourceName gives package:type/entry, so a missing mTvExpere yields a message ending
        // in ":id/mTvExpere".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers such as inflate pass it on without
        // declaring it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
