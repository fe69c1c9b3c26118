package cn.garteno.dylan.step.step;

/**
 * 步数更新的回调，计步服务每次步数变化时调用
 */
public interface UpdateUiCallBack {

    /**
     * 更新界面上的步数
     * @param stepCount 当前的步数
     */
    void updateUi(int stepCount);
}
