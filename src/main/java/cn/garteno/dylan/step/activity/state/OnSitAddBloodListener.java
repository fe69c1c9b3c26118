package cn.garteno.dylan.step.activity.state;

/**
 * Receives the role's HP after sitting.
 */
public interface OnSitAddBloodListener {
    void addBlood(int hp);
}
