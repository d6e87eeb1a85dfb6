package com.mobile.kadian.bean.event;

import java.io.Serializable;

/**
 * @des CollectTemplateEvent
 */
public class CollectTemplateEvent implements Serializable {
}
