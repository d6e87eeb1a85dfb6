/*
 * Counts down to a ready video, then passes the save link to a host callback. A positive count
 * from the arguments starts an RxJava interval that redraws the timer on each millisecond tick and
 * switches to the ready state on completion. The composing flag, shared by the countdown and the
 * click handler, decides between a toast and the onGetBlindVideo callback.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.LogUtils
import com.mobile.kadian.R
import com.mobile.kadian.databinding.FragmentBlindBoxResultBinding
import com.mobile.kadian.ui.BaseBindingFragment

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 盲盒结果页，展示视频生成的倒计时
 */
class ResultBlindBoxFragment : BaseBindingFragment<FragmentBlindBoxResultBinding, aiface.Presenter>() {

    companion object {
        const val COUNTDOWNTIME = "countdowntime"
        const val SAVELINK = "savelink"
    }

    /**
     * Set in onSubscribe before any tick, so both onComplete and onDestroy can stop the interval.
     */
    private var countTimeDisposable: Disposable? = null

    override fun getLayout(): Int {
        return 0
    }

    override fun initView() {

    }

    private var saveLink: String? = null
    private var countdown: Long = 0
    /**
     * Starts true, so when the count is 0 and the link is empty, neither branch clears it and
     * every tap shows the "being made" toast.
     */
    private var composing = true
    override fun getViewContext(): FragmentActivity {
        return requireActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            countdown = it.getLong(COUNTDOWNTIME, 0)
            saveLink = it.getString(SAVELINK, "")
        }

        if (countdown > 0) {
            composing = true
            // Converted from seconds to milliseconds because the interval ticks once per
            // millisecond; 3 becomes 3000 ticks.
            startCountdownTime(countdown * 1000)
            binding.imgCountdownTime.setText(getString(R.string.completed))
            binding.mTvMakeResult.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.icon_make_disabled,
                0,
                0
            )
        } else if (countdown <= 0) {
            saveLink?.let {
                if (it.isNotEmpty()) {
                    composing = false
                    binding.mLLTime.visibility = View.INVISIBLE
                    binding.imgCountdownTime.setText(
                        getString(
                            R.string.open_a_gift
                        )
                    )
                    binding.mTvMakeResult.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.icon_make,
                        0,
                        0
                    )

                }
            }
        }
        binding.mTvMakeResult.setOnClickListener {
            if (composing) {
                showToast("The mystery video is being made.")
            } else {
                getBlindVideo.invoke(saveLink)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countTimeDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * take(currTime) emits ticks 0 to currTime - 1, so abs(time - currTime) is the milliseconds
     * left. For 3000 that runs from 3000 down to 1.
     */
    fun startCountdownTime(currTime: Long) {
        Observable.interval(1, TimeUnit.MILLISECONDS)
            .take(currTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countTimeDisposable = d
                }

                override fun onNext(time: Long) {
                    liveDescCountTime(
                        Math.abs(time - currTime),
                        binding.mTvHour,
                        binding.mTvMinute,
                        binding.mTvSecond,
                        binding.mTvNumChange)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                    LogUtils.e("onComplete")
                    countTimeDisposable?.let {
                        if (!it.isDisposed) {
                            it.dispose()
                        }
                    }
                    // From here a tap calls getBlindVideo with whatever saveLink was read.
                    composing = false
                    binding.imgCountdownTime.setText(
                        getString(
                            R.string.open_a_gift
                        )
                    )
                    binding.mLLTime.visibility = View.INVISIBLE
                    binding.mTvMakeResult.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.icon_make,
                        0,
                        0
                    )
                }
            })
    }

    /**
     * Splits milliseconds into whole hours, minutes within the hour, and seconds within the
     * minute, which are held in hour. Each is shown as two digits with a leading zero below 10.
     * For 3723456 this gives 01, 02 and 03. The last field shows the hundreds and tens digits, so
     * 3723456 gives "45", 57 gives "5" and 7 gives "07".
     */
    fun liveDescCountTime(
        countTime: Long,
        tvHour: TextView,
        tvMinutes: TextView,
        tvSeconds: TextView,
        tvMilliSeconds: TextView
    ) {
        val hour: Long = countTime / 1000 % 60
        val min: Long = countTime / 1000 / 60 % 60
        val hours: Long = countTime / 1000 / 60 / 60
        tvHour.setText(if (hours > 0) if (hours > 9) "" + hours else if (hours > 0) "0$hours" else "00" else "00")
        tvMinutes.setText(if (min > 9) "" + min else if (min > 0) "0$min" else "00")
        tvSeconds.setText(if (hour > 9) "" + hour else if (hour > 0) "0$hour" else "00")
        tvMilliSeconds.setText(
            if (countTime >= 100) countTime.toString()
                .substring(countTime.toString().length - 3, countTime.toString().length - 1) else if (countTime >= 10) countTime.toString()
                .substring(countTime.toString().length - 2, countTime.toString().length - 1) else "0$countTime"
        )
    }

    /**
     * lateinit, so onGetBlindVideo must be called before a tap in the ready state.
     */
    private lateinit var getBlindVideo: (String?) -> Unit

    fun onGetBlindVideo(listener: (String?) -> Unit) {
        getBlindVideo = listener
    }
}
