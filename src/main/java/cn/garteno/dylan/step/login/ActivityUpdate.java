/*
 * Downloads an APK from the URL in the intent extra "url", shows the progress as a percentage with
 * an arrow marker that follows the bar, and on success hands the file to the system package
 * installer. initView starts the download. The FileCallBack's inProgress updates the views, and
 * onResponse goes through startInstallApk to openFile, which builds the install intent. Nothing
 * happens if the extra is missing or empty, and a failed download only shows a message and leaves
 * the screen open.
 */
package cn.garteno.dylan.step.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.utils.FileUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class ActivityUpdate extends Activity{
    private TextView tv_size;
    private ImageView mArrowImg;
    private ProgressBar number_progress_bar;
    public static final int HANDLER_LODING = 10001;
    public static final int HANDLER_OK = 10002;
    public static final int HANDLER_ON = 10003;
    private String path;
    private Context context;
    private SharePreferenceUtil preferenceUtil;
    private String url;
    /**
     * Scale for turning the download's fractional progress into a percentage; it is also the
     * number of steps used to place the arrow along the bar.
     */
    private final static float PROGRESS_MAX = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        preferenceUtil = SharePreferenceUtil.getInstance(this);
        context=this;
        initView();
    }
    private void initView() {
        tv_size = (TextView) findViewById(R.id.tv_size2);
        mArrowImg = (ImageView) findViewById(R.id.arrowImgId);
        number_progress_bar = (ProgressBar) findViewById(R.id.number_progress_bar);
        path = FileUtil.getSDCardPath()+"/"+System.currentTimeMillis()+".apk";
        url=getIntent().getStringExtra("url");
        if(!TextUtils.isEmpty(url)){
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    // The app's own cache, which no other app can write, where FileProvider hands it to the
                    // installer (API 24+); below that the installer can read only shared storage.
                    .execute(new FileCallBack(Build.VERSION.SDK_INT >= 24 ? getCacheDir().getAbsolutePath()
                            : Environment.getExternalStorageDirectory().getAbsolutePath(), "xiaodiebangong.apk")//
                    {

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // With progress 0.42 the label reads "42 / 100"; the cast truncates,
                            // so 0.999 still shows 99.
                            tv_size.setText((int) ((progress * PROGRESS_MAX)) + " / "+(int)PROGRESS_MAX);
                            number_progress_bar.setProgress((int) ((progress * PROGRESS_MAX)));
                            // Below 100% the arrow follows the bar; at completion it is hidden.
                            if (progress * PROGRESS_MAX < PROGRESS_MAX){
                                RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) mArrowImg.getLayoutParams();
                                // Each percent is width/100 pixels, and the position is shifted
                                // back by 13 of those steps and then offset by the bar's left
                                // edge; a 1000-pixel bar at left 20 and 50% gives 10 × (50 − 13) +
                                // 20 = 390.
                                float leftPosition = ((number_progress_bar.getWidth() / PROGRESS_MAX) * ((int) ((progress * PROGRESS_MAX)) - 13) + number_progress_bar.getLeft());
                                arrowParams.leftMargin = (int)Math.ceil(leftPosition);
                                mArrowImg.setVisibility(View.VISIBLE);
                                mArrowImg.setLayoutParams(arrowParams);
                            } else {
                                mArrowImg.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            tv_size.setText("下载失败");
                            T.showToast(context, e.toString());
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            tv_size.setText("下载成功");
                            // The callback's File is where the download was written, so
                            // installation uses that path.
                            startInstallApk(response.getAbsolutePath());
                        }
                    });
        }
    }


    //开启系统安装
    private void startInstallApk(String path) {
        File file = new File(path);
        // Checks that the file is actually there before launching the installer; otherwise it
        // reports failure.
        if (file.exists()){
            openFile(file);//直接执行安装方法
        }else{
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void openFile(File vFile) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", vFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, getContentResolver().getType(uri));
        } else {
            uri = Uri.fromFile(vFile);
            intent.setDataAndType(uri, getMIMEType(vFile));
        }

        // The screen finishes only once the installer has started; if no app handles the intent,
        // startActivity throws and the screen stays with a message.
        try {
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    public String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
        // Takes the text after the last dot, lower-cased: "update.APK" gives "apk"; with no dot,
        // lastIndexOf gives −1 and the whole name is used.
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        // MimeTypeMap returns null for an unknown extension, so the caller may set a null type.
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return type;
    }
}
