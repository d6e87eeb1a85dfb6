/*
 * Unchecked exception that carries the UploadMediaBean tied to a failed upload, so a handler can
 * read it back through the getter.
 */
package com.mobile.kadian.http.exception;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.UploadMediaBean;

public class ConvertFailedContinueException extends RuntimeException {

    private UploadMediaBean uploadMediaBean;

    public ConvertFailedContinueException(UploadMediaBean uploadMediaBean){
        // The default message comes from the app's string resources, so App.instance must already
        // be set.
        super(App.instance.getResources().getString(R.string.str_fail_upload));
        this.uploadMediaBean = uploadMediaBean;
    }

    public ConvertFailedContinueException(String message,UploadMediaBean uploadMediaBean) {
        super(message);
        this.uploadMediaBean = uploadMediaBean;
    }

    public UploadMediaBean getUploadMediaBean() {
        return uploadMediaBean;
    }


}
