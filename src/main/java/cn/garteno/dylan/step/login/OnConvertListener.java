package cn.garteno.dylan.step.login;

/**
 * 步数监听转换
 */

public interface OnConvertListener {
    /**
     *
     * @param steps 步数
     * */
    void convert(int steps);
}
