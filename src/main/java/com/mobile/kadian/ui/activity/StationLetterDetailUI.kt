/*
 * Shows one station letter's question and reply, which arrives as a Parcelable extra, and reports
 * the letter as read to the server. start() puts the item in an intent under the "detail" key. The
 * layout is bound in onCreate, and onStart reads the item back, fills the text views and calls
 * read(), so the binding exists before onStart uses it.
 */
package com.mobile.kadian.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.network.ApiCall
import app.network.ApiManager
import app.network.FaceApi
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityStationLetterDetailUiBinding
import com.mobile.kadian.http.bean.StationLetterRespItem
import com.mobile.kadian.ui.SimpleActivity
import kotlinx.coroutines.launch

class StationLetterDetailUI : SimpleActivity() {
    companion object {
        private const val paramDetail = "detail"
        fun start(context: Context, detail: StationLetterRespItem) {
            Intent(context, StationLetterDetailUI::class.java).apply {
                putExtra(paramDetail, detail)
            }.let {
                context.startActivity(it)
            }
        }
    }
    private var binding: ActivityStationLetterDetailUiBinding? = null
    val api: FaceApi = ApiManager.getInstance().provideApi()

    // Marks the letter as read on the server
    private fun read(d: StationLetterRespItem) {
        // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before the call finishes.
        lifecycleScope.launch {
            ApiCall.safeCall {
                ApiCall.handleResponse(api.readMsg(d.id))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_station_letter_detail_ui
        )
        binding?.backIv?.setOnClickListener {
            onBackPressed()
        }
        ImmersionBar.with(this).titleBar(binding?.toolbar).navigationBarColor(R.color.grey_F6).init()
    }

    override fun onViewCreated() {

    }

    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, so the views are filled again and readMsg is sent again each time
        // the screen becomes visible after being stopped.
        val d = intent.getParcelableExtra<StationLetterRespItem>(paramDetail)
        if (d != null) {
            binding?.timeAskTv?.text = d.created
            binding?.timeReplyTv?.text = d.reply_at
            binding?.askTv?.text = d.ask
            binding?.replayTv?.text = d.answer
            // The reply block is only ever hidden, when is_reply is 0; any other value leaves it
            // as the layout defines it.
            if (d.is_reply == 0) binding?.replayLl?.visibility = View.GONE
            read(d)
        }
    }

    /**
     * The content view comes from DataBindingUtil in onCreate, not from this value.
     */
    override fun getLayout() = 0
}
