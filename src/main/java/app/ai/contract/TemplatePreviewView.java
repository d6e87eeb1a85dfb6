/*
 * Presenter contract bound to a TemplateView, with requests for preview counts, banner detail,
 * paged template lists, a single video template and opening a preview. The nested DefaultImpls
 * holds static helpers that fill in default argument values chosen by a bit mask, then forward to
 * the instance method.
 */
package app.ai.contract;

import androidx.core.app.ActivityOptionsCompat;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.TemplateFilter;

import java.util.List;

import com.mobile.kadian.base.mvp.IPresenter;

public interface TemplatePreviewView extends IPresenter<TemplateView> {
    public abstract void countPreview(int imageType, int videoType);

    public abstract void getBannerDetail(String id_);

    public abstract void getTemplateList(int faceMergeType, int pageNum, int type, boolean canAdd, boolean onlyVideo, String prompt, TemplateFilter parmas);

    public abstract void singleVideoTemplate(int dataType, int templateId);

    public abstract void toPreviewCommon(List<AIFaceTemplateBean> data, AIFaceTemplateBean template, int currentIndex, int imageTypeInt, int templateTypeInt, ActivityOptionsCompat options);

    abstract class DefaultImpls {
        /**
         * Each bit of defaultsMask selects a default: 1 sets aiType to 0, 2 sets offset to 10, 8
         * sets canAdd to false, 16 sets onlyVideo to false and 32 sets prompt to null, while type
         * and templateFilter are always passed through. For example, mask 34 (2+32) with offset 3
         * and prompt "cat" forwards offset 10 and prompt null.
         */
        public static void getTemplateList$default(TemplatePreviewView templatePreviewView, int aiType, int offset, int type, boolean canAdd, boolean onlyVideo, String prompt, TemplateFilter templateFilter, int defaultsMask, Object marker) {
            // A non-null marker always throws UnsupportedOperationException before anything is
            // forwarded.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemplateList");
            }
            templatePreviewView.getTemplateList((defaultsMask & 1) != 0 ? 0 : aiType, (defaultsMask & 2) != 0 ? 10 : offset, type, (defaultsMask & 8) != 0 ? false : canAdd, (defaultsMask & 16) != 0 ? false : onlyVideo, (defaultsMask & 32) != 0 ? null : prompt, templateFilter);
        }

        public static void singleVideoTemplate$default(TemplatePreviewView templatePreviewView, int dataType, int templateId, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: singleVideoTemplate");
            }
            // Bit 1 replaces dataType with 0, and templateId is never defaulted.
            templatePreviewView.singleVideoTemplate((defaultsMask & 1) != 0 ? 0 : dataType, templateId);
        }

        public static void countPreview$default(TemplatePreviewView templatePreviewView, int imageType, int videoType, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: countPreview");
            }
            // Only bit 2 is checked here: when it is set, videoType becomes 4, and imageType is
            // always kept.
            templatePreviewView.countPreview(imageType, (defaultsMask & 2) != 0 ? 4 : videoType);
        }
    }
}
