package app.ai.contract;

import com.mobile.kadian.base.mvp.IModel;
/**
 * Home data calls; each returns a tn.s and none takes a callback.
 */
public interface HomeModel2 extends IModel{

    io.reactivex.rxjava3.core.Observable checkCustomList();

    io.reactivex.rxjava3.core.Observable checkPlugAd();

    io.reactivex.rxjava3.core.Observable countPreview(int goodsId, int sceneType);

    io.reactivex.rxjava3.core.Observable getAiFaceTemplateTypeList(int templateId);

    io.reactivex.rxjava3.core.Observable getPopupInfo(int templateId);

    io.reactivex.rxjava3.core.Observable getUserInfo();

    io.reactivex.rxjava3.core.Observable getVideoAnimeRecord();

    io.reactivex.rxjava3.core.Observable tryCombo();

    io.reactivex.rxjava3.core.Observable userTemplateInfo();


}
