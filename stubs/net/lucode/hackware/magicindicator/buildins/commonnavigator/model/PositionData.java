// Stand-in for MagicIndicator, which no registry here serves: where one title sits in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left, top, right, bottom;

    public int width() {
        return right - left;
    }

    public int centerX() {
        return left + width() / 2;
    }
}
