package state

import com.mobile.kadian.http.bean.UserBean

/**
 * The user-info request's state as WebPayViewModel posts it: Success with the UserBean, or Error.
 */
typealias UserInfoState = AIPhotoDataState<UserBean>
