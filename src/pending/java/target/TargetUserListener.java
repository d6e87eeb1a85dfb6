package target;

import com.linecorp.linesdk.dialog.internal.e_2;

/**
 * Callbacks for target user changes, the user count limit and message send results.
 */
public interface TargetUserListener {

    void onTargetUserAdded(e_2 targetUserInfo);

    void onTargetUserRemoved(e_2 targetUserInfo);

    void onExceedMaxTargetUserCount(int max);

    void onSendMessageSuccess();

    void onSendMessageFailure();
}
