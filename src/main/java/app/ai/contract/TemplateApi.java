package app.ai.contract;

import com.mobile.kadian.bean.TemplateFilter;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

/**
 * All requests return an untyped Observable. Only getTrick and countPreview take arguments.
 */
public interface TemplateApi extends IModel {

    Observable userTemplateInfo();

    Observable getTrick(TemplateFilter templateFilter);

    Observable countPreview(int templateId, int typeNum);

    Observable checkCustomList();

    Observable getUserInfo();

    Observable getAiAvatarList();

}
