package com.mobile.kadian.bean.event;

/**
 * @des ShowHotStartAd
 */
public class ShowHotStartAd {
}
