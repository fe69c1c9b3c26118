package cn.garteno.dylan.step.activity.school;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.model.NpcModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialogSurrender;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import java.util.ArrayList;
import java.util.List;

public class NpcBattle extends Activity implements BattleAdapter.Callback{

    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    @BindView(R.id.tvBTopName)
    TextView tvBTopName;

    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);

    private NpcModel.DataBean taskBean;
    private BattalModel2 battalModel;

    private Bitmap bmpRight;
    private Bitmap bmpleft;

    //寄存对方抵抗状态
    private List<BattalModel2.DataBean.ResistStatus>b_resistStatus=new ArrayList<BattalModel2.DataBean.ResistStatus>();


    /**
     * taskBean must be set before this runs, since its name and image path are read directly.
     */
    private void initView() {
        tvTopName.setText(preferenceUtil.getRoleName());
        tvBTopName.setText(taskBean.getName());

        //右人物加载贴图
        if (!TextUtils.isEmpty(taskBean.getFightGalleryPath())) {
            Glide.with(this).load(NetConfig.IMGHOST + taskBean.getFightGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Kept so the right-hand sprite is available after this callback. The damage
                    // animation starts here only if battalModel is already set when the image
                    // arrives.
                    bmpRight = resource;

                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(resource, 9, 6, 45, 48, false);
                    // Makes the sprite animation loop until stopped.
                    animationDrawable.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    if (battalModel!=null) {//对方贴图加载之后再执行伤害动画
                        getRoleDamage(battalModel);
                    }
                }
            });

        } else {
            // Without a remote path, only the fallback bitmap is stored. No looping animation is
            // set on ivRightPeople and getRoleDamage is not called from this branch.
            bmpRight = BitmapFactory.decodeResource(getResources(), R.drawable.init_m_2);
        }

        //左边人物贴图
        //初始化图片
        bmpleft=BitmapFactory.decodeResource(getResources(),preferenceUtil.getpkModel());
        // Uses the same frame arguments as the right sprite, and only the final flag differs.
        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
        animationDrawable.setOneShot(false);
        ivLeftPeople.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    @OnClick(R.id.btn_sheet)
    public void onViewClicked() {

        // Back and outside touches do not close the dialog, so only the positive button acts.
        new AlertDialogSurrender(this)
                .builder()
                .setTitle("提示")
                .setMsg("投降之后血量会降为0，您确定要投降么")
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Surrendering is reported as a lost battle.
                        setBattleResult(false);
                    }
                }).show();
    }




    /**
     * Returns the value of the first entry whose id matches, so later duplicates are ignored.
     * Returns 0 when the list is empty or has no match.
     */
    private double calbStatus(List<BattalModel2.DataBean.ResistStatus> b_resistStatus,int id){

        double value=0;
        for (int i = 0; i < b_resistStatus.size(); i++) {
            if(id==b_resistStatus.get(i).getId()){
                value=b_resistStatus.get(i).getValue();
                break;
            }
        }
        return value;
    }





    int i=1;


    @Override
    public void click(BattalModel2.DataBean.DamageValueListBean.SkillBean data) {

        // 10000 is the CD value that marks a skill as usable only once, so it never reaches
        // ADamage.
        if (data.getCD() == 10000) {//特技只能施放一次
            T.showToast(this,"特技只能施放一次");
        } else {
            ADamage(data);

        }

    }
}
