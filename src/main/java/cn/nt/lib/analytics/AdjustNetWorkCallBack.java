/*
 * Declares a callback that receives a network result as a string.
 */
package cn.nt.lib.analytics;

public interface AdjustNetWorkCallBack {

    void getNetWorkSuc(String result);

}
