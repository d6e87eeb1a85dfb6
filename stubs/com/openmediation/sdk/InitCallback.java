// Stand-in for the OpenMediation SDK, which no registry here serves: the answer to OmAds.init.
package com.openmediation.sdk;

import com.openmediation.sdk.utils.error.Error;

public interface InitCallback {
    void onSuccess();

    void onError(Error error);
}
