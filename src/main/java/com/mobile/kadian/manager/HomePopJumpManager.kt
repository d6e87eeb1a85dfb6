/*
 * Routes home popup beans to dialogs or to target screens. jump filters each bean with
 * isShowEnable and switches on jumpType: NoJump builds a DialogCombPop, UnKnown is dropped, and
 * every other type builds a DialogTemplateMQ that carries the bean. Both kinds of dialog go
 * through UpdateQueue with the given activity. The public jumpTemplate, jumpCompilation,
 * jumpMember and jumpWeb helpers each open one destination, mostly driven by the bean's
 * expand_url.
 */
package com.mobile.kadian.manager

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.GsonUtils
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.bean.JumpTemplateBean
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.http.bean.JumpType
import com.mobile.kadian.http.bean.PopuBean
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity
import com.mobile.kadian.ui.activity.HomeUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.activity.WebActivity
import com.mobile.kadian.ui.dialog.DialogCombPop
import com.mobile.kadian.ui.dialog.DialogTemplateMQ

import java.io.Serializable

/**
 * Turns home popup beans into dialogs queued on UpdateQueue rather than showing them directly, so
 * the queue decides when each one appears.
 */
object HomePopJumpManager {
    fun jump( context: FragmentActivity?, popuBeanList:List<PopuBean>?){

        // A null list does nothing, and enabled beans reach the queue in list order.
        popuBeanList?.forEach {

           if(it.isShowEnable()){
               when(it.jumpType()){
                   JumpType.NoJump ->{
                       showCombPop(context,it)
                   }
                   // Beans of unknown type are skipped, so they never produce a dialog.
                   JumpType.UnKnown ->{

                   }
                   else -> {
                       showActivityPop(context,it)
                   }
               }
           }
        }
    }

    private fun showActivityPop(context: FragmentActivity?, popuBean: PopuBean){
        // Failures are printed and swallowed, so one bad bean does not stop the rest of jump's
        // loop.
        try {
            (DialogTemplateMQ().apply {
                arguments = Bundle().apply {
                    // The dialog reads the bean back from its arguments under the "input" key.
                    putSerializable("input", popuBean)
                }
            } as Updatable).let {
                UpdateQueue.getInstance().tryUpdate(context, it, null)
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun jumpTemplate(context: FragmentActivity, popuBean: PopuBean){
        try {
            val tempIntent = Intent(context, AIFaceCommonTemplatePreviewActivity::class.java)
            tempIntent.putExtra(
                "auto_fetch",
                AIFaceCommonTemplatePreviewActivity.AutoFetchParam().apply {
                    // expand_url must hold JSON for JumpTemplateBean, and tid is turned into the
                    // page number, so tid "12" gives page 12. A parse failure is caught below, and
                    // then no activity starts.
                    val jumpTemplateBean = GsonUtils.fromJson(popuBean.expand_url,JumpTemplateBean::class.java)
                    page = jumpTemplateBean.tid.toInt()
                    endIndex = jumpTemplateBean.mid
                } as Serializable
            )
            context.startActivity(tempIntent)
        } catch (ep:Exception){
            ep.printStackTrace()
        }
    }

    fun jumpCompilation(context: FragmentActivity, popuBean: PopuBean){
        (context as HomeUI).getBannerDetail(popuBean.expand_url)
    }

    fun jumpMember(context: FragmentActivity, popuBean: PopuBean){
        // The member screen gets only the HomePopPay entry key under extra_param_key. Nothing from
        // the bean is passed.
        Bundle().apply {
            putString(
                "extra_param_key",
                StepIntoMemberType.HomePopPay.key
            )
        }.let { b ->
            LoginLogic.jump(context, MemberActivity::class.java,b)
        }
    }

    fun jumpWeb(context: FragmentActivity, popuBean: PopuBean){
        // The same extra_param_key carries the bean's expand_url for the web screen.
        Bundle().apply {
            putString(
                "extra_param_key",
                popuBean.expand_url
            )
        }.let { b ->
            LoginLogic.jump(context, WebActivity::class.java,b,false)
        }
    }

    private fun showCombPop( context: FragmentActivity?, popuBean: PopuBean){
        (DialogCombPop.createInstance(popuBean) as Updatable).let {
            UpdateQueue.getInstance().tryUpdate(context, it, null)
        }
    }
}
