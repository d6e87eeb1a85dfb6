/*
 * Collects a link to the user's work and sends it through SubmitMaterialModel. initView builds the
 * subtitle from three strings, with the middle one as a coloured clickable span that opens an
 * Instagram page. The submit button checks the link, turns the radio choice into a usage flag and
 * calls contribute under a loading wrapper. On success it shows a confirmation and closes the
 * screen.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseActUI
import com.mobile.kadian.databinding.ActivitySubmitMaterialBinding
import com.mobile.kadian.mvp.model.SubmitMaterialModel
import app.helper.ApiRequests
import app.helper.subscribeWithLoading
import prefs.PreferenceStore

/*提交素材*/
class SubmitMaterialActivity : BaseActUI<ActivitySubmitMaterialBinding>() {

  private val submitModel: SubmitMaterialModel by lazy { SubmitMaterialModel() }

  override fun initImmersionBar() {
    super.initImmersionBar()
    // Offsets the custom title bar so it sits below the status bar.
    ImmersionBar.setTitleBar(this, binding.title.topTitle)
  }

  override fun start() {
  }

  override fun initView() {
    val subTitle=getString(R.string.str_the_content_you_have_submitted)
    val firstText=getString(R.string.str_helloface_instagram_account)
    val endText=getString(R.string.str_for_us_to_buy_the_official)
    SpanUtils.with(binding.submitSubTitle)
        .append(subTitle)
        .append(firstText)
        .setClickSpan(Color.parseColor("#FFD857"), false) {
          // startActivity throws when no app can handle the view intent, and that is reported as
          // an unknown error.
          try {
            // Uses the built-in address when the preference key is unset.
            val instagramUrl = PreferenceStore.getInstance().getString("instagram_official","https://www.instagram.com/example_account/")
            val instagramIntent = Intent(Intent.ACTION_VIEW)
            instagramIntent.data = Uri.parse(instagramUrl)
            startActivity(instagramIntent)
          } catch (e: Exception) {
            showError(getString(R.string.commom_unknow_error))
          }
        }
        .append(endText)
        .create()

    binding.title.titleBackIv.setOnClickListener {
      finish()
    }

    binding.tvSubmit.setOnClickListener {
      val link = binding.etLink.text.toString()
      // Only an empty field is rejected, so a link of spaces still goes through.
      if (link.isEmpty()) {
        showError(getString(R.string.str_please_fill_in_the_work_link))
        return@setOnClickListener
      }
      // The radio choice maps to 1 for rbOriginal checked and 0 otherwise.
      val usage = if (binding.rbOriginal.isChecked) 1 else 0
      submitModel.contribute(usage, link).subscribeWithLoading(
          submitModel,
          this,
          true,
          onSuccess = {
            showError(getString(R.string.str_submit_success))
            finish()
          }
      )
    }
  }

}
