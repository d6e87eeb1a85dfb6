/*
 * Shows a waiting screen while a video-anime job is processed and checks its status every 30
 * seconds until a result arrives. The file path and job id come from saved state if there is any,
 * otherwise from the intent, and are saved again so a recreated screen keeps polling the same job.
 * request starts a delayed query on the presenter. The presenter answers through videoAnimeInfo,
 * videoAnimeInfoMaking (which queues the next query) or videoAnimeInfoFail. While it waits, a
 * scan-line image sweeps over the small thumbnail in an endless loop.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ai.contract.AiResultView
import app.core.UserSession
import app.files.ImageLoader
import logging.Logger
import aiface.AiFacePresenter3
import coil.load
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityVideoAnimeMakingBinding
import com.mobile.kadian.http.bean.VideoAnimeInfoBean
import com.mobile.kadian.ui.BaseBindingActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AiVideoAnimeMakingActivity :
    BaseBindingActivity<ActivityVideoAnimeMakingBinding, AiFacePresenter3>(), AiResultView {

    companion object {
        const val KEY_FILE_PATH = "key_file_path"
        const val KEY_JOB_ID = "key_job_id"
    }

    override fun getViewContext(): FragmentActivity = this@AiVideoAnimeMakingActivity

    private var filePath: String? = null
    private var jobId: String? = null
    private var templateId: String? = null
    /**
     * Holds the pending delayed query. Each request replaces it, so only the latest one is
     * cancelled in videoAnimeInfo.
     */
    private lateinit var job: Job


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun getLayout(): Int = 0

    /**
     * Saved state takes priority over the intent, so the values from before recreation are kept.
     */
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(KEY_FILE_PATH)
            jobId = savedInstanceState.getString(KEY_JOB_ID)
        } else {
            filePath = intent.getStringExtra(KEY_FILE_PATH)
            jobId = intent.getStringExtra(KEY_JOB_ID)
        }
        return super.obtainData(savedInstanceState)
    }

    /**
     * The template id is the text before the first underscore of the job id: "12_abc" gives "12".
     * A job id without an underscore is returned whole.
     */
    private fun getTemplateId():String? {
        return try {
            jobId?.split("_")?.get(0)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_FILE_PATH, filePath)
        outState.putString(KEY_JOB_ID, jobId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        Logger.log("filePath:$filePath")
        Logger.log("jobId:$jobId")
        binding.title.titleBackIv.setOnClickListener {
            finish()
        }
        binding.mIvThumb.load(filePath)
        ImageLoader.loadImage(this, filePath, binding.mIvThumbSmall)
        binding.mTvBackHome.setOnClickListener {
            UserSession.startActivityNoBundle(viewContext,HomeUI::class.java,false)
        }
        request()
    }

    // Asks for the job's result again after 30 seconds
    private fun request() {
        // The coroutine is tied to the activity's lifecycle, so a wait still pending when the
        // screen is destroyed never sends its query.
        job = lifecycleScope.launch {
            delay(30 * 1000)
            jobId?.let {
                presenter?.queryVideoAnimeInfo(it)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The height is read inside post so the thumbnail has been laid out and its height is
            // not yet zero.
            binding.mIvThumbSmall.post {
                scanLine(binding.mIvThumbSmall.height)
            }
        }
    }

    /**
     * Moves the scan image down by height over 3 seconds at constant speed. The end action snaps
     * it back to 0 and calls this method again, which makes the sweep loop forever.
     */
    private fun scanLine(height: Int) {
        binding.mIvScan.animate()
            .translationY(height.toFloat())
            .setDuration(3 * 1000)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                binding.mIvScan.translationY = 0F
                scanLine(height)
            }
            .start()
    }

    override fun onDestroy() {
        // A cancelled property animation does not run its end action, so this stops the loop.
        binding.mIvScan.animate().cancel()
        super.onDestroy()
    }

    /**
     * The pending query is cancelled first. A null bean leaves the screen open with no further
     * query scheduled.
     */
    override fun videoAnimeInfo(bean: VideoAnimeInfoBean?) {
        if(job.isActive){
            job.cancel()
        }
        bean?.let {
            val videoPath = it.url
            val bundle = Bundle()
            bundle.putString("video_path", videoPath)
            bundle.putString("template_id", getTemplateId())
            bundle.putBoolean("is_video_anime", true)
            bundle.putSerializable("swap_type", 0)
            UserSession.startActivityWithBundle(
                viewContext,
                AiFaceResultActivity::class.java,
                bundle,
                true
            )
            finish()
        }
    }

    override fun videoAnimeInfoFail() {
        showError(getString(R.string.anime_video_make_error))
        finish()
    }

    /**
     * The job is still running, so another 30-second wait and query is queued. Polling continues
     * until success or failure is reported.
     */
    override fun videoAnimeInfoMaking() {
        request()
    }
}
