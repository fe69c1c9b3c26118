/*
 * Callback passing an amount of money and energy to add.
 */
package cn.garteno.dylan.step.activity.school;

public interface OnAddMoneyAndEnegyListener {
    void addMoneyEnegy(int money, int enegy);
}
