/*
 * Callback receiving three separate int amounts: blood, money and nei.
 */
package cn.garteno.dylan.step.activity.state;

public interface OnAddBloodListener {
    void addBlood(int num);

    void addMoney(int num);

    void addNei(int num);
}
