package cn.garteno.dylan.step.activity.state;

/**
 * The argument is a time, not an amount of blood.
 */
public interface OnSitAddBloodListener {
    void addBlood(int time);
}
