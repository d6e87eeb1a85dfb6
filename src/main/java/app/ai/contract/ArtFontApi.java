package app.ai.contract;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface ArtFontApi extends IModel {

    Observable artFontList(int page, int pageSize);

    Observable createArtFontTask(String id, String text);

    Observable artFontGetTask();

    /**
     * Retry is keyed by a numeric job id, while task creation uses string ids.
     */
    Observable artFontRetry(int jobId);
}
