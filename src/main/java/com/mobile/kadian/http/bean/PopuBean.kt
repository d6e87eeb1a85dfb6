/*
 * Holds one popup configuration as a Serializable data class and derives three answers from its
 * raw fields: whether the first comma-separated rule token marks new users, whether status enables
 * display, and which JumpType the integer jump_type maps to.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

/*
* 弹框
* */
data class PopuBean(
    val id: Int,
    val rule: String,
    val os: String,
    val enabled: String,
    val jump_type: Int,
    // 过滤权重
    val weight: Int,
    // 弹窗按钮文案
    val button_text: String,
    val created_at: String,
    val updated_at: String,
    // 开放时间
    val area_show: String,
    // pop also relation prod
    val relation_combos: String,
    // 弹框几次后关闭
    val close_num: Int,
    val combos: List<ComboBeans.ComboBean>?,
    val describe: String,
    val expand_url: String,
    val headfile: String,
    // 弹窗关闭时间
    val popup_close_time: Int,
    // 当天打开弹窗最大次数
    val popup_times: Int,
    val status: Int,
    var title: String,
    val type: Int,
    // 内部增加一个是否展示过pop
    val showed: Boolean = false,
    // 增加一个属性 用于点击后的组合id
    var clickCombsId: String,
) : Serializable {
    fun isNewUser(): Boolean {
        // Only the first token counts: for example, rule "new_user,vip" gives "new_user" and true,
        // while "vip,new_user" gives false; any exception returns false.
        return try {
            "new_user" == rule.split(",")[0]
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    fun isShowEnable(): Boolean {
        // Only status 1 enables showing; the enabled string field is not consulted here.
        return status == 1
    }

    /**
     * @return JumpType
     * 点击事件跳转
     */

    fun jumpType(): JumpType {
        // Delegates the mapping of the raw code to JumpType.jumpType.
        return JumpType.jumpType(this.jump_type)
    }
}
