/*
 * Fragment that lists local photos or videos in a grid, set up from its arguments or restored
 * state. onCreateView reads the media type, duration limit and gif flag before the base class
 * builds the view, then wraps the root in a LoadSir layout. Retrying on that layout calls
 * getThumbData, which asks MediaPresenter to load. Lists come back through onQueryResult or
 * onChangeDir and replace the adapter's contents. A tapped item is offered to the host activity
 * and marked selected only if accepted. Select and remove events from outside keep the marks in
 * sync.
 */
package com.mobile.kadian.ui.fragment;

import item.NoCloseTipItem;
import item.ProgressTipItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import aiface.MediaPresenter;

import app.ai.contract.StateListView;
import app.listener.OnChangeDirListener;
import app.listener.OnMediaAddListener;

import butterknife.BindView;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.RemoveThumbEvent;
import com.mobile.kadian.bean.event.AddThumbEvent;
import com.mobile.kadian.bean.event.ChangeDirEvent;
import com.mobile.kadian.bean.event.SelectThumbEvent;
import com.mobile.kadian.ui.BaseFragment;
import com.mobile.kadian.ui.adapter.VideoEditMaterialAdapter;
import com.mobile.kadian.util.mediaSelect.CursorData;
import com.mobile.kadian.view.itemdecoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地媒体页面
 */
public class LocalMediaFragment extends BaseFragment<MediaPresenter> implements StateListView, OnChangeDirListener {
    /**
     * These are the only values mediaType acts on; any other value makes getThumbData load nothing
     * and leaves the list unchanged in onChangeDir.
     */
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_PHOTO = 1;
    /**
     * Keys shared by the arguments bundle and the saved state bundle.
     */
    public static final String MEDIA_TYPE = "MEDIA_TYPE";
    public static final String MAX_DURATION = "MAX_DURATION";
    public static final String HAS_GIF = "HAS_GIF";

    public static final String FROM_TYPE = "FROM_TYPE";

    @BindView(R.id.mDataRv)
    RecyclerView mDataRv;
    private int mediaType = MEDIA_TYPE_PHOTO;
    /**
     * Passed to loadVideosWithPermission after a first argument of 0; stays 0 unless supplied.
     */
    private long chooseMaxDuration;
    private VideoEditMaterialAdapter mVideoTemplateMaterialAdapter;
    com.kingja.loadsir.core.LoadService loadService;
    private boolean hasGif;
    private int fromType = 1;
    private List<CursorData> datas;

    @Override
    protected int getLayout() {
        return R.layout.fragment_local_video;
    }

    @Override
    protected void initView() {
        mDataRv.addItemDecoration(new GridItemDecoration());
        datas = new ArrayList<>();
        // The adapter survives view recreation, so only the first call builds it. The fresh datas
        // list reaches only a newly built adapter.
        if (mVideoTemplateMaterialAdapter == null) {
            mVideoTemplateMaterialAdapter = new VideoEditMaterialAdapter(datas);
        }
        mDataRv.setAdapter(mVideoTemplateMaterialAdapter);
        // The host activity decides whether a tapped item is accepted; selectPath runs only when
        // onMediaAdd returns true. If the host does not implement OnMediaAddListener, taps do
        // nothing.
        mVideoTemplateMaterialAdapter.setListener(data -> {
            if (getActivity() instanceof OnMediaAddListener) {
                if(((OnMediaAddListener)getActivity()).onMediaAdd(new AddThumbEvent(data))){
                    mVideoTemplateMaterialAdapter.selectPath(data.getPath());
                }
            }
        });
        // Inflated without a parent; the adapter shows it whenever its list is empty.
        View empty = getLayoutInflater().inflate(R.layout.list_empty, null);
        TextView tvEmpty = empty.findViewById(R.id.tv_empty);
        tvEmpty.setText(App.instance.getString(R.string.other_no_data));
        mVideoTemplateMaterialAdapter.setEmptyView(empty);
    }

    @Override
    protected void inject() {
        // Reuses an existing presenter, so repeated injection keeps the same instance.
        if (presenter == null) {
            presenter = new MediaPresenter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state wins over arguments. Each key is read only if present, so missing keys keep
        // the defaults: photo, 0, false, 1. For example, arguments holding only MEDIA_TYPE = 2
        // give a video list with a limit of 0.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(MEDIA_TYPE)) {
                mediaType = savedInstanceState.getInt(MEDIA_TYPE, MEDIA_TYPE_PHOTO);
            }
            if (savedInstanceState.containsKey(MAX_DURATION)) {
                chooseMaxDuration = savedInstanceState.getLong(MAX_DURATION);
            }
            if (savedInstanceState.containsKey(HAS_GIF)) {
                hasGif = savedInstanceState.getBoolean(HAS_GIF);
            }
            if (savedInstanceState.containsKey(FROM_TYPE)) {
                fromType = savedInstanceState.getInt(FROM_TYPE);
            }
        } else if (getArguments() != null) {
            if (getArguments().containsKey(MEDIA_TYPE)) {
                mediaType = getArguments().getInt(MEDIA_TYPE, MEDIA_TYPE_PHOTO);
            }
            if (getArguments().containsKey(MAX_DURATION)) {
                chooseMaxDuration = getArguments().getLong(MAX_DURATION);
            }
            if (getArguments().containsKey(HAS_GIF)) {
                hasGif = getArguments().getBoolean(HAS_GIF);
            }
            if (getArguments().containsKey(FROM_TYPE)) {
                fromType = getArguments().getInt(FROM_TYPE);
            }
        }
        // The fields above are set before the base class builds the view.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The load layout replaces the root as the fragment's view, so later state calls swap what
        // covers the list. Retrying from it reloads through getThumbData.
        loadService = com.kingja.loadsir.core.LoadSir.getDefault().register(root, v -> {
            getThumbData();
        }).setCallBack(ProgressTipItem.class, null);
        return loadService.getLoadLayout();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes all four settings so that onCreateView can restore them after recreation.
        outState.putLong(MAX_DURATION, chooseMaxDuration);
        outState.putInt(FROM_TYPE, fromType);
        outState.putInt(MEDIA_TYPE, mediaType);
        outState.putBoolean(HAS_GIF, hasGif);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public FragmentActivity getViewContext() {
        return getActivity();
    }

    @Override
    public void onChangeDir(ChangeDirEvent event) {
        // Events that arrive before the view and adapter exist are dropped.
        if (event == null || loadService == null || mVideoTemplateMaterialAdapter == null) {
            return;
        }
        // A null or empty folder covers the list with ProgressTipItem. Otherwise the presenter
        // filters the materials down to the current media type.
        if (event.getMaterials() == null || event.getMaterials().isEmpty()) {
            loadService.showCallback(ProgressTipItem.class);
        } else {
            loadService.showSuccess();
            switch (mediaType) {
                case MEDIA_TYPE_VIDEO:
                    mVideoTemplateMaterialAdapter.setList(getPresenter().filterVideos(event.getMaterials()));
                    break;
                case MEDIA_TYPE_PHOTO:
                    mVideoTemplateMaterialAdapter.setList(getPresenter().filterImages(event.getMaterials()));
                    break;
            }
        }
    }


    /**
     * Photos pass the gif flag to the loader. Videos pass 0 and chooseMaxDuration.
     */
    private void getThumbData() {
        switch (mediaType) {
            case MEDIA_TYPE_PHOTO:
                getPresenter().loadImagesWithPermission(hasGif);
                break;
            case MEDIA_TYPE_VIDEO:
                getPresenter().loadVideosWithPermission(0, chooseMaxDuration);
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void onQueryResult(int count, List<T> list) {
        // A null or empty result leaves the adapter's current list in place. MediaPresenter
        // reports CursorData lists here.
        if (list != null && list.size() != 0) {
            mVideoTemplateMaterialAdapter.setList((List<CursorData>) list);
        }
    }

    /**
     * Marks the event material's origin path as selected. A null event is ignored, but the
     * material itself is not checked for null.
     */
    public void onMediaSelect(SelectThumbEvent event){
        if(event != null){
            if (mVideoTemplateMaterialAdapter != null) {
                mVideoTemplateMaterialAdapter.selectPath(event.getMaterial().getOriginPath());
            }
        }
    }

    /**
     * Clears the selection for the asset's origin path at the given position. A null event or a
     * missing adapter is ignored.
     */
    public void onMediaRemove(RemoveThumbEvent event){
        if(event != null){
            if (mVideoTemplateMaterialAdapter != null) {
                mVideoTemplateMaterialAdapter.unSelectPath(event.getAssetBean().getOriginPath(),event.getPosition());
            }
        }
    }

    /**
     * An error shows the same ProgressTipItem screen as an empty folder; the message is not
     * displayed.
     */
    @Override
    public void showStateError(String msg) {
        if (loadService != null) {
            loadService.showCallback(ProgressTipItem.class);
        }
    }

    /**
     * The loading state uses NoCloseTipItem instead.
     */
    public void showStateLoading() {
        if (loadService != null) {
            loadService.showCallback(NoCloseTipItem.class);
        }
    }

    @Override
    public void showStateComplete() {
        // Removes any covering callback so the list itself shows.
        if (loadService != null) {
            loadService.showSuccess();
        }
    }
}
