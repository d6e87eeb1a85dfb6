package app.ai.contract;

import com.mobile.kadian.base.mvp.IModel;
/**
 * Declares nothing of its own and only supplies the IModel contract to implementers.
 */
public interface PlainView extends IModel{
}
