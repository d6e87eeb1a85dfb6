/*
 * Shows a full-width dialog anchored to the bottom of the screen with two membership tasks, read
 * from a serialized TemplateTaskInfo under the key "input". After recreation the bean comes from
 * saved state, otherwise from the arguments. onViewCreated loads that bean and initUi fills each
 * task's progress text and button. Each button either shows a received state, asks the presenter
 * to claim the reward, or closes the dialog and runs the caller's callback. receiveTaskRewards,
 * the TaskView2 callback, closes the dialog, posts ReceiveTaskRewards on EventBus and shows a
 * toast. As an Updatable it is shown by update(), and each dismissal asks UpdateQueue to move on.
 */
package com.mobile.kadian.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ai.contract.TaskView2
import ki.AnalyticsEvent
import app.files.ScreenUtils
import app.files.UmEventTracker
import aiface.OrderPresenter
import butterknife.BindView
import butterknife.OnClick
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.event.ReceiveTaskRewards
import com.mobile.kadian.http.bean.TemplateTaskInfo
import com.mobile.kadian.ui.BaseDialogFragment
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * 会员任务
 */
class DialogVipTaskMQ : BaseDialogFragment<OrderPresenter>(), TaskView2,
    Updatable {

    @BindView(R.id.tv_1)
    @JvmField
    var tv_1: TextView? = null

    @BindView(R.id.tv_2)
    @JvmField
    var tv_2: TextView? = null

    @BindView(R.id.mTvTaskDes_1)
    @JvmField
    var mTvTaskDes_1: TextView? = null

    @BindView(R.id.mTvTaskDes_2)
    @JvmField
    var mTvTaskDes_2: TextView? = null

    @BindView(R.id.btnTask1)
    @JvmField
    var btnTask1: TextView? = null

    @BindView(R.id.btnTask2)
    @JvmField
    var btnTask2: TextView? = null

    /**
     * Task data for both rows; while it is null, initUi does nothing and every text and button
     * keeps its layout defaults.
     */
    private var popuBean: TemplateTaskInfo? = null

    /**
     * Both callbacks should be set through createToTaskOne/createToTaskTwo before the dialog's
     * buttons are tapped, or tapping only dismisses the dialog. They are not saved in
     * onSaveInstanceState, so a recreated dialog has them unset.
     */
    private var createToTaskOne: () -> Unit = {}
    private var createToTaskTwo: () -> Unit = {}

    @OnClick(R.id.mIvClose)
    fun onclick(view: View) {
        when (view.id) {
            R.id.mIvClose ->
                dismissAllowingStateLoss()
        }
    }

    private fun initUi() {
        // Runs on each view creation. Each format string gets num, use_num and num again, e.g. num
        // 5 and use_num 3 give the arguments "5", "3", "5".
        popuBean?.let {
            // 任务1
            tv_1!!.text = String.format(
                getString(R.string.str_create_5_works),
                it.task_one.num.toString(),
                it.task_one.use_num.toString(),
                it.task_one.num.toString()
            )
            // A claimed task (is_get == 1) shows the received style whatever its progress, and
            // this code sets no click listener on its button.
            if (it.task_one.is_get == 1) {
                btnTask1!!.text = getString(R.string.received)
                btnTask1!!.setBackgroundResource(R.drawable.shape_task_check_done)
            } else {
                // 是否可以领取
                if (it.task_one.use_num == it.task_one.num) {
                    // Claiming is offered only when use_num equals num exactly: num 5 with use_num
                    // 5 shows the claim button, while use_num 4 falls to the go-create branch.
                    btnTask1!!.text = getString(R.string.make_capture_rewards)
                    btnTask1!!.setBackgroundResource(R.drawable.shape_task_check_not)
                    // Nothing in this listener dismisses the dialog; receiveTaskRewards does that.
                    // With no presenter, the safe call skips the request, but the analytics event
                    // is still sent.
                    btnTask1!!.setOnClickListener { view: View ->
                        // 可以领取
                        presenter?.requestBindInfo("one_is_get")
                        // Sends the task_get event with one entry: the 5-works event's period
                        // stored under its id.
                        val m = HashMap<String, Any>()
                        val log: AnalyticsEvent = AnalyticsEvent.task_get_5_works
                        m[log.id] = log.period
                        UmEventTracker.onEvent(App.getContext(), AnalyticsEvent.task_get, m)
                    }
                    // 未生成作品
                } else {
                    btnTask1!!.text = getString(R.string.task_4)
                    btnTask1!!.setBackgroundResource(R.drawable.shape_task_check_not)
                    // Closes the dialog before running the caller's callback; with no callback
                    // set, only the close happens.
                    btnTask1!!.setOnClickListener { view: View ->
                        dismissAllowingStateLoss()
                        createToTaskOne.invoke()
                    }
                }
            }

            // 任务2
            tv_2!!.text = String.format(
                getString(R.string.str_create_and_share_10_templates),
                it.task_two.num.toString(),
                it.task_two.use_num.toString(),
                it.task_two.num.toString()
            )
            // Task two follows the same rules as task one, but it claims with "two_is_get" and
            // logs the 10-works event.
            if (it.task_two.is_get == 1) {
                btnTask2!!.text = getString(R.string.received)
                btnTask2!!.setBackgroundResource(R.drawable.shape_task_check_done)
            } else {
                // 是否可以领取
                if (it.task_two.use_num == it.task_two.num) {
                    btnTask2!!.text = getString(R.string.make_capture_rewards)
                    btnTask2!!.setBackgroundResource(R.drawable.shape_task_check_not)
                    btnTask2!!.setOnClickListener { view: View ->
                        // 可以领取
                        presenter?.requestBindInfo("two_is_get")
                        val m: MutableMap<String, Any> = HashMap()
                        val log: AnalyticsEvent = AnalyticsEvent.task_get_10_works
                        m[log.id] = log.period
                        UmEventTracker.onEvent(App.getContext(), AnalyticsEvent.task_get, m)
                    }
                } else {
                    btnTask2!!.text = getString(R.string.task_4)
                    btnTask2!!.setBackgroundResource(R.drawable.shape_task_check_not)
                    btnTask2!!.setOnClickListener { view: View ->
                        dismissAllowingStateLoss()
                        createToTaskTwo.invoke()
                    }
                }
            }
        }
    }


    /**
     * Only the latest listener is kept; each call replaces the previous one.
     */
    fun createToTaskOne(listener: () -> Unit) {
        this.createToTaskOne = listener
    }

    fun createToTaskTwo(listener: () -> Unit) {
        this.createToTaskTwo = listener
    }

    override fun getLayout(): Int {
        return R.layout.dialog_vip_task_mq
    }

    /**
     * Creates an OrderPresenter only when none exists, so repeated calls keep the same instance.
     */
    override fun inject() {
        if (null == presenter) {
            presenter = OrderPresenter()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullScreen_Transparent)
    }

    /**
     * Every dismissal asks UpdateQueue for its next entry, passing the current activity: close
     * button, outside touch, back key, a task button or receiveTaskRewards.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        UpdateQueue.getInstance().updateNext(activity)
    }

    /**
     * Uses the same "input" key that onViewCreated reads back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("input", popuBean)

        super.onSaveInstanceState(outState)
    }

    /**
     * Anchors the window at the bottom, sets the horizontal animation and widens the window to the
     * full screen width. The attributes object is assigned back so the new width is applied.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            var window = dialog!!.window
            //设置窗口大小
            window!!.setGravity(Gravity.BOTTOM)
            val dm = dialog!!.window!!
            dm.setWindowAnimations(R.style.AnimHorizontalInOut)
            val width = ScreenUtils.getScreenWidth()
            window = dialog!!.window
            val params = window!!.attributes
            params.width = width
            window = dialog!!.window
            window!!.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the back key and outside touches close the dialog; both routes still reach
        // onDismiss and advance the queue.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        /*** 获取参数赋值  */
        if (null != savedInstanceState) { //内存重启时
            // Saved state is preferred over arguments, so a recreated dialog shows the bean it
            // last held; with neither, popuBean stays null.
            popuBean = savedInstanceState.getSerializable("input") as TemplateTaskInfo?
        } else if (arguments != null) {
            popuBean = requireArguments().getSerializable("input") as TemplateTaskInfo?
        }
        initUi()
    }

    /**
     * Does nothing while the activity is finishing; otherwise shows this dialog under the tag
     * "dialog_vip_task".
     */
    override fun update(acvity: FragmentActivity) {
        if (acvity.isFinishing) {
            return
        }
        show(acvity.supportFragmentManager, "dialog_vip_task")
    }

    companion object {
        const val TYPE_URL = 0
        const val TYPE_WX = 1
        const val TYPE_MEMBER = 2

        const val TYPE_DCWJ = 3
    }

    /**
     * Dismisses first, then notifies EventBus subscribers with a new ReceiveTaskRewards and shows
     * the success toast.
     */
    override fun receiveTaskRewards() {
        dismissAllowingStateLoss()
        EventBus.getDefault().post(ReceiveTaskRewards())
        showToast(getString(R.string.receive_task_success))
    }
}
