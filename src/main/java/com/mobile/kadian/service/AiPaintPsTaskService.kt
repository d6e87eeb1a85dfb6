/*
 * Polls the AI paint list after a paint job is started, and stops itself once the newest record is
 * no longer in progress. A create-action intent stores the source code and template id, maps the
 * code to an AIPaintSourceType and starts queryPaintResult, which repeats while the first record
 * is still being made. Success, an empty list or a failed call all end through onTaskError and
 * stopSelf. onDestroy clears the shared CompositeDisposable, so a reply still being held is
 * dropped.
 */
package com.mobile.kadian.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.mobile.kadian.bean.event.UpdatePaintPs2Event
import com.mobile.kadian.bean.teevent.AIPaintActionType
import com.mobile.kadian.bean.teevent.AIPaintSourceType
import com.mobile.kadian.bean.teevent.teAIPaintEvent
import errors.ErrorConverter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import logging.Logger
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPaintResult
import io.reactivex.rxjava3.core.Observable
import app.network.ApiService
import app.network.OverseasApi
import task.factory.TaskFactory

class AiPaintPsTaskService : Service() {

    companion object

    private var disposables: CompositeDisposable? = null
    private var api: ApiService? = null

    private fun queryPaintResult(delay: Long = 30){
        // The request goes out at once and delay holds only the reply, so with 30 the callback
        // runs about 30 seconds after the response, while a request error passes through without
        // waiting. ResultToObservableMapper then turns a non-ok HttpResult into an error, so
        // server failures also reach the error callback below.
        val s = (api?.listAiPaintings(1, 1) as Observable<HttpResult<List<AIPaintResult>>>?)
            ?.compose(DelegatingTransformer(DelayedUpstreamFunction(delay)))
            ?.flatMap(ResultToObservableMapper.instance)?.compose(TaskFactory.INSTANCE.create())
        addDisposable(s?.subscribe({
            if (!it.isNullOrEmpty()) {
                // Only the first record is checked. While it is in progress a fresh query starts,
                // so rounds repeat every delay seconds plus request time, and each round adds one
                // more subscription.
                if (it[0].haveMaking()) {
                    queryPaintResult(30)
                }else if(it[0].haveSuccess()) {
                    teAIPaintEvent(
                        AIPaintActionType.make_success,
                        sourceType,
                        templateId
                    )
                    EventBus.getDefault().post(UpdatePaintPs2Event())
                    onTaskError("制作成功："+it[0].imageUrl)
                }else{
                    EventBus.getDefault().post(UpdatePaintPs2Event())
                }
            }else{
                onTaskError("没有制作记录")
            }
        }, {
            onTaskError(ErrorConverter.toMessage(it))
        }, {
        }))
    }

    // 记录信息后结束服务
    private fun onTaskError(errorStr: String?){
        errorStr?.let {
            Logger.i("onTaskError:$it")
        }
        stopSelf()
    }

    private var from: Int = 0
    private var templateId: Int = 0
    private var sourceType: AIPaintSourceType = AIPaintSourceType.DEFAULT

    /**
     * For example, from 3 gives HOME_BANNER, and a missing extra reads as 0 and, like any value
     * outside 1 to 4, gives DEFAULT.
     */
    private fun resolveSourceType(){
        sourceType = when(from){
            1 -> AIPaintSourceType.TRICK
            2 -> AIPaintSourceType.TYPE_CLASS
            3 -> AIPaintSourceType.HOME_BANNER
            4 -> AIPaintSourceType.SEARCH_TEMPLATE_INTO
            else -> AIPaintSourceType.DEFAULT
        }
    }

    override fun onCreate() {
        super.onCreate()
        api = OverseasApi.getService2() as ApiService
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposables()
        Logger.i("AiPaintPs2TaskService onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when(intent.action){
                "com.mobile.kadian.service.createPs2PaintTask"->{
                    // Each create intent overwrites from and templateId, and resolveSourceType
                    // must come after them because it reads from.
                    from = intent.getIntExtra("aipaint_from", 0)
                    templateId = intent.getIntExtra("aipaint_template_id", 0)
                    this.resolveSourceType()
                    queryPaintResult(30)
                }
                "com.mobile.kadian.service.cancelPs2PaintTask"->{
                    stopSelf()
                }
                else->{}
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The composite is made on first use, and clearDisposables uses clear rather than dispose, so
     * later adds still take effect.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable!!)
    }

    fun clearDisposables() {
        disposables?.clear()
    }
}
