/*
 * Decides, for each paid feature screen, whether to show the coin-cost label and what a tap on
 * make does: run the job, ask to buy coins, or open the membership prompt. Each method takes the
 * coin balance (goldNum), the cost (useNum), the label and callbacks from the screen, and reads
 * VIP status from LoginLogic on every call. With isClickMake false a call only refreshes the
 * label. A screen can call the same method when it shows and again on tap with isClickMake true.
 * The object keeps no state, and every outcome leaves through the callbacks.
 */
package com.mobile.kadian.manager

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mobile.kadian.App
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.CheckWatchAdBean

object GoldFunctionManager {

    /**
     * VIP is checked before the balance, so a VIP user gets the label hidden and makeNow on tap
     * whatever goldNum is. For non-VIP with goldNum 20 and useNum 20, the label shows the cost and
     * a tap runs makeNow. With goldNum 10 and useNum 20, the label hides and a tap opens the
     * member dialog.
     */
    fun aiCollectionOneClick(
        goldNum: Int,
        useNum: Int,
        tvConsumeCoin: TextView,
        showMemberDialog: () -> Unit,
        makeNow: () -> Unit,
        showCoinDialog: () -> Unit,
        isClickMake: Boolean = false
    ) {
        if (LoginLogic.isVip()) {
            tvConsumeCoin.visibility = View.GONE
            if (isClickMake) {
                makeNow()
            }
        } else {
            if (goldNum >= useNum) {
                tvConsumeCoin.visibility = View.VISIBLE
                tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
                if (isClickMake) {
                    makeNow()
                }
            } else {
                tvConsumeCoin.visibility = View.GONE
                if (isClickMake) {
                    showMemberDialog()
                }
            }
        }
    }


    fun videoAnime(
        goldNum: Int,
        useNum: Int,
        tvConsumeCoin: TextView,
        showMemberDialog: () -> Unit,
        makeNow: () -> Unit,
        showCoinDialog: () -> Unit,
        isClickMake: Boolean = false
    ) {
        // The balance is checked first and VIP only matters when coins are short. This line shows
        // the label for any positive cost, and the else branch hides it again, so it stays visible
        // only when 0 < useNum <= goldNum. With useNum 0 the label hides and a tap still runs
        // makeNow.
        tvConsumeCoin.visibility = if (useNum > 0) View.VISIBLE else View.GONE
        if (goldNum >= useNum) {
            tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
            if (isClickMake) {
                makeNow()
            }
        } else {
            tvConsumeCoin.visibility = View.GONE
            if (isClickMake) {
                if (LoginLogic.isVip()) {
                    showCoinDialog()
                } else {
                    showMemberDialog()
                }
            }
        }
    }

    //CommonTemplate
    fun commonTemplateMakeLogic(
        goldNum: Int,
        useNum: Int,
        tvConsumeCoin: TextView,
        total: Int,
        freeResult: CheckWatchAdBean,
        showMemberDialog: (Int, Int) -> Unit,
        makeLogic: () -> Unit,
        showCoinDialog: () -> Unit,
        isClickMake: Boolean = false
    ) {
        // For VIP the label shows only if the cost is positive and hasFree() is false. For non-VIP
        // it shows only if the cost is positive and affordable. The text is set afterwards on
        // every call, even while the label is hidden.
        val isVip = LoginLogic.isVip()
        if (isVip) {
            tvConsumeCoin.visibility = if (useNum > 0 && !freeResult.hasFree()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            tvConsumeCoin.visibility = if (goldNum >= useNum && useNum > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
        // On tap an affordable cost always runs makeLogic, whatever the VIP or free state. When
        // coins are short, VIP runs makeLogic if a free use exists and otherwise gets the coin
        // dialog. Non-VIP always gets the member dialog. For example, goldNum 5, useNum 10, VIP
        // and hasFree() true leads to makeLogic.
        if (isClickMake) {
            if (goldNum >= useNum) {
                makeLogic()
            } else {
                if (freeResult.hasFree()) {
                    if (LoginLogic.isVip()) {
                        makeLogic()
                    } else {
                        // The member dialog receives freeResult.free_times and the caller's total,
                        // the same in both non-VIP branches.
                        showMemberDialog(freeResult.free_times, total)
                    }
                } else {
                    if (LoginLogic.isVip()) {
                        showCoinDialog()
                    } else {
                        showMemberDialog(freeResult.free_times, total)
                    }
                }
            }
        }
    }

    //CommonFunction
    fun commonFunctionMakeLogic(
        goldNum: Int,
        useNum: Int,
        tvConsumeCoin: TextView,
        freeResult: CheckWatchAdBean,
        showMemberDialog: (Int, Int) -> Unit,
        makeLogic: () -> Unit,
        showCoinDialog: () -> Unit,
        isClickMake: Boolean = false
    ) {
        // Label and tap rules match commonTemplateMakeLogic. The difference is that the member
        // dialog receives freeResult.ad_num and freeResult.total, so no total parameter is taken.
        val isVip = LoginLogic.isVip()
        if (isVip) {
            tvConsumeCoin.visibility = if (useNum > 0 && !freeResult.hasFree()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            tvConsumeCoin.visibility = if (goldNum >= useNum && useNum > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
        if (isClickMake) {
            if (goldNum >= useNum) {
                makeLogic()
            } else {
                if (freeResult.hasFree()) {
                    if (LoginLogic.isVip()) {
                        makeLogic()
                    } else {
                        showMemberDialog(freeResult.ad_num, freeResult.total)
                    }
                } else {
                    if (LoginLogic.isVip()) {
                        showCoinDialog()
                    } else {
                        showMemberDialog(freeResult.ad_num, freeResult.total)
                    }
                }
            }
        }
    }

    //DIY Function
    fun diyFunctionMakeLogic(
        goldNum: Int,
        useNum: Int,
        tvConsumeCoin: TextView,
        freeResult: CheckWatchAdBean,
        showMemberDialog: (Int, Int) -> Unit,
        makeLogic: () -> Unit,
        showCoinDialog: () -> Unit,
        isClickMake: Boolean = false
    ) {
        // Follows commonFunctionMakeLogic step for step, including the ad_num and total arguments
        // passed to the member dialog.
        val isVip = LoginLogic.isVip()
        if (isVip) {
            tvConsumeCoin.visibility = if (useNum > 0 && !freeResult.hasFree()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            tvConsumeCoin.visibility = if (goldNum >= useNum && useNum > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
        if (isClickMake) {
            if (goldNum >= useNum) {
                makeLogic()
            } else {
                if (freeResult.hasFree()) {
                    if (LoginLogic.isVip()) {
                        makeLogic()
                    } else {
                        showMemberDialog(freeResult.ad_num, freeResult.total)
                    }
                } else {
                    if (LoginLogic.isVip()) {
                        showCoinDialog()
                    } else {
                        showMemberDialog(freeResult.ad_num, freeResult.total)
                    }
                }
            }
        }
    }

    //DIY Upload
    fun diyFunctionUploadLogic(
        goldNum: Int,
        useNum: Int,
        tvConsumeCoin: TextView,
        tvUpload: TextView,
        freeResult: CheckWatchAdBean,
        showMemberDialog: (Int, Int) -> Unit,
        makeLogic: () -> Unit,
        showCoinDialog: () -> Unit,
        isClickMake: Boolean = false
    ) {
        // Restyles the upload button instead of the cost label. VIP, or non-VIP with goldNum >=
        // useNum, gets the upload text and icon. Non-VIP short of coins gets the get-pro text, and
        // the zero drawable ids clear every icon.
        if (LoginLogic.isVip()) {
            tvUpload.text = App.getInstance().getString(R.string.upload)
            tvUpload.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_custom_upload, 0, 0, 0)
        } else {
            if (goldNum < useNum) {
                tvUpload.text = App.getInstance().getString(R.string.str_get_pro)
                tvUpload.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                tvUpload.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_custom_upload, 0, 0, 0)
                tvUpload.text = App.getInstance().getString(R.string.upload)
            }
        }

        tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
        // The cost label is always hidden on this screen even though its text is filled in.
        tvConsumeCoin.visibility = View.GONE
        // Tap branching is the same as commonFunctionMakeLogic.
        if (isClickMake) {
            if (goldNum >= useNum) {
                makeLogic()
            } else {
                if (freeResult.hasFree()) {
                    if (LoginLogic.isVip()) {
                        makeLogic()
                    } else {
                        showMemberDialog(freeResult.ad_num, freeResult.total)
                    }
                } else {
                    if (LoginLogic.isVip()) {
                        showCoinDialog()
                    } else {
                        showMemberDialog(freeResult.ad_num, freeResult.total)
                    }
                }
            }
        }
    }


    fun changeAge(
        goldNum: Int,
        useNum: Int,
        tvConsumeCoin: TextView,
        showMemberDialog: () -> Unit,
        makeNow: () -> Unit,
        showCoinDialog: () -> Unit,
        isClickMake: Boolean = false
    ) {
        // Same VIP-first rules as aiCollectionOneClick. VIP users make without the label, and
        // non-VIP users either pay with the label shown or get the member dialog.
        if (LoginLogic.isVip()) {
            tvConsumeCoin.visibility = View.GONE
            if (isClickMake) {
                makeNow()
            }
        } else {
            if (goldNum >= useNum) {
                tvConsumeCoin.visibility = View.VISIBLE
                tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
                if (isClickMake) {
                    makeNow()
                }
            } else {
                tvConsumeCoin.visibility = View.GONE
                if (isClickMake) {
                    showMemberDialog()
                }
            }
        }
    }

    fun aiSwap(
        goldNum: Int,
        useNum: Int,
        isVipTemplate: Boolean,
        tvConsumeCoin: TextView,
        showMemberDialog: (Boolean) -> Unit,
        makeNow: () -> Unit,
        showCoinDialog: () -> Unit,
        isClickMake: Boolean = false
    ) {
        // The range 1..goldNum is empty when goldNum is 0, so the label shows only for a positive,
        // affordable cost. For example, useNum 3 with goldNum 5 shows it, and useNum 0 hides it.
        tvConsumeCoin.visibility = if ((useNum in 1..goldNum)) View.VISIBLE else View.GONE
        tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
        if (goldNum >= useNum) {
            if (isClickMake) {
                makeNow()
            }
        } else {
            if (isClickMake) {
                if (LoginLogic.isVip()) {
                    showCoinDialog()
                } else {
                    // isVipTemplate is passed through unchanged to the member dialog.
                    showMemberDialog(isVipTemplate)
                }
            }
        }
    }

    /**
     * ai合照 & ai写真
     *
     * @param aiStyle   0:ai合照，1：ai写真
     */
    fun aiPhotoOrCollection(aiStyle: Int, goldNum: Int, useNum: Int, llMakeNow: LinearLayout, tvConsumeCoin: TextView, jumpMember: () -> Unit, makeNow: () -> Unit, showCoinDialog: () -> Unit, isClickMake: Boolean = false) {
        // Delegates to aiPhotoLogic, reordering the arguments into its parameter order, with
        // jumpMember in the membership-prompt role.
        aiPhotoLogic(tvConsumeCoin, useNum, goldNum, llMakeNow, makeNow, showCoinDialog, jumpMember, isClickMake)
    }

    /**
     * VIP-first like aiCollectionOneClick: VIP hides the label and makes on tap. Non-VIP short of
     * coins hides the label and calls jumpMember. Otherwise the cost is shown and a tap makes.
     */
    private fun aiCollectionLogic(tvConsumeCoin: TextView, llMakeNow: LinearLayout?, makeNow: () -> Unit, goldNum: Int, useNum: Int, jumpMember: () -> Unit, isClickMake: Boolean) {
        if (LoginLogic.isVip()) {
            tvConsumeCoin.visibility = View.GONE
            if (isClickMake) {
                makeNow()
            }
        } else {
            if (goldNum < useNum) {
                tvConsumeCoin.visibility = View.GONE
                if (isClickMake) {
                    jumpMember()
                }
            } else {
                tvConsumeCoin.visibility = View.VISIBLE
                tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
                if (isClickMake) {
                    makeNow()
                }
            }
        }
    }

    /**
     * Visibility depends only on useNum and is not withdrawn when coins are short, unlike
     * videoAnime. With goldNum 2 and useNum 5 the label still shows the cost 5. A tap then gives
     * VIP the coin dialog and others jumpMember.
     */
    private fun aiPhotoLogic(
        tvConsumeCoin: TextView,
        useNum: Int,
        goldNum: Int,
        llMakeNow: LinearLayout?,
        makeNow: () -> Unit,
        showCoinDialog: () -> Unit,
        jumpMember: () -> Unit,
        isClickMake: Boolean
    ) {
        tvConsumeCoin.visibility = if (useNum > 0) View.VISIBLE else View.GONE
        tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
        if (goldNum >= useNum) {
            if (isClickMake) {
                makeNow()
            }
        } else {
            if (isClickMake) {
                if (LoginLogic.isVip()) {
                    showCoinDialog()
                } else {
                    jumpMember()
                }
            }
        }
    }

    /**
     * Sets only the label text and never its visibility, which stays with the caller. The tap
     * rules match aiPhotoLogic.
     */
    fun aiPhotoModelLogic(tvConsumeCoin: TextView, useNum: Int, goldNum: Int, makeNow: () -> Unit, showCoinDialog: () -> Unit, jumpMember: () -> Unit, isClickMake: Boolean) {
        tvConsumeCoin.text = App.getInstance().getString(R.string.str_cosume_coin, useNum.toString())
        if (goldNum >= useNum) {
            if (isClickMake) {
                makeNow()
            }
        } else {
            if (isClickMake) {
                if (LoginLogic.isVip()) {
                    showCoinDialog()
                } else {
                    jumpMember()
                }
            }
        }
    }



}
