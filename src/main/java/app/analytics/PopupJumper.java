/*
 * Turns server popup entries into dialogs and starts the screens a popup can lead to. handlePopups
 * walks the list in order and hands each enabled entry to UpdateQueue. An entry whose jump type is
 * NoJump becomes a combined popup dialog, and any other known type becomes a template dialog. The
 * open methods are separate entry points that each start one screen from a popup: banner detail on
 * the home screen, member payment, template preview, or a web page; three of them read the popup's
 * expand_url.
 */
package app.analytics;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.kadian.bean.JumpTemplateBean;
import com.mobile.kadian.bean.enu.StepIntoMemberType;
import com.mobile.kadian.http.bean.JumpType;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity;
import com.mobile.kadian.ui.activity.HomeUI;
import com.mobile.kadian.ui.activity.MemberActivity;
import com.mobile.kadian.ui.activity.WebActivity;
import com.mobile.kadian.ui.dialog.DialogCombPop;
import com.mobile.kadian.ui.dialog.DialogTemplateMQ;

import dialog.manager.UpdateQueue;

import java.util.List;

import app.core.UserSession;

public final class PopupJumper {
    public static final PopupJumper INSTANCE = new PopupJumper();

    private PopupJumper() {
    }

    public final void handlePopups(FragmentActivity context, List<PopuBean> popus) {
        // A null list shows nothing, and entries with isShowEnable false are skipped without
        // stopping the loop.
        if (popus == null) return;
        for (PopuBean item : popus) {
            if (!item.isShowEnable()) continue;
            JumpType type = item.jumpType();
            switch (type) {
                case NoJump:
                    showCombPopDialog(context, item);
                    break;
                // UnKnown entries are dropped without showing anything.
                case UnKnown:
                    break;
                default:
                    showTemplateDialog(context, item);
                    break;
            }
        }
    }

    // 跳转到banner详情
    public final void openBannerDetail(FragmentActivity context, PopuBean popuBean) {
        ((HomeUI) context).getBannerDetail(popuBean.getExpand_url());
    }

    // 打开会员支付
    public final void openMemberPage(FragmentActivity context, PopuBean popuBean) {
        Bundle bundle = new Bundle();
        // The member screen receives the HomePopPay key under extra_param_key, and the popup
        // itself adds nothing to the bundle.
        bundle.putString("extra_param_key", StepIntoMemberType.HomePopPay.getKey());
        UserSession.startActivityRequireLoginWithBundle(context, MemberActivity.class, bundle);
    }

    // 打开模板预览
    public final void openTemplatePreview(FragmentActivity context, PopuBean popuBean) {
        try {
            Intent intent = new Intent(
                    context,
                    AIFaceCommonTemplatePreviewActivity.class
            );
            AIFaceCommonTemplatePreviewActivity.AutoFetchParam autoFetchParam =
                    new AIFaceCommonTemplatePreviewActivity.AutoFetchParam();
            JumpTemplateBean bean =
                    GsonUtils.fromJson(popuBean.getExpand_url(), JumpTemplateBean.class);
            autoFetchParam.setPage(Integer.parseInt(bean.getTid()));
            autoFetchParam.setEndIndex(bean.getMid());
            intent.putExtra("auto_fetch", autoFetchParam);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开网页
    public final void openWebPage(FragmentActivity context, PopuBean popuBean) {
        Bundle bundle = new Bundle();
        // Here extra_param_key carries expand_url unchanged.
        bundle.putString("extra_param_key", popuBean.getExpand_url());
        UserSession.startActivityWithBundle(
                context,
                WebActivity.class,
                bundle,
                false
        );
    }

    private void showTemplateDialog(FragmentActivity context, PopuBean popuBean) {
        try {
            DialogTemplateMQ dialogTemplate = new DialogTemplateMQ();
            Bundle bundle = new Bundle();
            // The dialog gets the whole popup as a Serializable under the key input.
            bundle.putSerializable("input", popuBean);
            dialogTemplate.setArguments(bundle);
            // Handed to UpdateQueue together with the activity instead of being shown here.
            UpdateQueue.getInstance().tryUpdate(context, dialogTemplate, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCombPopDialog(FragmentActivity context, PopuBean popuBean) {
        // Unlike the template path, this is not wrapped in try/catch, so a failure here propagates
        // out of handlePopups and the remaining entries are not handled.
        DialogCombPop dialogComb = DialogCombPop.Companion.createInstance(popuBean);
        UpdateQueue.getInstance().tryUpdate(context, dialogComb, null);
    }

}
