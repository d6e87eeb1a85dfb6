/*
 * Maps an integer jump code to a jump kind, each entry keeping its code and a description.
 */
package com.mobile.kadian.http.bean

enum class JumpType(val jump_type: Int, val jump_des: String?) {
    UnKnown(-1234, "未知类型"),
    NoJump(0, "不跳转，是会员套餐类型的弹窗"),
    JumpWeb(2, "跳转外部url，处理方式是跳转应用内webview"),
    JumpMember(3, "跳转会员中心"),
    JumpCompilation(4, "跳转合集"),
    JumpTemplate(5, "跳转模板");

    companion object {
        /**
         * Any other code, such as 1 or -1234, gives UnKnown.
         */
        fun jumpType(jump_type: Int): JumpType {
            return when (jump_type) {
                0 -> NoJump
                2 -> JumpWeb
                3 -> JumpMember
                4 -> JumpCompilation
                5 -> JumpTemplate
                else -> UnKnown
            }
        }
    }
}
