package app.ai.contract;

import com.mobile.kadian.base.mvp.IModel;
/**
 * Home data calls; each returns a tn.s and none takes a callback.
 */
public interface HomeModel2 extends IModel{

    tn.s checkCustomList();

    tn.s checkPlugAd();

    tn.s countPreview(int goodsId, int sceneType);

    tn.s getAiFaceTemplateTypeList(int templateId);

    tn.s getPopupInfo(int templateId);

    tn.s getUserInfo();

    tn.s getVideoAnimeRecord();

    tn.s tryCombo();

    tn.s userTemplateInfo();


}
