/*
 * Shows a scrollable school map in which each school label opens SchoolInfo for that school.
 * onCreate inflates the layout, binds views, installs a scroll listener and then queues a scroll
 * to a fixed start offset. onViewClicked maps each label's view id to a schoolId string and a
 * display name, placed as Intent extras, while mapBack closes the screen. During touch scrolling
 * the back label is animated through AnimationUtil.
 */
package cn.garteno.dylan.step.activity.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.utils.AnimationUtil;
import cn.garteno.dylan.step.view.ResizableImageView;
import cn.garteno.dylan.step.view.ScrollListenerHorizontalScrollView;

public class SchoolMap extends Activity {

    /**
     * Created on the main thread, so posted tasks run on the UI thread after the current one
     * finishes.
     */
    private Handler handler = new Handler();
    @BindView(R.id.mapBack)
    TextView mapBack;
    @BindView(R.id.xdm)
    TextView xdm;
    @BindView(R.id.xsp)
    TextView xsp;
    @BindView(R.id.xxp)
    TextView xxp;
    @BindView(R.id.qzj)
    TextView qzj;
    @BindView(R.id.wdj)
    TextView wdj;
    @BindView(R.id.gmp)
    TextView gmp;
    @BindView(R.id.rysj)
    TextView rysj;
    @BindView(R.id.emp)
    TextView emp;
    @BindView(R.id.hsp)
    TextView hsp;
    @BindView(R.id.gb)
    TextView gb;
    @BindView(R.id.ljg)
    TextView ljg;
    @BindView(R.id.wdp)
    TextView wdp;
    @BindView(R.id.ssp)
    TextView ssp;
    @BindView(R.id.sls)
    TextView sls;
    @BindView(R.id.huasp)
    TextView huasp;
    @BindView(R.id.tsp)
    TextView tsp;
    @BindView(R.id.resizaMap)
    ResizableImageView resizaMap;
    @BindView(R.id.rl_map)
    ScrollListenerHorizontalScrollView rlMap;
    @BindView(R.id.rl_map1)
    RelativeLayout rlMap1;

    /**
     * ButterKnife.bind must follow setContentView, because it looks the ids up in the layout just
     * set; initView and scrollToPosition use the bound views, so they come after it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schoolmap);
        ButterKnife.bind(this);

        initView();
        scrollToPosition();
    }



    /**
     * The scroll is posted rather than done inline so it runs only after onCreate has returned and
     * the map has had a chance to lay out.
     */
    private void scrollToPosition() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Starts the map 1100 px from its left edge, with no vertical offset.
                rlMap.scrollTo(1100,0);
            }
        });
    }
    private void initView() {
        // The scroll view gets its own Handler, separate from the activity's field.
        rlMap.setHandler(new Handler());
        rlMap.setOnScrollStateChangedListener(new ScrollListenerHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollType) {
                // Only TOUCH_SCROLL triggers the animation; every other scroll type falls through
                // to default and does nothing.
                switch (scrollType){
                    case TOUCH_SCROLL:
                        // Calls AnimationUtil on mapBack with the values 100, 0 and 500.
                        AnimationUtil.translateAnimationy(mapBack, 100, 0, 500);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * One handler serves every listed id; the switch below chooses the action from the clicked
     * view's id.
     */
    @OnClick({R.id.mapBack, R.id.xdm, R.id.xxp, R.id.xsp, R.id.qzj, R.id.wdj, R.id.gmp, R.id.rysj,
            R.id.emp, R.id.hsp, R.id.gb, R.id.wdp, R.id.ssp, R.id.sls, R.id.huasp, R.id.tsp, R.id.ljg})
    public void onViewClicked(View view) {
        // Left null for mapBack, which only finishes; every school case creates its own Intent.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mapBack:
                finish();
                break;
            // Each school case sends schoolId as a String extra together with a display name, so
            // whatever reads it must fetch a String. Example: the xdm label sends "17" and "血刀门".
            case R.id.xdm:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "17");
                intent.putExtra("schoolName", "血刀门");
                startActivity(intent);
                break;
            case R.id.xxp:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "18");
                intent.putExtra("schoolName", "星宿派");
                startActivity(intent);
                break;
            case R.id.xsp:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "16");
                intent.putExtra("schoolName", "雪山派");
                startActivity(intent);
                break;
            case R.id.qzj:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "13");
                intent.putExtra("schoolName", "全真教");
                startActivity(intent);
                break;
            case R.id.wdj:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "10");
                intent.putExtra("schoolName", "五毒教");
                startActivity(intent);
                break;
            case R.id.gmp:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "11");
                intent.putExtra("schoolName", "古墓派");
                startActivity(intent);
                break;
            case R.id.rysj:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "14");
                intent.putExtra("schoolName", "日月神教");
                startActivity(intent);
                break;
            case R.id.emp:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "12");
                intent.putExtra("schoolName", "峨眉派");
                startActivity(intent);
                break;
            case R.id.hsp:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "15");
                intent.putExtra("schoolName", "恒山派");
                startActivity(intent);
                break;
            case R.id.gb:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "22");
                intent.putExtra("schoolName", "丐帮");
                startActivity(intent);
                break;
            case R.id.wdp:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "21");
                intent.putExtra("schoolName", "武当派");
                startActivity(intent);
                break;
            case R.id.ssp:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "20");
                intent.putExtra("schoolName", "嵩山派");
                startActivity(intent);
                break;
            case R.id.sls:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "8");
                intent.putExtra("schoolName", "少林寺");
                startActivity(intent);
                break;
            case R.id.huasp:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "9");
                intent.putExtra("schoolName", "华山派");
                startActivity(intent);
                break;
            case R.id.tsp:
                intent = new Intent(this, SchoolInfo.class);
                intent.putExtra("schoolId", "19");
                intent.putExtra("schoolName", "泰山派");
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Hides the navigation bar and status bar. API 12 to 18 get the hide and fullscreen flags; API
     * 19 and above also get IMMERSIVE_STICKY; API 11 and below are left unchanged.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);

        }
    }


}
