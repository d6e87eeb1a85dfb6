package app.ai.contract;

import com.mobile.kadian.base.mvp.IModel;
import tn.s;

public interface ArtFontApi extends IModel {

    s artFontList(int page, int pageSize);

    s createArtFontTask(String id, String text);

    s artFontGetTask();

    /**
     * Retry is keyed by a numeric job id, while task creation uses string ids.
     */
    s artFontRetry(int jobId);
}
