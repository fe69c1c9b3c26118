package cn.garteno.dylan.step.activity.battle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialogSurrender;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BattleStart2 extends Activity implements BattleAdapter.Callback {

    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    private int a_rage = 0, a_mp = 0;//能量值
    private List<BattalModel2.DataBean.ResistStatus> b_resistStatus = new ArrayList<>();

    private String roleName;
    private int roleId;
    private int matchPk;
    int i = 1;

    private Bitmap bmpRight;
    private Bitmap bmpleft;

    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    @BindView(R.id.tvBTopName)
    TextView tvBTopName;

    /**
     * Returns the value of the first status whose id matches; an empty list or no match gives 0.
     */
    private double calbStatus(List<BattalModel2.DataBean.ResistStatus> b_resistStatus, int id) {
        for (int i = 0; i < b_resistStatus.size(); i++) {
            if (id == b_resistStatus.get(i).getId()) {
                return b_resistStatus.get(i).getValue();
            }
        }
        return 0;
    }

    private void initView() {

        tvTopName.setText(preferenceUtil.getRoleName());
        tvBTopName.setText(roleName);

        // matchPk is used directly as a drawable resource id for the opponent's sprite sheet.
        bmpRight = BitmapFactory.decodeResource(this.getResources(), matchPk);
        AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
        // Not one-shot, so the frames loop until stopped.
        animationDrawable1.setOneShot(false);
        ivRightPeople.setBackgroundDrawable(animationDrawable1);
        animationDrawable1.start();

        bmpleft = BitmapFactory.decodeResource(BattleStart2.this.getResources(), preferenceUtil.getpkModel());
        // Same frame settings as the right side; only the last flag differs.
        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
        animationDrawable.setOneShot(false);
        ivLeftPeople.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }


    @OnClick(R.id.titleBack)
    public void onViewClicked() {
        new AlertDialogSurrender(this).builder().setTitle("提示")
                .setMsg("投降之后血量会降为0，您确定要投降么")
                .setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The stored role id must parse as an integer; a NumberFormatException is not
                    // caught by the JSONException handler.
                    jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                    // Surrendering sends HP as 0, as the dialog warns, while MP and rage keep
                    // their current values.
                    jsonObject.put("HP", 0);
                    jsonObject.put("MP", a_mp);
                    jsonObject.put("Rage", a_rage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setBattleResult(jsonObject, roleId, false);
            }

        }).show();
    }

    @Override
    public void click(BattalModel2.DataBean.DamageValueListBean.SkillBean data) {
        // A cooldown of exactly 10000 marks a special skill that can be cast only once, so it
        // shows a toast and never reaches ADamage.
        if (data.getCD() == 10000) {
            T.showToast(BattleStart2.this,"特技只能施放一次");
        } else {
            ADamage(data);
        }

    }

}
