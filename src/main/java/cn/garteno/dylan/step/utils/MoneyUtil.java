package cn.garteno.dylan.step.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金币、能量等数字的显示工具类
 */
public class MoneyUtil {

    /**
     * 把数字转成简短的显示文字，用在顶部栏的金币和能量上
     * Below 10000 the number is shown as is. From 10000 it is shown in 万 and from 100000000 in
     * 亿, with at most one decimal cut off (not rounded), so the shown amount is never more than
     * the real one: 9999 gives "9999", 12345 gives "1.2万", 19999 gives "1.9万", 20000 gives "2万".
     * @param number 数字
     * @return 显示的文字
     */
    public static String intChange2Str(int number) {
        long abs = Math.abs((long) number);
        if (abs < 10000) {
            return String.valueOf(number);
        } else if (abs < 100000000) {
            return shorten(number, 10000) + "万";
        } else {
            return shorten(number, 100000000) + "亿";
        }
    }

    private static String shorten(int number, int unit) {
        BigDecimal value = new BigDecimal(number).divide(new BigDecimal(unit), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString();
    }
}
