/*
 * Sets up process-wide state at startup: it keeps the application context in a static field,
 * creates and registers the WeChat Open SDK handle that other screens read through mWxApi, and
 * loads a bundled font that it also swaps into the platform's static serif typeface by reflection.
 */
package cn.garteno.dylan.step.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

public class MyApplication extends Application {
    private static Context mContext;
    public static Typeface typeface;
    public static IWXAPI mWxApi;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext=getApplicationContext();
        registToWX();
        typeface = Typeface.createFromAsset(getAssets(),"font/lanting.ttf");
        try {
            // Overwriting the static SERIF field makes any view that asks for the serif family get
            // the bundled font; if the field can't be found or set, the exception is only printed
            // and the default serif stays.
            Field staticField = Typeface.class.getDeclaredField("SERIF");
            staticField.setAccessible(true);
            staticField.set(null,typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void registToWX(){
        mWxApi= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getApplication(){
        return mContext;
    }
}
