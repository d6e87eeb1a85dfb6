/*
 * Shows a centered dialog whose title, body and two buttons come from a serialized
 * DialogCustomTemplateStateBean, and for the VideoAnime content type also runs a Play billing
 * purchase. newInstance stores the bean in the arguments. onViewCreated fills the views and, for
 * VideoAnime, wires BillingViewModel and the app's BillingClientLifecycle before observer()
 * subscribes to prices, purchase history, purchases and errors. Once prices and the monthly
 * currency are known, initBtn swaps the spinner for the top button. A top click leads through
 * openPay to presenter.createOrder, getOrderInfo starts buyBasePlans, and purchase results go to
 * presenter.verifyUser with the stored order code, while onMarketDone and showBindDialog log
 * revenue, dismiss and ask the callback to select a video.
 */
package com.mobile.kadian.ui.dialog

import product.PurchaseResult
import product.ProductPrice
import aiface.PaymentPresenter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.ai.contract.HomeView2
import app.analytics.PurchaseTracker
import app.billing.BillingServiceChecker
import app.core.AppConstants
import app.core.UserSession
import app.files.InstalledAppChecker
import app.files.ScreenUtils
import app.ui.UiExtensionsKt
import butterknife.BindView
import butterknife.OnClick
import com.android.billingclient.api.PurchaseHistoryRecord
import com.blankj.utilcode.util.SpanUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.billing.v5.BillingClientLifecycle
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import logging.Logger

/**
 * Acts as the HomeView2 view for the PaymentPresenter that inject() creates. getOrderInfo,
 * onMarketDone and showBindDialog are the HomeView2 entry points this dialog reacts to.
 */
class DialogCustomTemplateState : BaseDialogFragment<PaymentPresenter>(), HomeView2 {
        override fun inject() {
            presenter = PaymentPresenter()
        }

        /**
         * Read from the arguments in onViewCreated; the top-button click branches on its
         * contentType.
         */
        private var stateBean: DialogCustomTemplateStateBean? = null
        private var callback: DialogCallback? = null
        /**
         * This field and billingClientLifecycle are assigned only in the VideoAnime branch of
         * onViewCreated. observer() and getOrderInfo read them, so those paths depend on that
         * branch having run first.
         */
        private lateinit var billingViewModel: BillingViewModel
        /**
         * Maps a product id to its price list. Only the first ProductPrice of a list is ever read,
         * both for the combo in initBtn and for the currency lookup.
         */
        private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
        /**
         * Currency code of the first monthly-subscription price, which is passed to createOrder.
         * It stays null until purchase history has been observed while prices were already loaded.
         */
        private var currency: String? = null
        /**
         * Public and settable from outside, but onViewCreated overwrites it with the bean's
         * comboBean for VideoAnime. A null combo makes a top click show an error instead of
         * paying.
         */
        var currentCombo: ComboBeans.ComboBean? = null
        private var mPurchaseHistoryRecords: List<PurchaseHistoryRecord>? = null
        private lateinit var billingClientLifecycle: BillingClientLifecycle
        /**
         * Set by getOrderInfo. Its order_code ties verifyUser calls and pay-log reports to the
         * order, and revenue tracking runs only while it is non-null.
         */
        private var currentOrderInfo: OrderInfoBean? = null

        @BindView(R.id.tv_dialogCustomTemplateState_title)
        @JvmField
        var mTvTitle: TextView? = null

        @BindView(R.id.tv_dialogCustomTemplateState_content)
        @JvmField
        var mTvContent: TextView? = null

        @BindView(R.id.tv_dialogCustomTemplateState_btn_top)
        @JvmField
        var mTvBtnTop: TextView? = null

        @BindView(R.id.tv_dialogCustomTemplateState_btn_bottom)
        @JvmField
        var mTvBtnBottom: TextView? = null

        @BindView(R.id.pd_dialogCustomTemplateState_progress)
        @JvmField
        var mProgress: ProgressBar? = null

        /**
         * A bottom click dismisses first and then notifies the callback, and it returns so the
         * top-button handling below never runs.
         */
        @OnClick(R.id.tv_dialogCustomTemplateState_btn_top, R.id.tv_dialogCustomTemplateState_btn_bottom)
        fun onClick(view: View) {
            when (view.id) {
                R.id.tv_dialogCustomTemplateState_btn_top -> {
                }

                R.id.tv_dialogCustomTemplateState_btn_bottom -> {
                    dismiss()
                    callback?.onBottomButtonClick()
                    return
                }

                else -> return
            }

            // On a top click, VideoAnime content must pass a Play Store install check, a billing
            // availability check and a non-null combo before openPay; any other content type only
            // dismisses. If the bean is null, none of this runs and only the callback fires.
            val stateBeanTemp: DialogCustomTemplateStateBean? = stateBean
            if (stateBeanTemp != null) {
                if (stateBeanTemp.contentType == DialogCustomTemplateStateBean.ContentType.VideoAnime) {
                    if (!InstalledAppChecker.isPlayStoreInstalled(App.instance)) {
                        val list: MutableList<DialogConfirm.ButtonType?> =
                            ArrayList<DialogConfirm.ButtonType?>()
                        list.add(DialogConfirm.ButtonType.itemsure)

                        // Shows a one-button confirm dialog on the child fragment manager. Its
                        // listener only dismisses that dialog, so the payment dialog stays open.
                        DialogConfirm.Builder()
                            .setCancelable2(true)
                            .setCanceledOnTouchOutside2(false)
                            .setTitle(resources.getString(R.string.title_exit), resources.getColor(R.color.white))
                            .setContent(
                                resources.getString(R.string.purchase_no_play_store),
                                App.instance!!.getResources().getColor(R.color.white)
                            )
                            .setItems(list)
                            .setListener { dialogFragment, _ ->
                                dialogFragment.dismissAllowingStateLoss()
                            }
                            .build()
                            .show(
                                getChildFragmentManager(),
                                "dialog_ai_face_save_confirm"
                            )
                        // Returning here, and after the billing check below, skips
                        // onTopButtonClick, so the callback only hears about clicks that got past
                        // both checks.
                        return
                    }

                    if (!BillingServiceChecker.isBillingServiceAvailable(getContext())) {
                        showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
                        return
                    }

                    if (currentCombo != null) {
                        openPay()
                    } else {
                        showError(App.instance!!.getString(R.string.ai_face_work_2020_error_1006))
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }

            // Reached after openPay, after the missing-combo error, after the dismiss for
            // non-VideoAnime content, and when stateBean is null.
            callback?.onTopButtonClick()
        }

        /**
         * Copies the display price, the numeric amount (0.0 if absent) and the currency code from
         * the first price entry for the combo's ios_pid into the combo, then hides the spinner and
         * shows the top button. If the combo, the price map or that key is missing, the button
         * stays hidden. Example: with prices {pidA: [p0, p1]} and combo.ios_pid == pidA, the combo
         * is filled from p0 and p1 is ignored.
         */
        private fun initBtn() {
            val combo: ComboBeans.ComboBean? = this.currentCombo
            if (combo == null) return
            val priceMap = this.iapKeyPrices ?: return
            if (priceMap.containsKey(combo.ios_pid)) {
                val prices = priceMap[combo.ios_pid]
                val priceInfo = prices?.get(0)
                combo.price = priceInfo?.price
                combo.gpPrice = priceInfo?.priceAmount ?: 0.0
                combo.currency_identify = priceMap[combo.ios_pid]?.get(0)?.currencyCode
                mProgress?.visibility = View.GONE
                mTvBtnTop?.visibility = View.VISIBLE
            }
        }

        /**
         * Called from onMarketDone and showBindDialog, each time after the dialog has been
         * dismissed.
         */
        private fun purchaseAnime2SelectVideo() {
            callback?.onSelectVideo()
        }

        /**
         * Prices are copied straight from the view model when it already holds a non-empty map;
         * otherwise they are stored as safeObserve delivers them.
         */
        private fun observer() {
            if (!billingViewModel.productsWithProductDetails.value.isNullOrEmpty()) {
                iapKeyPrices = billingViewModel.productsWithProductDetails.value
            } else {
                billingViewModel.productsWithProductDetails
                    .safeObserve(this) {
                        iapKeyPrices = it
                        it.isEmpty()
                    }
            }
            // Each purchase-history emission stores the records. If prices for
            // subscription_monthly_two are loaded and their first entry has a currency code, it
            // sets currency and calls initBtn. This is the only call of initBtn, so the top button
            // appears only when a history emission arrives after the prices.
            billingViewModel.purchaseHistoryRecords
                .observeInFragment(this) { purchaseHistoryRecords ->
                    Logger.log("purchaseHistoryRecords")
                    mPurchaseHistoryRecords = purchaseHistoryRecords
                    val priceList =
                        this.iapKeyPrices?.get(ProductSubEnum.subscription_monthly_two.ekuId)
                            ?: return@observeInFragment
                    val currencyIdentify: String = priceList.get(0)?.currencyCode ?: return@observeInFragment
                    currency = currencyIdentify
                    initBtn()
                }
            // The consumable and subscription streams share verifyPurchase. The flag is false for
            // new purchases and true for restored ones.
            billingClientLifecycle.consumePurchased.safeObserve(this) { purchaseResult ->
                verifyPurchase(false, purchaseResult)
            }
            billingClientLifecycle.consumeRestored.safeObserve(this) { purchaseResult ->
                verifyPurchase(
                    true,
                    purchaseResult
                )
            }
            billingClientLifecycle.subPurchased.safeObserve(this) { purchaseResult ->
                verifyPurchase(false, purchaseResult)
            }
            billingClientLifecycle.subRestored.safeObserve(this) { purchaseResult ->
                verifyPurchase(
                    true,
                    purchaseResult
                )
            }
            // Entries of each error map are logged in iteration order, and nothing else is done
            // with them.
            billingClientLifecycle.somethingError.safeObserve(this) { somethingError ->
                if (somethingError != null) {
                    for (entry in somethingError.entries) {
                        val code = entry.key
                        val msg = entry.value
                        Logger.log("code:" + code + ",msg:" + msg)
                        // Stop at the first non-zero error code
                        if (code != 0) {
                            break
                        }
                    }
                }
            }
            // Unlike the general errors above, purchase errors are passed to recordOrderExp, which
            // reports them against the current order.
            billingClientLifecycle.purchaseError.safeObserve(this) { purchaseError ->
                if (purchaseError != null) {
                    for (entry in purchaseError.entries) {
                        val code = entry.key
                        val msg = entry.value
                        Logger.log("code:" + code + ",msg:" + msg)
                        recordOrderExp(code, msg)
                        // Only the first reported error is recorded
                        break
                    }
                }
            }
        }

        /**
         * Tracks a successful purchase only when an order and a combo both exist and
         * UserSession.getTestFlag() returns 0. Any other flag value skips tracking.
         */
        private fun revenueEventAf() {
            val orderInfo: OrderInfoBean? = this.currentOrderInfo
            val combo = this.currentCombo
            if (orderInfo != null && combo != null && UserSession.getTestFlag() == 0) {
                PurchaseTracker.trackPurchaseSuccess(orderInfo, combo)
            }
        }

        /**
         * Code 0 never reaches the pay log. Any other code is reported only while the presenter
         * exists and the fragment is not destroyed. UiExtensionsKt is called for every code,
         * including 0.
         */
        private fun recordOrderExp(code: Int, msg: String?) {
            when (code) {
                0 -> {}
                1 -> {
                    if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        changeOrderInfo(code, msg)
                    }
                }
                else -> {
                    if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        changeOrderInfo(code, msg)
                    }
                }
            }
            UiExtensionsKt.handleBillingResponse(code)
        }

        /**
         * Does nothing until getOrderInfo has stored an order, so an error raised before that is
         * not reported. The code is sent as a string; for example, 7 becomes "7".
         */
        private fun changeOrderInfo(code: Int, msg: String?) {
            val orderInfo: OrderInfoBean? = this.currentOrderInfo
            if (orderInfo != null) {
                presenter.reportPayLog(orderInfo.order_code, code.toString(), msg)
            }
        }

        /**
         * A logged-out user is sent to LoginUI instead of creating an order. The same happens for
         * a null combo, because only the logged-in, non-null branch returns early. The order
         * carries the combo id, the VideoAnime_Pay target value, the monthly currency, and the
         * price data that initBtn filled into the combo.
         */
        private fun openPay() {
            if (UserSession.isLoggedIn()) {
                val combo: ComboBeans.ComboBean? = this.currentCombo
                if (combo != null) {
                    presenter?.createOrder(
                        combo.id,
                        StepIntoMemberType.getTargetValue(StepIntoMemberType.VideoAnime_Pay.key),
                        currency,
                        null,
                        0,
                        0,
                        null,
                        combo.currency_identify,
                        combo.gpPrice
                    )
                    return
                }
            }

            UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
        }

        /**
         * Sends the purchase's original JSON and signature together with the current order code,
         * which is null if no order has been stored. A null result is ignored.
         */
        private fun verifyPurchase(restored: Boolean, result: PurchaseResult?) {
            if (result != null) {
                try {
                    presenter?.verifyUser(
                        restored,
                        result.originalJson,
                        StepIntoMemberType.getTargetValue(StepIntoMemberType.VideoAnime_Pay.key),
                        result.signature,
                        currentOrderInfo?.order_code
                    )
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Stores the order and starts the Play purchase flow for the combo's ios_pid. A null
         * order, a null combo or a missing activity stops before buying.
         */
        override fun getOrderInfo(orderInfo: OrderInfoBean?) {
            if (orderInfo == null) {
                return
            }
            currentOrderInfo = orderInfo
            val combo = this.currentCombo
            if (combo == null) return
            val act = getActivity() ?: return
            billingViewModel.buyBasePlans(act, combo.ios_pid)
        }

        override fun getViewContext(): FragmentActivity = requireActivity()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Uses a titleless style with the NormalScaleAnimation theme; onStart later sets the
            // window animations to AppUpdateAnimation.
            setStyle(STYLE_NO_TITLE, R.style.NormalScaleAnimation)
        }

        override fun getLayout(): Int = R.layout.dialog_custom_template_state

        /**
         * This method and showBindDialog run the same steps in the same order: track revenue while
         * the order is still stored, dismiss, then call onSelectVideo.
         */
        override fun onMarketDone() {
            revenueEventAf()
            dismissAllowingStateLoss()
            purchaseAnime2SelectVideo()
        }

        override fun onStart() {
            super.onStart()
            if (getDialog() != null && getDialog()!!.getWindow() != null) {
                getDialog()!!.getWindow()!!.setWindowAnimations(R.style.AppUpdateAnimation)
                getDialog()!!.getWindow()!!.setGravity(Gravity.CENTER)
                // The width is 80% of the screen width, truncated to an int. For example, 1080 px
                // gives 864 px, and 1081 px gives 864.8, which becomes 864.
                val width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
                val params: WindowManager.LayoutParams =
                    getDialog()!!.getWindow()!!.getAttributes()
                params.width = width
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                getDialog()!!.getWindow()!!.setAttributes(params)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Requires the arguments that newInstance sets, otherwise !! throws. A null bean
            // leaves the layout as inflated and skips all setup below.
            stateBean = getArguments()!!.getSerializable(EXTRA_KEY) as DialogCustomTemplateStateBean?
            val stateBeanTemp = stateBean ?: return

            // canCancel governs both back-press cancelling and taps outside the dialog.
            getDialog()?.setCancelable(stateBeanTemp.canCancel)
            getDialog()?.setCanceledOnTouchOutside(stateBeanTemp.canCancel)

            // A null or empty label hides the button. The bottom, title and content checks below
            // use the same TextUtils.isEmpty test.
            if (TextUtils.isEmpty(stateBeanTemp.topBtnStr)) {
                mTvBtnTop!!.visibility = View.GONE
            } else {
                mTvBtnTop!!.visibility = View.VISIBLE
                mTvBtnTop!!.setText(stateBeanTemp.topBtnStr)
            }

            if (TextUtils.isEmpty(stateBeanTemp.bottomBtnStr)) {
                mTvBtnBottom!!.visibility = View.GONE
            } else {
                mTvBtnBottom!!.visibility = View.VISIBLE
                mTvBtnBottom!!.setText(stateBeanTemp.bottomBtnStr)
            }

            if (!TextUtils.isEmpty(stateBeanTemp.title)) {
                mTvTitle!!.visibility = View.VISIBLE
                mTvTitle!!.setText(stateBeanTemp.title)
            } else {
                mTvTitle!!.visibility = View.GONE
            }

            // An empty content string skips every content type, including the VideoAnime billing
            // setup. In that case observer() never runs and the top button keeps the visibility
            // set above.
            if (!TextUtils.isEmpty(stateBeanTemp.content)) {
                mTvContent!!.visibility = View.VISIBLE
                val contentType = stateBeanTemp.contentType

                // Normal content is shown as plain text, and the method returns.
                if (contentType == DialogCustomTemplateStateBean.ContentType.Normal) {
                    mTvContent!!.setText(stateBeanTemp.content)
                    return
                }

                if (contentType == DialogCustomTemplateStateBean.ContentType.SaveResult) {
                    // With chanceNum > 0, the text is built from a localized prefix and suffix
                    // around the number instead of using content. The first matching language
                    // check wins, and English is the fallback.
                    if (stateBeanTemp.chanceNum > 0) {
                        val begin: String
                        val end: String
                        if (AppConstants.isChinese()) { begin = "保存成功，今日免费保存次数还有 "
                          end = " 次，请珍惜哦"
                      } else if (AppConstants.isTraditionalChinese()) { begin = "保存成功，今日免費保存次數還有 "
                          end = " 次，請珍惜哦"
                      } else if (AppConstants.isVietnamese()) { begin = "Lưu thành công, hôm nay vẫn còn "
             end = " lần lưu miễn phí, hãy trân trọng nhé"
                      } else if (AppConstants.isIndonesian()) { begin = "Tersimpan, sisa "
                          end = " penyimpanan gratis, gunakanlah dengan bijak"
                     } else if (AppConstants.isSpanish()) { begin = "Guardado, "
                          end = " guardados gratis restantes, úselo con cuidado"
                      } else if (AppConstants.isJapanese()) { begin = "保存に成功しました。本日は無料保存できる回数が "
                         end = " 回残っていますので、大切にご利用ください」となります。"
                   } else if (AppConstants.isKorean()) { begin = "저장 성공, 오늘 무료 저장 횟수가 "
       end = " 번 남았습니다. 소중히 사용해주세요."
                       } else if (AppConstants.isGerman()) { begin = "Erfolgreich gespeichert. Du hast noch "
                           end = " kostenlose Speicherungen für heute. Bitte schätze sie wert!"
            } else if (AppConstants.isThai()) { begin = "ันทึกสำเร็จแล้ว วันนี้เหลือบันทึกฟรี "
                    end = " รายการ โปรดเก็บรักษาไว้"
               } else if (AppConstants.isFrench()) { begin = "Enregistré avec succès, il reste "
           end = " sauvegardes gratuites aujourd'hui, veuillez les chérir."
                       } else { begin = "Saved, "
                  end = " free preservations left, use it wisely"
          }
                        // Only the number segment is styled, with the color parsed from the hex
                        // string and a size of 20 sp. For example, the English fallback with
                        // chanceNum 3 reads "Saved, 3 free preservations left, use it wisely",
                        // with only "3" highlighted.
                        SpanUtils.with(mTvContent)
                            .append(begin)
                            .append(stateBeanTemp.chanceNum.toString())
                            .setForegroundColor(Color.parseColor("#FF6F22"))
                            .setFontSize(20, true)
                            .append(end)
                            .create()
                     } else {
                        // A chanceNum of zero or less falls back to the plain content string.
                        mTvContent!!.setText(stateBeanTemp.content)
                     }
                    return
                }

                if (contentType == DialogCustomTemplateStateBean.ContentType.VideoAnime) {
                    // The spinner shows and the top button stays hidden until initBtn has prices
                    // for the combo.
                    mProgress?.visibility = View.VISIBLE
                    mTvBtnTop?.visibility = View.GONE
                    this.currentCombo = stateBeanTemp.comboBean

                    // Both lateinit fields must be assigned before observer(), which reads them.
                    // The view model is scoped to this fragment, while the BillingClientLifecycle
                    // comes from the App and is registered as an observer of this fragment's
                    // lifecycle.
                    billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
                    billingClientLifecycle = (getActivity()?.application as App).billingClientLifecycle
                    lifecycle.addObserver(billingClientLifecycle)
                    observer()

                    // Uses the same number-highlighting layout as SaveResult, with a message about
                    // daily free uses and buying more.
                    if (stateBeanTemp.chanceNum > 0) {
                        val begin: String
                        val end: String
                        if (AppConstants.isChinese()) { begin = "AI制作动漫视频需要耗费昂贵的云计算资源，会员一天最多免费使用 "
                          end = " 次，可以购买也可以明天再来哦"
                        } else if (AppConstants.isTraditionalChinese()) { begin = "AI製作動漫視頻需要耗費昂貴的雲計算資源，會員一天最多免費使用 "
                          end = " 次，可以購買也可以明天再來哦"
                        } else if (AppConstants.isVietnamese()) { begin = "Quá trình sản xuất video hoạt hình bằng AI cần tài nguyên điện toán đám mây đắt tiền. VIP có thể sử dụng miễn phí tối đa "
                          end = " lần một ngày. Bạn có thể mua hoặc quay lại vào ngày mai."
                        } else if (AppConstants.isIndonesian()) { begin = "Banyak sumber daya komputasi cloud yang mahal diperlukan untuk menganimasikan video, VIP dapat memperoleh "
                            end = " peluang gratis per hari, Anda dapat membeli peluang ekstra atau kembali lagi besok"
                         } else if (AppConstants.isSpanish()) { begin = "Animar videos requiere muchos recursos costosos de computación en la nube, VIP recibe "
                            end = " oportunidades gratis por día. Puede comprar oportunidades adicionales o volver mañana"
                        } else if (AppConstants.isJapanese()) {begin = "AIによるアニメーションビデオの制作には高価なクラウドコンピューティングリソースが必要です。メンバーは1日最大 "
                              end = " 回まで無料で利用できますが、購入することもできますし、明日にまたお越しいただいても構いませんよ」となります。"
                         } else if (AppConstants.isKorean()) {begin = "AI 만화 동영상 제작에는 고가의 클라우드 컴퓨팅 자원이 필요하며, 회원은 하루에 최대 "
                       end = " 회 무료 이용할 수 있습니다. 구매도 가능하며, 내일 다시 이용할 수 있습니다."
                  } else if (AppConstants.isGerman()) {begin = "Die Erstellung von Anime-Videos durch KI erfordert teure Cloud-Computing-Ressourcen. Mitglieder können es höchstens "
                        end = " Mal pro Tag kostenlos nutzen. Sie können es entweder kaufen oder morgen wiederkommen."
                       } else if (AppConstants.isThai()) { begin = "การผลิตวิดีโออนิเมชั่นด้วย AI ต้องใช้ทรัพยากรการประมวลผลคลาวด์ราคาแพง สมาชิกสามารถใช้งานได้ฟรีสูงสุด "
                          end = " ครั้งต่อวัน คุณสามารถซื้อได้หรือกลับมาพรุ่งนี้"
                  } else if (AppConstants.isFrench()){ begin = "La production IA de vidéos d'animation nécessite des ressources cloud computing coûteuses. Les membres peuvent l'utiliser gratuitement jusqu'à "
                         end = " fois par jour. Vous pouvez l'acheter ou revenir demain."
                   } else { begin = "Animating video costs a lot expensive cloud computing resource, VIP can get "
                         end = " free chances per day, you can purchase extra chance or come back tomorrow"
                  }
                        SpanUtils.with(mTvContent)
                            .append(begin)
                            .append(stateBeanTemp.chanceNum.toString())
                            .setForegroundColor(Color.parseColor("#FF6F22"))
                            .setFontSize(20, true)
                            .append(end)
                            .create()
                     } else {
                        mTvContent!!.setText(stateBeanTemp.content)
                     }
                }
            }
        }

        /**
         * onTopButtonClick and onSelectVideo have empty defaults. Implementers must supply
         * onBottomButtonClick.
         */
        interface DialogCallback {
            fun onTopButtonClick() {
            }

            fun onBottomButtonClick()

            fun onSelectVideo() {
            }
        }

        /**
         * Returns this so the call can be chained after newInstance. The callback is kept only in
         * a field, not in the arguments.
         */
        fun setCallback(callback: DialogCallback?): DialogCustomTemplateState {
            this.callback = callback
            return this
        }

        override fun showBindDialog() {
            revenueEventAf()
            dismissAllowingStateLoss()
            purchaseAnime2SelectVideo()
        }

        companion object {
            const val EXTRA_KEY = "extra_key"

            /**
             * Packs the bean, which may be null, under EXTRA_KEY; onViewCreated reads it back from
             * the same key.
             */
            @JvmStatic
            fun newInstance(bean: DialogCustomTemplateStateBean?): DialogCustomTemplateState {
                val bundle = Bundle()
                bundle.putSerializable(EXTRA_KEY, bean)
                val fragment: DialogCustomTemplateState = DialogCustomTemplateState()
                fragment.setArguments(bundle)
                return fragment
            }
        }
    }
