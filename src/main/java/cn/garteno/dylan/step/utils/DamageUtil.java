/*
 * Rolls combat outcomes with java.util.Random. calculateDamage takes a base damage through three
 * steps in order. First it applies a random spread up or down by Dispersion. Then an attribute-id
 * matchup scales the value by 1 ± AttributeRate and reduces it by one resistance. Last comes an
 * optional critical multiplier. calcuteHit, calcuteAvd and calcuteStatus share one percent roll,
 * which turns a 0–1 chance into an integer threshold and compares it with a roll from 1 to 100;
 * each call creates its own Random.
 */
package cn.garteno.dylan.step.utils;

import cn.garteno.dylan.step.app.MyApplication;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * 伤害的结算和命中，闪避 等工具类
 */
public class DamageUtil {

    private double damageAll;


    /**
     * 伤害结算
     * a_attrTypeId) @param A的伤害属性
     * b_attrTypeId) @param B的防御属性
     * AttributeRate) @param 伤害属性和防御属性不同时，属性伤害的增减比例
     * b_DEFyang) @param B的阳抗性
     * b_DEFyin) @param B的阴抗性
     * b_DEFdu) @param B的毒抗性
     * CanCRT) @param A是否可以暴击
     * CRT) @param A的暴击提升
     */
    public static double calculateDamage(double DamageValue, double Dispersion, int a_attrTypeId,
                                         int b_attrTypeId, double AttributeRate, double b_DEFyang,
                                         double b_DEFyin, double b_DEFdu, boolean CanCRT, double CRT) {

        double Dispersionv = 0;
        double DamageAttr = 0;
        double DamageCRT = 0;
        Random random = new Random();
        // sign picks the direction of the spread with equal odds: 1 builds the factor with
        // Arith.add(1, Dispersion) and 0 with Arith.sub(1, Dispersion), and DamageValue is
        // multiplied by that factor.
        int sign = random.nextInt(2);

        //伤害计算--伤害值的浮动
        if (sign == 1) {
            // If an Arith call throws, the trace is printed and Dispersionv keeps its initial 0,
            // which then feeds every later step.
            try {
                Dispersion = Arith.add(1, Dispersion);
                Dispersionv = Arith.mul(DamageValue, Dispersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Dispersion = Arith.sub(1, Dispersion);
                Dispersionv = Arith.mul(DamageValue, Dispersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //伤害的属性结算
        if (a_attrTypeId == 2) {//a无属性
            if (b_attrTypeId == 2) {//防御也无属性
                DamageAttr = Dispersionv;
            } else if (b_attrTypeId == 6) {//对面阳属性
                try {
                    double plusm = Arith.add(1, AttributeRate);
                    double mulm = Arith.mul(Dispersionv, plusm);

                    double plusd = Arith.sub(1, b_DEFyin);
                    DamageAttr = Arith.mul(mulm, plusd);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (b_attrTypeId == 7) {//对面阴属性
                try {
                    double plusm = Arith.sub(1, AttributeRate);

                    double mulm = Arith.mul(Dispersionv, plusm);

                    double plusd = Arith.sub(1, b_DEFyin);
                    DamageAttr = Arith.mul(mulm, plusd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DamageAttr = Dispersionv;
            }
        } else if (a_attrTypeId == 6) {//a属性是阳属性
            if (b_attrTypeId == 6) {//防御也是阳属性
                DamageAttr = Dispersionv;
            } else if (b_attrTypeId == 7) {//对面是阴属性
                try {
                    double plusm = Arith.add(1, AttributeRate);
                    double mulm = Arith.mul(Dispersionv, plusm);
                    double plusd = Arith.sub(1, b_DEFyang);
                    DamageAttr = Arith.mul(mulm, plusd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (b_attrTypeId == 2) {//对面是无属性
                try {
                    double plusm = Arith.sub(1, AttributeRate);
                    double mulm = Arith.mul(Dispersionv, plusm);
                    double plusd = Arith.sub(1, b_DEFyang);
                    DamageAttr = Arith.mul(mulm, plusd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DamageAttr = Dispersionv;
            }
        } else if (a_attrTypeId == 7) {//a是阴属性
            if (b_attrTypeId == 7) {//防御是阴属性
                DamageAttr = Dispersionv;
            } else if (b_attrTypeId == 2) {//防御无属性
                try {
                    double plusm = Arith.add(1, AttributeRate);
                    double mulm = Arith.mul(Dispersionv, plusm);
                    double plusd = Arith.sub(1, b_DEFdu);
                    DamageAttr = Arith.mul(mulm, plusd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (b_attrTypeId == 6) {//防御是阳属性
                try {
                    double plusm = Arith.sub(1, AttributeRate);
                    double mulm = Arith.mul(Dispersionv, plusm);
                    double plusd = Arith.sub(1, b_DEFdu);
                    DamageAttr = Arith.mul(mulm, plusd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DamageAttr = Dispersionv;
            }
        } else if (a_attrTypeId == 0) {//a属性纯伤害
            DamageAttr = Dispersionv;
        }


        //暴击计算
        if (CanCRT) {
            // A CRT above 1 always multiplies. Otherwise CRT is read as a percent chance: 0.3
            // means a roll of 1 to 100 must be 30 or less, and a crit multiplies by the
            // configured HITDamageTimes (GetConfig, stored by FirstActivity).
            if (CRT > 1) {
                DamageCRT = Arith.mul(DamageAttr, CRT);
            } else {
                // nextInt(100) is already 0 to 99, so the % 100 changes nothing and the roll runs
                // from 1 to 100.
                int resultcrt = (random.nextInt(100) % (100) + 1);

                // The "##" pattern rounds CRT * 100 to a whole number before parsing, e.g. 0.3
                // becomes "30", so rolls 1 to 30 crit.
                DecimalFormat df = new DecimalFormat("##");
                String stringcrt = df.format(CRT * 100);
                int crt = Integer.parseInt(stringcrt);
                if (resultcrt <= crt) {
                    // times is parsed as a double; a stored value that is not numeric throws
                    // NumberFormatException here, and this method does not catch it.
                    String times = SharePreferenceUtil.getInstance(MyApplication.getApplication()).getDamageTimes();
                    DamageCRT = Arith.mul(DamageAttr, Double.parseDouble(times));
                } else {
                    DamageCRT = DamageAttr;
                }
            }
        } else {
            DamageCRT = DamageAttr;
        }
        return DamageCRT;
    }

    /**
     * 命中计算
     *
     * @param hit 一个点命中加多少%
     * @return
     */
    public static boolean calcuteHit(double hit) {
        boolean flag = true;
        // A chance above 1 is a sure hit: the roll is skipped and flag stays true.
        if (hit > 1) {

        } else {
            Random random = new Random();
            int result = (random.nextInt(100) % (100) + 1);

            DecimalFormat df = new DecimalFormat("##");
            String string = df.format(hit * 100);
            int hitauc = Integer.parseInt(string);
            // With hit 0.75 the threshold is 75, so rolls 1 to 75 return true and 76 to 100 return
            // false; a hit of 0 gives threshold 0 and always returns false.
            if (result <= hitauc) {

            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 闪避计算
     *
     * @param avd 一个点闪避加百分之多少
     * @return
     */
    public static boolean calcuteAvd(double avd) {
        boolean flag = true;
        if (avd > 1) {

        } else {
            Random random = new Random();
            int result = (random.nextInt(100) % (100) + 1);

            DecimalFormat df = new DecimalFormat("##");
            String string = df.format(avd * 100);
            int avdauc = Integer.parseInt(string);
            // Same roll as calcuteHit: true when the roll is at or under the rounded avd * 100,
            // and always true above 1.
            if (result <= avdauc) {

            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 附加状态计算
     */
    public static boolean calcuteStatus(double status) {
        boolean flag = true;
        if (status > 1) {

        } else if (status < 0) {
            flag = false;
        } else {
            Random random = new Random();
            int result = (random.nextInt(100) % (100) + 1);

            DecimalFormat df = new DecimalFormat("##");
            String string = df.format(status * 100);
            int statusauc = Integer.parseInt(string);
            if (result <= statusauc) {

            } else {
                flag = false;
            }
        }
        return flag;
    }
}
