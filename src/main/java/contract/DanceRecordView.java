package contract;

import java.util.List;

import com.mobile.kadian.bean.AiTaskInfo;

import app.ai.contract.DanceTaskView;

/**
 * The dance records screen with edit mode (AIPhotoDanceRecordActivity): the dance task view plus
 * the report that chosen works were deleted.
 */
public interface DanceRecordView extends DanceTaskView {

    /** The given works were removed from the records. */
    void deleteDanceWork(List<AiTaskInfo> selectData);
}
