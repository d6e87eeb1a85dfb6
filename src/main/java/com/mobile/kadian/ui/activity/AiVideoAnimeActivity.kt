/*
 * Shows a swipeable carousel of anime video styles and lets the user start a video conversion in
 * the chosen style. The config comes from AiFacePresenter3 through animeVideoConfig, which builds
 * the carousel and seeds style_id. Page changes then update style_id. The start button asks the
 * presenter to check eligibility. On success a selection dialog maps the chosen duration to a
 * millisecond length and a type code for pickVideo. A second dialog path offers a purchase and can
 * also pick a video.
 */
package com.mobile.kadian.ui.activity

import com.zhpan.bannerview.BannerViewPager
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.ai.contract.AiResultView
import app.core.UserSession
import app.files.ScreenUtils
import app.ui.setDelayClickListener
import aiface.AiFacePresenter3
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.databinding.ActivityAiVideoAnimeBinding
import com.mobile.kadian.http.bean.AiAvatar3DBean
import com.mobile.kadian.http.bean.CheckVideoAnimeBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.VideoAnimeStyleAdapter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogVideoAnimeSelect

class AiVideoAnimeActivity : BaseBindingActivity<ActivityAiVideoAnimeBinding, AiFacePresenter3>(),AiResultView {
    override fun getViewContext(): FragmentActivity {
        return this;
    }
    /**
     * Set to the first config item's style, then overwritten on each page change. It stays null if
     * the config list is empty.
     */
    var  style_id:String?=null
    private val typeAdapter: VideoAnimeStyleAdapter by lazy { VideoAnimeStyleAdapter(this@AiVideoAnimeActivity) }

    override fun getLayout(): Int {
        return 0
    }

    override fun inject() {
        presenter=AiFacePresenter3()
    }
    override fun onViewCreated() {
        super.onViewCreated()

        binding.title.titleBackIv.setDelayClickListener() {
            finish()
        }
        binding.title.titleRightTv.visibility = View.VISIBLE
        binding.title.titleRightTv.setTextColor(Color.parseColor("#8B52FF"))
        binding.title.titleRightTv.text = getString(R.string.history_record)
        binding.title.titleRightTv.setDelayClickListener {
            UserSession.startActivityNoBundle(this@AiVideoAnimeActivity,AiVideoAnimeRecordActivity::class.java,true)

        }
        binding.mTvStart.setDelayClickListener {
            presenter?.checkVideoAnime()
        }

        // The reply arrives in animeVideoConfig, which is what builds the carousel.
        presenter?.loadAnimeVideoConfig()

    }
    /**
     * Page positions index mData directly, so callbacks assume the carousel holds exactly this
     * list.
     */
    private fun initBVP(mData: List<AiAvatar3DBean>) {

        @Suppress("UNCHECKED_CAST")
        with(binding.bannerView as BannerViewPager<AiAvatar3DBean>) {
            registerLifecycleObserver(this@AiVideoAnimeActivity.lifecycle)
            adapter = typeAdapter
            // The interval is set in milliseconds, but auto-play is turned off below, so pages
            // change only by swiping.
            setInterval(2000)
            setPageMargin(ScreenUtils.dp2px(10f))
            setScrollDuration(200)
            setAutoPlay(false)
            setRevealWidth(ScreenUtils.dp2px(60f), ScreenUtils.dp2px(60f))
            setPageStyle(8)
            create(mData)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                   val  item=mData[position]
                    style_id=item.style_id


                }
            })
        }
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    /**
     * The list is cast unchecked to AiAvatar3DBean. A null list leaves the carousel unbuilt, while
     * an empty list builds it without touching style_id.
     */
    override fun animeVideoConfig(configList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val list = configList as List<AiAvatar3DBean>?
        if (list != null) {
            if(list.isNotEmpty()){
                // Seeds the style so a value exists before the user swipes.
                style_id=list.get(0).style_id
            }
            initBVP(list)
        }
    }

    /**
     * A null bean shows nothing.
     */
    override fun checkVideoAnimeSuccess(bean: CheckVideoAnimeBean?) {
        if(bean!=null){
            // The first callback turns seconds into milliseconds and picks a type code. For
            // example, 30 gives 30000 ms with code "2". Values other than 10, 11, 30 and 60
            // trigger no pick.
            DialogVideoAnimeSelect.newInstance(bean,{selectTime->
                when (selectTime) {
                    10 -> {
                        presenter?.pickVideo((selectTime*1000).toLong(),"4",style_id)
                    }
                    // 11 seconds gives 11000 ms with code "1".
                    11 -> {
                        presenter?.pickVideo((selectTime*1000).toLong(),"1",style_id)
                    }

                    30 -> {
                        presenter?.pickVideo((selectTime*1000).toLong(),"2",style_id)
                    }
                    60 -> {
                        presenter?.pickVideo((selectTime*1000).toLong(),"3",style_id)

                    }
                }

            },{selectTime,comb->

                    val  bean= DialogCustomTemplateStateBean()
                    bean.title=""
                    bean.contentType=DialogCustomTemplateStateBean.ContentType.VideoAnime
                    bean.content="Animating video costs a lot expensive cloud computing resource, VIP can get 3 free chances per day, you can purchase extra chance or come back tomorrow"
                    // Fixed at 3, matching the three daily chances named in the content text.
                    bean.chanceNum=3
                    // The top button shows the combo price, a space, then the unlock string.
                    val  topBtn= comb.price+" ${getString(R.string.unlock)}"
                    bean.topBtnStr=topBtn
                    val  bottomBtn=getString(R.string.purchase)

                    bean.bottomBtnStr=bottomBtn
                    bean.comboBean=comb

                    DialogCustomTemplateState.newInstance(bean).setCallback(object : DialogCustomTemplateState.DialogCallback {
                        override fun onTopButtonClick() {

                        }

                        override fun onBottomButtonClick() {
                        }

                        // Picks a 10000 ms video with code "1", the same code used by the
                        // 11-second option.
                        override fun onSelectVideo() {
                            presenter?.pickVideo(10000,"1",style_id)
                        }
                    }).show(this@AiVideoAnimeActivity.supportFragmentManager, "DialogCustomTemplateState")

            }).show(this@AiVideoAnimeActivity.supportFragmentManager, "DialogVideoAnimeSelect")

        }
    }
    override fun checkVideoAnimeFail() {
        
    }
}
