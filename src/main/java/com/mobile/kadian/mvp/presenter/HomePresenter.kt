/*
 * Home-screen presenter: it creates a HomeModel, runs each remote call through
 * subscribeWithLoading and passes the result's payload to the matching ProfileView callback. Two
 * further checks read the local dance and paint task tables inside an Observable, composed with
 * TaskFactory's transformer, and report to the view whether any stored task has status 0. The DAOs
 * are kept in fields so the tables are opened once and reused.
 */
package com.mobile.kadian.mvp.presenter

import app.ai.contract.HomePresenter2
import app.ai.contract.MainPresenter
import app.ai.contract.ProfileView
import app.database.AiDanceTaskDao
import app.database.AiPaintTaskDao
import app.helper.subscribeWithLoading
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.model.HomeModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import task.factory.TaskFactory

class HomePresenter : BasePresenter<HomePresenter2, ProfileView>(), MainPresenter {
    /**
     * Created on the first getDanceTaskList subscription and reused afterwards; aiPaintDBManager
     * below is handled the same way by getPaintPs2TaskList.
     */
    private var aiDanceDBManager: AiDanceTaskDao? = null
    private var aiPaintDBManager: AiPaintTaskDao? = null
    override fun getUserInfo() {
        val observable =
            mModel?.userInfo
        // With no model attached, mModel is null and the chain is skipped, so the view gets no
        // callback at all; every model call in this class behaves this way.
        observable?.let {
            it.subscribeWithLoading(
                mModel, mView,
                false, { userBeanHttpResult: HttpResult<UserBean> ->
                    if (mView != null) {
                        mView!!.getUserInfo(userBeanHttpResult.result)
                    }
                }
            )
        }
    }

    override fun queryAiPaintMaking(position: Int) {
        val observable =
            mModel?.queryAiPaintResult(1, position)
        observable?.let {
            it.subscribeWithLoading(
                mModel, mView,
                false, {
                    // Only the first record is inspected: for a list of three records,
                    // haveMaking() of element 0 sets the flag and the other two are ignored. An
                    // empty list reports false.
                    if (it.result.isNotEmpty()) {
                        val result = it.result.get(0)
                        mView?.hasPaintPs2Run(result.haveMaking())
                    } else {
                        mView?.hasPaintPs2Run(false)
                    }
                }) {
                // Failure handler, so a failed request reaches the view as false, the same as
                // finding no record.
                mView?.hasPaintPs2Run(false)
            }
        }
    }

    override fun recommendRegion() {
        val observable =
            mModel?.recommendRegion()
        observable?.let {
            it.subscribeWithLoading(
                mModel, mView, false, {
                mView?.recommendRegion(it.result)
            })
        }
    }

    override fun saveToken(user_id: String, token: String, topic: String) {
        val observable =
            mModel?.saveToken(user_id, token, topic)
        observable?.let {
            it.subscribeWithLoading(
                mModel, mView, false, {
                mView?.saveToken()
            })
        }
    }

    override fun checkVipCustomSwapNum() {
        val observable =
            mModel?.checkVipCustomSwapNum()
        observable?.let {
            it.subscribeWithLoading(
                mModel, mView, false, {
                mView?.checkVipCustomSwapNum(it.result)
            })
        }
    }

    override fun getBannerDetail(id: String) {
        val observable =
            mModel?.getBannerDetail(id)
        observable?.let {
            it.subscribeWithLoading(
                mModel, mView, true, {
                mView?.getBannerDetail(it.result)
            })
        }
    }

    override fun createModel(): HomePresenter2 {
        return HomeModel()
    }

    /**
     * Not an override, so callers can reach it only through a HomePresenter reference, not through
     * MainPresenter.
     */
    fun bindInviter(code: String) {
        val observable =
            mModel?.bindInviter(code)
        observable?.let {
            it.subscribeWithLoading(
                mModel, mView,
                false, {
                if (mView != null) {
                    mView!!.bindInviter()
                }
            })
        }
    }


    /**
     * Scans every dance task row when subscribed and stops at the first row with status 0; an
     * empty table yields false.
     */
    override fun getDanceTaskList() {
        addDisposable(
            Observable.create(
                ObservableOnSubscribe{ emitter: ObservableEmitter<Boolean> ->
                    if (aiDanceDBManager == null) {
                        aiDanceDBManager = AiDanceTaskDao()
                    }
                    val list =
                        aiDanceDBManager!!.queryAllTasks() as List<AiTaskInfo>
                    var isHasRun = false
                    for (taskResultDB in list) {
                        if (taskResultDB.status == 0) {
                            isHasRun = true
                            break
                        }
                    }
                    // Exactly one value is emitted, followed by completion, whose handler below
                    // does nothing.
                    emitter.onNext(isHasRun)
                    emitter.onComplete()
                }).compose(
                TaskFactory.INSTANCE.create()
            ).subscribe(
                Consumer<Any>{ isDanceRun -> mView?.hasDanceRun(isDanceRun as Boolean) }
                ,
                IgnoreErrorConsumer
            ) {
                // do nothing
            }
        )
    }

    /**
     * Same scan as getDanceTaskList, over the paint task table. Its result goes to the same
     * hasPaintPs2Run callback that queryAiPaintMaking uses, so the view can receive this flag from
     * either source.
     */
    override fun getPaintPs2TaskList() {
        addDisposable(
           Observable.create(
                ObservableOnSubscribe<Boolean>{ emitter->
                    if (aiPaintDBManager == null) {
                        aiPaintDBManager = AiPaintTaskDao()
                    }
                    val dbList =
                        aiPaintDBManager!!.queryAllTasks() as List<AiTaskInfo>
                    var isHasRun = false
                    for (dbData in dbList) {
                        if ( dbData.status == 0) {
                            isHasRun = true
                            break
                        }
                    }
                    emitter.onNext(isHasRun)
                    emitter.onComplete()
                }).compose(
                TaskFactory.INSTANCE.create()
            ).subscribe(
                Consumer<Any> {isRun->
                    mView?.hasPaintPs2Run(isRun as Boolean)},
                IgnoreErrorConsumerTwo
            ){}
        )
    }


}
