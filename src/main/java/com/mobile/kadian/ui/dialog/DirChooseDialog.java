/*
 * Shows a list of folders in a bottom sheet. The list and the click listener come in through the
 * constructor and are only read in onCreateView. There they feed a VideoTemplateMaterialDirAdapter
 * in a vertical list.
 */
package com.mobile.kadian.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mobile.kadian.bean.DirInfo;
import com.mobile.kadian.databinding.DialogPictureDirBinding;
import com.mobile.kadian.ui.adapter.VideoTemplateMaterialDirAdapter;

import java.util.List;

/**
 * Bottom sheet listing the media folders (dialog_picture_dir); a tap on a folder goes to the
 * listener, which switches to it and closes the sheet.
 */
public class DirChooseDialog extends BottomSheetDialogFragment {
    /**
     * Held in fields, not in the arguments bundle, so when the fragment is recreated through the
     * no-argument constructor both are null.
     */
    private final List<DirInfo> dirInfos;
    private final OnItemClickListener listener;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the sheet. A sheet
     * made this way has no folders and no listener.
     */
    public DirChooseDialog() {
        this(null, null);
    }

    public DirChooseDialog(@Nullable List<DirInfo> dirInfos, @Nullable OnItemClickListener listener) {
        this.dirInfos = dirInfos;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogPictureDirBinding binding = DialogPictureDirBinding.inflate(inflater, container, false);
        VideoTemplateMaterialDirAdapter adapter = new VideoTemplateMaterialDirAdapter(dirInfos);
        // Without a listener, taps on folders do nothing.
        if (listener != null) {
            adapter.setOnItemClickListener(listener);
        }
        // LinearLayoutManager lays the folders out vertically by default.
        binding.mDirRlv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.mDirRlv.setAdapter(adapter);
        return binding.getRoot();
    }
}
