package contract;

import java.util.List;

import com.mobile.kadian.bean.AiTaskInfo;

import app.ai.contract.DanceView;

/**
 * Presenter of the dance records screen with edit mode: the dance presenter plus deleting chosen
 * works.
 */
public interface DanceRecordPresenter extends DanceView {

    /** Removes the given works from the local records, then reports them to the view. */
    void deleteDanceWork(List<AiTaskInfo> selectData);
}
