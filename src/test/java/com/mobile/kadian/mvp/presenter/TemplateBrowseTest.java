package com.mobile.kadian.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.ai.contract.RecommendListView;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.AiFaceTemplateType;
import com.mobile.kadian.mvp.model.TemplateChildModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5 templates: the swap tab's categories, then one page of the first category. */
@RunWith(RobolectricTestRunner.class)
public class TemplateBrowseTest {

    @Test
    public void categoriesThenAPage() throws Exception {
        TestScreen.signIn();
        TestScreen<RecommendListView> tab = TestScreen.of(RecommendListView.class);
        TemplatePresenter presenter = new TemplatePresenter();
        presenter.attachView(tab.view);

        presenter.getAiFaceTemplateTypeList(0, null);
        List<AiFaceTemplateType> categories = tab.arg("getAiFaceTemplateTypeList");
        assertFalse(categories.isEmpty());

        // The category page is what FrTemplateChild asks TemplateChildModel for.
        int category = categories.get(0).getId();
        List<AIFaceTemplateBean> page = new TemplateChildModel().getTemplateList(0, 1, 20, category, null, null)
                .blockingFirst().getResult();
        assertFalse(page.isEmpty());
        for (AIFaceTemplateBean t : page) assertEquals(category, t.getTid());
    }
}
