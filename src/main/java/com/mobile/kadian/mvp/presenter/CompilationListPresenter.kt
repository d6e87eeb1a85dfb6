/*
 * Fetches avatar batches, user template info and banners for a list screen, and deletes user
 * templates. Each request method runs an Api call, turns a non-success status into a
 * CodedException inside concatMap or flatMap, and switches threads through
 * commonObserableScheduler. Every subscription is registered with addDisposable, and the view is
 * touched only while isAttach() is true.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.Api
import com.mobile.kadian.http.HttpManager
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.mvp.contract.CompilationListContract
import app.files.NumberUtil
import com.mobile.kadian.util.Utils
import io.reactivex.rxjava3.core.Observable

class CompilationListPresenter : RxPresenter<CompilationListContract.View>(), CompilationListContract.Presenter<CompilationListContract.View> {


    /**
     * Null until attachView runs, and every request method dereferences it with !!, so calling one
     * before attaching throws.
     */
    private var api: Api? = null

    override fun attachView(view: CompilationListContract.View) {
        super.attachView(view)
        api = HttpManager.getInstance().provideApi()
    }

    fun getAiAvatarList() {
        if (isAttach()) {
            view!!.showLoading("")
        }
        addDisposable(api!!.showTaskBatch()
                .concatMap {
                    // Only status "1" counts as success here; an empty result list becomes a
                    // CodedException with code "-1" so the error handler shows the no-data state.
                    if (TextUtils.equals(it.status, "1")) {
                        if (!Utils.isEmptyList(it.result)) createObservable(it.result)
                        else Observable.error(CodedException("-1", App.instance.getString(R.string.commom_empty)))
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                .compose(commonObserableScheduler())
                .subscribe(
                        {
                            if (isAttach()) {
                                // The emitted result is copied into a new ArrayList before it
                                // reaches the view.
                                view!!.showAiAvatarResult(ArrayList(it))
                            }
                        },
                        {
                            if (isAttach()) {
                                view!!.loadingComplete()
                                // CodedException codes are compared as integers: "-1" (the
                                // empty-list case above) calls aiAvatarNoData, "2023" calls
                                // aiAvatarMaking, and any other error, CodedException or not,
                                // shows its message.
                                if (it is CodedException && it.code == NumberUtil.strToInt("-1", 0)) {
                                    view!!.aiAvatarNoData()
                                } else if (it is CodedException && it.code == NumberUtil.strToInt("2023", 0)) {
                                    view!!.aiAvatarMaking()
                                } else {
                                    view!!.showError(getErrorMsg(it))
                                }
                            }
                        },
                        {
                            // The loading started above is hidden here on success and in the error
                            // branch, not in onNext.
                            if (isAttach()) {
                                view!!.loadingComplete()
                            }
                        }
                )
        )
    }


    /**
     * isJump decides whether a loading dialog appears and is passed unchanged to
     * templateInfoSuccess.
     */
    fun userTemplateInfo(isJump: Boolean) {
        if (isAttach() && isJump) {
            view!!.showLoading(App.instance.getString(R.string.str_loading))
        }
        addDisposable(api!!.userTemplateInfo()
                .flatMap {
                    if (it.isOk) {
                        createObservable(it.result)
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                .compose(commonObserableScheduler())
                .subscribe({
                    if (isAttach()) {
                        view!!.templateInfoSuccess(it, isJump)
                    }
                },
                        {
                            if (isAttach()) {
                                view!!.showError(getErrorMsg(it))
                                view!!.loadingComplete()
                            }
                        },
                        {
                            if (isAttach()) {
                                view!!.loadingComplete()
                            }
                        }
                ))

    }


    fun deleteUserTemplateInfo(id: String) {
        addDisposable(api!!.delUserTemplate(id)
                .flatMap {
                    // A success status with a null result is still routed to the error path, using
                    // the response's status and msg.
                    if (it.isOk && it.result != null) {
                        createObservable(it.result)
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                .compose(commonObserableScheduler())
                .subscribe(
                        {
                            if (isAttach()) {
                                view!!.deleteUserTemplate()
                            }
                        },
                        {
                            if (isAttach()) {
                                view!!.showError(getErrorMsg(it))
                            }
                        },
                        {

                        }
                )
        )
    }

    /**
     * When isRefresh is true the page-loading indicator is skipped, so a pull-to-refresh does not
     * cover existing content.
     */
    fun getBannerInfo(bannerType: Int = 0, isRefresh: Boolean) {
        if (isAttach() && !isRefresh) {
            view!!.showPageLoading()
        }
        addDisposable(
                api!!.getBannerInfo(bannerType)
                        .flatMap {
                            if (it.isOk) {
                                createObservable(it.result)
                            } else {
                                Observable.error(CodedException(it.status, it.msg))
                            }
                        }
                        .compose(commonObserableScheduler())
                        .subscribe({
                            if (isAttach()) {
                                // A null or empty banner list is treated as a page error with the
                                // empty-content text rather than an empty banner.
                                if (it != null && it.isNotEmpty()) {
                                    view!!.showBanner(it)
                                } else {
                                    view!!.pageError(App.instance.getString(R.string.commom_empty))
                                }
                            }
                        }, {
                            if (isAttach()) {
                                view!!.pageError(getErrorMsg(it))
                            }
                        }, {
                        })
        )
    }
}
