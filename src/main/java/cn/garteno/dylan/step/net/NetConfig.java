package cn.garteno.dylan.step.net;

/**
 * @describe 网络配置参数
 */

public class NetConfig {
    public static String IMGHOST = "http://www.app.example/";
    public static String IMGHOST2 = "http://api.app.example/";
}
