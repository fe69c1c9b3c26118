/*
 * Base addresses for every request, fixed when the class loads; the fields stay public and
 * writable, and NetWork reads API once, when it builds its service.
 */
package cn.garteno.dylan.step.net;

/**
 * @describe 网络配置参数
 */

public class NetConfig {
    /** 服务器地址的设置（系统属性 step.server）：未设置时用下面给定的地址，设置后三者都指向它（如本机的替身服务器） */
    private static final String SERVER = System.getProperty("step.server");
    public static String IMGHOST = SERVER != null ? SERVER : "http://www.app.example/";
    public static String IMGHOST2 = SERVER != null ? SERVER : "http://api.app.example/";
    public static String API = SERVER != null ? SERVER : "https://api.app.example/";
}
