/*
 * Lets the user type text for an art-font task built on a template, then submits it through the
 * presenter. obtainData reads the template from the saved-state bundle or the launching intent,
 * and onSaveInstanceState writes it back under the same key. initView wires the input:
 * InputChangeListener toggles the done button and clear icon and cuts trimmed text to MaxLength,
 * throttling the warning toast through showToastWithDebounce. Pressing done rejects blank text,
 * hides the keyboard and calls the presenter. The presenter answers through createArtFontTask,
 * which shows a dialog that leads to the result list.
 */
package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ai.contract.ArtFontTaskView
import app.ai.contract.ArtFontView
import com.mobile.kadian.base.bean.AiPhotoListState
import com.mobile.kadian.http.bean.ArtFontBean
import app.core.UserSession
import app.files.ImageLoader
import app.files.TextGradient
import com.blankj.utilcode.util.KeyboardUtils.hideSoftInput
import logging.Logger
import app.widget.TextWatchers
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.databinding.ActivityLightShadowCharacterBinding
import com.mobile.kadian.mvp.presenter.ArtFontPresenter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.Character.UnicodeBlock
import java.util.regex.Pattern

class ArtFontUI : BaseMvpActivity<ActivityLightShadowCharacterBinding, ArtFontTaskView, ArtFontView>(),
    ArtFontTaskView {
    /**
     * CJK ideograph blocks, general and CJK punctuation, and the halfwidth/fullwidth forms block
     * count as full width; everything else, such as Latin letters and digits, counts as half
     * width.
     */
    private fun isFullWidth(c: Char): Boolean {
        val ub = UnicodeBlock.of(c)
        return ub === UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === UnicodeBlock.GENERAL_PUNCTUATION || ub === UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    private val REGEX = ""

    /**
     * Pattern.matches needs the whole inserted chunk to match REGEX; otherwise the empty return
     * drops the insertion, while null keeps the source as typed.
     */
    private val filter = InputFilter { source, start, end, dest, dstart, dend ->
        if (!Pattern.matches(REGEX, source)) "" else null
    }

    private val MaxFullCount = 8
    /**
     * Caps the text at MaxFullCount full-width units, where two half-width characters weigh one
     * unit. It counts all of dest and ignores the dstart..dend range being replaced, so replacing
     * a selection is judged as if the old text stayed.
     */
    private val filterWidth = InputFilter { source, start, end, dest, dstart, dend ->
        val newChar = source.toString()
        val oldStr = dest.toString()
        var fullCount = 0
        var halfCount = 0

        // 原字符串各类字符数
        for (i in oldStr.indices) {
            if (isFullWidth(oldStr[i])) {
                fullCount++
            } else {
                halfCount++
            }
        }

        // 新输入字符数
        var newFull = 0
        var newHalf = 0
        for (i in start until end) {
            if (isFullWidth(newChar[i])) {
                newFull++
            } else {
                newHalf++
            }
        }
        // Example: existing "中文ab" weighs 2 + 1 = 3; pasting six Latin letters adds 3, giving 6,
        // which is allowed; pasting six CJK characters gives 9 > 8, which is refused.
        val totalCount = fullCount + newFull + (halfCount / 2f) + (newHalf / 2f)

        Logger.log("totalCount:$totalCount,fullCount:$fullCount,halfCount:$halfCount")
        // The whole inserted chunk is rejected, not truncated to fit.
        if (totalCount > MaxFullCount) {
            // 超过最大显示位数,不允许输入新的文字
            return@InputFilter ""
        }

        // 允许输入
        null
    }

    private val EMOJI_PATTERN: Pattern =
        Pattern.compile("", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    /**
     * Stops at the first inserted character whose Unicode category is OTHER_PUNCTUATION (for
     * example '!' or ',') or that matches EMOJI_PATTERN, and drops the entire insertion.
     */
    val filters: Array<InputFilter> = arrayOf(object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            spanned: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                if (source != null) {
                    val type = Character.getType(source[i])
                    if (type == Character.OTHER_PUNCTUATION.toInt()) {
                        return ""
                    }

                    val matcher = EMOJI_PATTERN.matcher(source[i].toString())
                    if (matcher.matches()) {
                        //匹配到则返回空，不显示
                        return ""
                    }
                }
            }
            return null
        }
    })

    /**
     * A null templateBean sends a null modelId; a null presenter makes this a no-op. The outcome
     * comes back through createArtFontTask.
     */
    private fun toMake(textContent: String) {
        mPresenter?.createArtFontTask(
            templateBean?.modelId,
            textContent
        )
    }

    override fun start() {
    }

    /**
     * toastJob and lastShowTime together throttle the length-limit toast.
     */
    private var toastJob: Job? = null
    private var lastShowTime: Long = 0

    /**
     * Each call cancels the pending job and launches a new one, and the toast appears only if at
     * least 1000 ms have passed since the last one shown. Calls at 0, 400 and 1200 ms show it at 0
     * and 1200 only.
     */
    @SuppressLint("StringFormatMatches")
    fun showToastWithDebounce() {
        // 取消之前的任务
        toastJob?.cancel()

        // 创建新任务
        toastJob = lifecycleScope.launch {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastShowTime >= 1000) { // 只有满足1秒间隔才显示
                withContext(Dispatchers.Main) {
                    showError(getString(R.string.str_art_font_limit_words, MaxLength))
                    lastShowTime = System.currentTimeMillis()
                }
            }
        }
    }
    /**
     * Passed to TextWatchers.bind as a plain (String) -> Unit callback, holding the binding and
     * activity it updates.
     */
    private class InputChangeListener(
        private val binding: ActivityLightShadowCharacterBinding,
        private val ui: ArtFontUI
    ) : (String) -> Unit {
        override fun invoke(text: String) {
            onTextChanged(text)
        }

        /**
         * The button and icon follow the raw text, so whitespace-only input still enables done;
         * blank text is caught on click instead.
         */
        fun onTextChanged(text: String) {
            // Handle text changed event here
            // Update UI or perform actions based on the new text
            binding.mTvDone.isEnabled = !TextUtils.isEmpty(text)
            binding.mIvClear.visibility = if (!TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
            val sTxt = text.trim()
            if (sTxt.length > ui.MaxLength) {
                val newTxt = sTxt.substring(0, ui.MaxLength)
                // Truncation keeps the trimmed text, so "  abcdefghijklmn" becomes "abcdefghijkl".
                // The new text has exactly MaxLength characters, so a repeated call would not cut
                // it again.
                binding.mEtInput.setText(newTxt)
                // Puts the cursor at the end again after replacing the text.
                binding.mEtInput.setSelection(newTxt.length)
                ui.showToastWithDebounce()
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun initView() {
        super.initView()
        binding.title.titleBackIv.setOnClickListener { finish() }
        binding.mTvDone.setOnClickListener {
            val text = binding.mEtInput.text
            // With null text the blank check is skipped, and the let below then sends nothing.
            if (text != null) {
                if (text.trim().isEmpty()) {
                    showError(getString(R.string.str_enter_text))
                    return@setOnClickListener
                }
            }
            //收起软键盘
            hideSoftInput(this)
            binding.mEtInput.text?.let { toMake(it.toString()) }
        }
        TextWatchers.bind(binding.mEtInput, InputChangeListener(binding, this))
        binding.mIvClear.setOnClickListener { binding.mEtInput.setText("") }
        // Four colour stops at 0, 0.25, 0.75 and 1 form the repeating gradient on the tips text.
        TextGradient.applyRepeatingGradient(binding.mTvTips, intArrayOf(Color.parseColor("#FFF3F3"),Color.parseColor("#F3FAFF"),Color.parseColor("#FFAFAF"),Color.parseColor("#FFF8E7")), floatArrayOf(0f,0.25f, 0.75f,1.0f))
        templateBean?.let { templateBean ->
            ImageLoader.loadRoundedImage(this,
                templateBean.thumbimage,
                binding.mIvThumb,
                8f)
            // Prefills the input with the template name for the user to edit.
            binding.mEtInput.setText(templateBean.name)
        }
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding.title.topTitle)
            .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
            .setOnKeyboardListener { _, _ -> }
            .init()
    }

    /**
     * Saved state wins over the intent; the result reports whether a template was found.
     */
    override fun obtainData(bd: Bundle?): Boolean {
        if (bd != null) {
            templateBean = bd.getSerializable(KEY_TEMPLATE) as AIFaceTemplateBean?
        } else {
            if (intent != null) {
                templateBean = intent.getSerializableExtra(KEY_TEMPLATE) as AIFaceTemplateBean?
            }
        }
        return templateBean != null
    }


    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(bd: Bundle) {
        super.onSaveInstanceState(bd)
        bd.putSerializable(KEY_TEMPLATE, templateBean)
    }

    override fun artFontList(result: AiPhotoListState<ArtFontBean>) {
    }

    override fun artFontEnable() {
    }

    override fun artFontUnEnable() {
    }

    /**
     * Cancel is disabled and the bottom label is empty, so the top button is the way on: it opens
     * ArtFontResultListUI and finishes this screen.
     */
    override fun createArtFontTask(result: AIFaceTaskBean) {
        val bean = DialogCustomTemplateStateBean()
        bean.title = getString(R.string.format_task_submit_success)
        bean.content = getString(R.string.format_task_submit_success_tips)
        bean.topBtnStr =  getString(R.string.check_result)
        bean.bottomBtnStr = ""
        bean.canCancel = false
        DialogCustomTemplateState.newInstance(bean)
            .setCallback(object : DialogCustomTemplateState.DialogCallback {
                override fun onTopButtonClick() {
                    UserSession.startActivityNoBundle(this@ArtFontUI,ArtFontResultListUI::class.java,true)
                    finish()
                }

                override fun onBottomButtonClick() {
                }
            })
            .show(supportFragmentManager, "DialogCustomTemplateState")
    }

    override fun artFontRetry() {
    }

    override fun createPresenter(): ArtFontView {
        return ArtFontPresenter()
    }

    // 记录view底部的margin
    private var mLLBottomHeight = 0
    private var bottomInset = 0
    // 记录软件盘是否显示
    private var isSoftShow = false
    // 软键盘的高度
    private var softHeight = 0

    /**
     * Set by obtainData and persisted in onSaveInstanceState; toMake and initView read it.
     */
    private var templateBean: AIFaceTemplateBean? = null
    companion object {
        const val KEY_TEMPLATE = "key_template"
    }

    /**
     * Counts characters of the trimmed text; it is also the format argument of the limit toast.
     */
    private val MaxLength =  12

}
