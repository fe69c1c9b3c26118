package cn.garteno.dylan.step.activity.school;

/**
 * Callback that passes the role's new gold and energy on refresh.
 */
public interface OnRefreshListener {
    void refresh(int money, int energy);
}
