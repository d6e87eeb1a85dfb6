/*
 * Shows a banner image whose URL comes in under KEY_IMG_URL, and turns a tap on it into an offer
 * to email the address from the cached system config. onCreate loads the image and calls
 * initConfig once to fill mail. showMailDialog appears only when mail is non-empty, and its
 * confirm button passes the address to sendMail, which opens a mailto chooser.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import app.files.ImageLoader
import com.mobile.kadian.util.cache.ACache
import com.google.gson.Gson
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.SystemConfig
import com.mobile.kadian.ui.SimpleActivity
import com.mobile.kadian.ui.dialog.DialogConfirm

class BannerToMailUI :SimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner_to_mail)

        //返回
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        //图片
        val bannerIm = findViewById<AppCompatImageView>(R.id.imageView)
        val imgUrl = intent.getStringExtra(KEY_IMG_URL)
        if (imgUrl != null) {
            ImageLoader.loadImageWithPlaceholder(this,imgUrl,bannerIm)
        }

        //设置图片点击事件
        bannerIm.setOnClickListener{
            showMailDialog()
        }

        //读取本地邮箱
        initConfig()
    }

    private var mail:String? = null

    //读取并缓存本地邮箱配置
    private fun initConfig() {
        try {
            // Any exception, such as a missing cache entry or malformed JSON, is swallowed and
            // leaves mail null, so banner taps then do nothing.
            val config = ACache.get(App.instance).getAsString("static_system_config")
            mail = Gson().fromJson(config, SystemConfig::class.java).config_info.kefu_email
        } catch (e:Exception) {
        }
    }

    //发送邮箱到 intent
    private fun sendMail(toMail: String) {
        try {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto;
            // launch exceptions are only printed.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.fromParts("mailto", toMail, null)
            }
            startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showMailDialog() {
        // The local copy lets the null-or-empty check guard the dialog.
        val email = mail
        if (!email.isNullOrEmpty()) {
            val itemList = mutableListOf(DialogConfirm.ButtonType.itemcancel,
                DialogConfirm.ButtonType.itemgored)
            DialogConfirm.Builder()
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(false)
                .setTitle(resources.getString(R.string.Email_cooperation), Color.BLACK)
                .setContent(resources.getString(R.string.Whether_to_send_your_mailbox_now)+"\n"+email, App.instance.resources.getColor(R.color.color_333333))
                .setItems(itemList)
                .setListener { dialog, item ->
                    dialog.dismissAllowingStateLoss()
                    // Both buttons dismiss the dialog; only itemgored sends mail.
                    if(item == DialogConfirm.ButtonType.itemgored){
                        sendMail(mail!!)
                    }
                }
                .build()
                .show(this@BannerToMailUI.supportFragmentManager, "dialog_mail_confirm")
        }
    }

    companion object{
        const val KEY_IMG_URL = "KEY_IMG_URL"
    }

    /**
     * The layout is set in onCreate through setContentView.
     */
    override fun getLayout(): Int = 0

    override fun onViewCreated() {
    }

    /**
     * No extra is required, so the screen always opens; a missing image URL just leaves the image
     * unloaded.
     */
    override fun obtainData(bd: Bundle?): Boolean = true
}
