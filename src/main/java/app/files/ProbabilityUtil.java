/*
 * Random helpers: an inclusive integer draw, and a yes/no chance test built on that draw.
 */
package app.files;

import com.blankj.utilcode.util.LogUtils;

import java.util.concurrent.ThreadLocalRandom;

public abstract class ProbabilityUtil {

    /**
     * 判断出现的机会，概率范围是【0~1】
     */
    public static boolean chance(double actional){
        // An out-of-range value is reported through EventReporter and counts as a failure.
        if(actional < 0 || actional > 1 ){
            EventReporter.reportEvent("Probability is not 0 to 1");
            return false;
        }
        // Draws from 1 to 1000 and passes when the draw exceeds 1000*(1-p). Example: p=0.25 gives
        // 750, so 250 of the 1000 values pass; p=0 never passes and p=1 always does.
        int temp = randomInt(1, 1000);
        double tempRate = 1000.0D * (1.0D - actional);
        LogUtils.d("===temp="+temp+"   tempRate="+tempRate);
        return (double) temp > tempRate;
    }

    /**
     * 产生一个指定范围的随机数
     * @param min 最小值
     * @param max 最大值
     * @return randomInt
     */
    public static int randomInt(int min, int max) {
        // The bound max-min+1 includes both ends; max below min makes the bound non-positive, and
        // nextInt then throws.
        return ThreadLocalRandom.current().nextInt(max - min + 1) + min;
    }

}
