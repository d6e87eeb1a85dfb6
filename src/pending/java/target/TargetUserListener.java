/*
 * Callback contract for adding and removing target users, for exceeding a maximum user count, and
 * for the success or failure of sending a message.
 */
package target;

import com.linecorp.linesdk.dialog.internal.TargetUser;

public interface TargetUserListener {

    void onTargetUserAdded(TargetUser targetUserInfo);

    void onTargetUserRemoved(TargetUser targetUserInfo);

    void onExceedMaxTargetUserCount(int max);

    void onSendMessageSuccess();

    void onSendMessageFailure();
}
