package cn.garteno.dylan.step.activity.school;

/**
 * Callback that passes two int values, intValue and leiji, on refresh.
 */
public interface OnRefreshListener {
    void refresh(int intValue, int leiji);
}
