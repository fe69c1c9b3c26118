/*
 * Shows one school's page for the current role: a header with the school's icon and name, a status
 * bar of gold, energy, water, food and HP/MP bars read from SharePreferenceUtil, and a pager of up
 * to four pages. onCreate binds the views and calls initView, which builds the pages from whether
 * the role's stored school equals the schoolName extra. onResume rereads the status bar each time
 * the screen returns. Non-members get one join page whose listener later swaps in the member
 * pages. Title clicks move the pager, and onPageSelected recolours the titles using preposition as
 * shared state.
 */
package cn.garteno.dylan.step.activity.school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.baseui.FragmentDreamAdapter;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.MoneyUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.NoScrollViewPager;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnPageChangeListener only for onPageSelected; the other two callbacks are left empty.
 */
public class SchoolInfo extends AppCompatActivity implements  ViewPager.OnPageChangeListener{
    @BindView(R.id.ivSchoolHead)
    ShapeImageView ivSchoolHead;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvSchoolSkill)
    TextView tvSchoolSkill;
    @BindView(R.id.tvSchoolTask)
    TextView tvSchoolTask;
    @BindView(R.id.vpSchool)
    NoScrollViewPager vpSchool;
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.rlBlood)
    RelativeLayout rlBlood;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.llBlood)
    LinearLayout llBlood;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.rlNei)
    RelativeLayout rlNei;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.llNei)
    LinearLayout llNei;
    @BindView(R.id.ivRoleImg)
    ShapeImageView ivRoleImg;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.tvTopWater)
    TextView tvTopWater;
    @BindView(R.id.tvTopFood)
    TextView tvTopFood;
    @BindView(R.id.tvTopGold)
    TextView tvTopGold;
    @BindView(R.id.tvTopBook)
    TextView tvTopBook;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Created at the end of initView over list; the addSchool callback reads it only when it
     * fires, by which time it has been assigned.
     */
    private FragmentDreamAdapter fragmentChangeAdapter;
    /**
     * Title views in pager order 0 to 3, so onPageSelected can index them directly by page
     * position.
     */
    private List<TextView> titleList;
    /**
     * Last selected page; starts at 0 so the first page change clears the first title's highlight.
     */
    private int preposition=0;
    /**
     * Stays 0 when the schoolId extra is missing or empty, and is still passed to every page as a
     * string.
     */
    private int schoolId=0;
    private String schoolName;
    private SharePreferenceUtil preferenceUtil=SharePreferenceUtil.getInstance(this);
    /**
     * Pages in pager order; the same list object is handed to the adapter and is later edited in
     * place by the addSchool callback.
     */
    List<Fragment> list=new ArrayList<>();
    /**
     * Zero-size UNSPECIFIED specs let measure() report the bar images' natural size even before
     * layout has run.
     */
    private int unspecifiedWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private int unspecifiedHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schoolinfo);
        ButterKnife.bind(this);
        // initView must come after bind because it writes into bound views.
        initView();
        // Assumes the theme supplies an action bar; hiding it together with FLAG_FULLSCREEN gives
        // a full-screen page.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    protected void onResume() {
        // Rereads every status value on each resume so changes made on other screens show up here.
        super.onResume();
        // Stored gold and energy must parse as ints or Integer.parseInt throws
        // NumberFormatException; the numbers are then formatted by MoneyUtil.intChange2Str.
        String s= MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserGold()));
        tvTopGold.setText(""+s);
        String s1= MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserEnergy()));
        tvTopBook.setText(""+s1);
        // Measures the full-bar image for its natural width; am is pixels per HP point. Example:
        // width 200 and max HP 50 give am 4.0.
        ivBloodSum.measure(unspecifiedWidthSpec, unspecifiedHeightSpec);
        double w=ivBloodSum.getMeasuredWidth();
        double am=w/Integer.parseInt(preferenceUtil.getMineMhp());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
        // HP above the max is clamped: the text shows the max and the fill takes the full bar
        // width. Otherwise, with am 4.0 and HP 30, the fill is (int)(30*4.0) = 120 px and the text
        // shows 30.
        if (Integer.parseInt(preferenceUtil.getMineHp())>Integer.parseInt(preferenceUtil.getMineMhp())){
            tvMineBlood.setText(""+preferenceUtil.getMineMhp());
            params.width= ivBloodSum.getMeasuredWidth();
        }else {
            tvMineBlood.setText(""+preferenceUtil.getMineHp());
            params.width=(int)(Integer.parseInt(preferenceUtil.getMineHp())*am);
        }
        // The new width takes effect only once the params are set back on the view.
        ivCurrentBlood.setLayoutParams(params);
        tvMineBloodSum.setText("/"+preferenceUtil.getMineMhp());
        // Same measure, clamp and scale steps for MP, using ivNeiSum and ivCurrentNei with the
        // gettMineMp and getMineMmp values.
        ivNeiSum.measure(unspecifiedWidthSpec, unspecifiedHeightSpec);
        double w1=ivNeiSum.getMeasuredWidth();
        double am1=w1/Integer.parseInt(preferenceUtil.getMineMmp());
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
        if (Integer.parseInt(preferenceUtil.gettMineMp())>Integer.parseInt(preferenceUtil.getMineMmp())){
            params1.width= ivNeiSum.getMeasuredWidth();
            tvMineNei.setText(""+preferenceUtil.getMineMmp());
        }else {
            params1.width=(int)(Integer.parseInt(preferenceUtil.gettMineMp())*am1);
            tvMineNei.setText(""+preferenceUtil.gettMineMp());
        }
        ivCurrentNei.setLayoutParams(params1);
        tvMineNeiSum.setText("/"+preferenceUtil.getMineMmp());
        // Water and food are shown exactly as stored, with no int parsing or MoneyUtil formatting.
        tvTopWater.setText(preferenceUtil.getMineWater());
        tvTopFood.setText(preferenceUtil.gettMineFood());
    }

    /**
     * Fills the header, picks the school icon, builds the page list from membership, then creates
     * the adapter last so it starts with the filled list.
     */
    private void initView(){
        tvTopName.setText(preferenceUtil.getRoleName());
        Glide.with(this)
                .load(preferenceUtil.getMineIcon())
                .into(ivRoleImg);
        tvHome.setText("返回");
        // Ids 8 to 22 each map to one icon drawable. Any other id, or a missing or empty extra,
        // leaves ivSchoolHead unchanged; a non-numeric extra makes parseInt throw.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("schoolId"))){
            schoolId=Integer.parseInt(getIntent().getStringExtra("schoolId"));
            if (schoolId ==8){
                GlideUtils.loadImageView(this,R.drawable.iconshaolin,ivSchoolHead);
            }else if (schoolId ==9){
                GlideUtils.loadImageView(this,R.drawable.iconhuashan,ivSchoolHead);
            }else if (schoolId ==10){
                GlideUtils.loadImageView(this,R.drawable.iconwudu,ivSchoolHead);
            }else if (schoolId ==11){
                GlideUtils.loadImageView(this,R.drawable.icongumu,ivSchoolHead);
            }else if (schoolId ==12){
                GlideUtils.loadImageView(this,R.drawable.iconemei,ivSchoolHead);
            }else if (schoolId ==13){
                GlideUtils.loadImageView(this,R.drawable.iconquanzhen,ivSchoolHead);
            }else if (schoolId ==14){
                GlideUtils.loadImageView(this,R.drawable.iconriyue,ivSchoolHead);
            }else if (schoolId ==15){
                GlideUtils.loadImageView(this,R.drawable.iconhengshan,ivSchoolHead);
            }else if (schoolId ==16){
                GlideUtils.loadImageView(this,R.drawable.iconxueshan,ivSchoolHead);
            }else if (schoolId ==17){
                GlideUtils.loadImageView(this,R.drawable.iconxuedao,ivSchoolHead);
            }else if (schoolId ==18){
                GlideUtils.loadImageView(this,R.drawable.iconxingxiu,ivSchoolHead);
            }else if (schoolId ==19){
                GlideUtils.loadImageView(this,R.drawable.icontaishan,ivSchoolHead);
            }else if (schoolId ==20){
                GlideUtils.loadImageView(this,R.drawable.iconsongshan,ivSchoolHead);
            }else if (schoolId ==21){
                GlideUtils.loadImageView(this,R.drawable.iconwudang,ivSchoolHead);
            }else if (schoolId ==22){
                GlideUtils.loadImageView(this,R.drawable.icongaibang,ivSchoolHead);
            }
        }
        // This extra decides membership below by comparison with the stored school. It must be
        // non-null, since equals is called on it here and in onViewClicked.
        schoolName=getIntent().getStringExtra("schoolName");
        tvSchoolName.setText(schoolName);
        // Order must match page order: the title at index n highlights page n.
        titleList=new ArrayList<>();
        titleList.add(tvEnter);
        titleList.add(tvIntroduce);
        titleList.add(tvSchoolSkill);
        titleList.add(tvSchoolTask);
        // Member: four pages, each given schoolId as a string argument, and the first title's text
        // replaced.
        if (schoolName.equals(preferenceUtil.getUserSchool())){
            tvEnter.setText("拜访");
            SchoolnPCFragment schoolnPCFragment=new SchoolnPCFragment();
            Bundle bundlenpc=new Bundle();
            bundlenpc.putString("schoolId",""+schoolId);
            schoolnPCFragment.setArguments(bundlenpc);
            list.add(schoolnPCFragment);
            SchoolIntroduceFragment schoolIntroduceFragment=new SchoolIntroduceFragment();
            Bundle bundle2=new Bundle();
            bundle2.putString("schoolId",""+schoolId);
            schoolIntroduceFragment.setArguments(bundle2);
            list.add(schoolIntroduceFragment);
            SchoolSkillFragment schoolSkillFragment=new SchoolSkillFragment();
            Bundle bundle3=new Bundle();
            bundle3.putString("schoolId",""+schoolId);
            schoolSkillFragment.setArguments(bundle3);
            list.add(schoolSkillFragment);
            // The skill page reports new gold and energy totals through this listener, so the
            // status bar updates without waiting for onResume.
            schoolSkillFragment.setOnAddMoneyAndEnegyListener(new OnAddMoneyAndEnegyListener() {
                @Override
                public void addMoneyEnegy(int money, int energy) {
                    String s= MoneyUtil.intChange2Str(money);
                    tvTopGold.setText(""+s);
                    String s1= MoneyUtil.intChange2Str(energy);
                    tvTopBook.setText(""+s1);
                }
            });
            SchoolTaskFragment schoolTaskFragment=new SchoolTaskFragment();
            Bundle bundle4=new Bundle();
            bundle4.putString("schoolId",""+schoolId);
            schoolTaskFragment.setArguments(bundle4);
            list.add(schoolTaskFragment);
        }else {
             // Non-member: a single join page that also receives schoolName. With one page,
             // onViewClicked keeps titles 1 to 3 from moving the pager.
             SchoolEnterFragment schoolEnterFragment=new SchoolEnterFragment();
             Bundle bundle=new Bundle();
             bundle.putString("schoolId",""+schoolId);
             bundle.putString("schoolName",schoolName);
             schoolEnterFragment.setArguments(bundle);
             list.add(schoolEnterFragment);
             // Fires after joining. Index 0 is replaced in place with the NPC page, and the other
             // three are appended, giving the same four-page order a member gets.
             // notifyDataSetChanged then asks the adapter to refresh.
             schoolEnterFragment.setOnAddSchoolListener(new OnAddSchoolListener() {
                 @Override
                 public void addSchool() {
                     SchoolnPCFragment schoolnPCFragment=new SchoolnPCFragment();
                     Bundle bundlenpc=new Bundle();
                     bundlenpc.putString("schoolId",""+schoolId);
                     schoolnPCFragment.setArguments(bundlenpc);
                     list.set(0,schoolnPCFragment);
                     tvEnter.setText("拜访");
                     SchoolIntroduceFragment schoolIntroduceFragment=new SchoolIntroduceFragment();
                     Bundle bundle2=new Bundle();
                     bundle2.putString("schoolId",""+schoolId);
                     schoolIntroduceFragment.setArguments(bundle2);
                     list.add(schoolIntroduceFragment);
                     SchoolSkillFragment schoolSkillFragment=new SchoolSkillFragment();
                     Bundle bundle3=new Bundle();
                     bundle3.putString("schoolId",""+schoolId);
                     schoolSkillFragment.setArguments(bundle3);
                     list.add(schoolSkillFragment);
                     schoolSkillFragment.setOnAddMoneyAndEnegyListener(new OnAddMoneyAndEnegyListener() {
                         @Override
                         public void addMoneyEnegy(int money, int energy) {
                             String s= MoneyUtil.intChange2Str(money);
                             tvTopGold.setText(""+s);
                             String s1=MoneyUtil.intChange2Str(energy);
                             tvTopBook.setText(""+s1);
                         }
                     });
                     SchoolTaskFragment schoolTaskFragment=new SchoolTaskFragment();
                     Bundle bundle4=new Bundle();
                     bundle4.putString("schoolId",""+schoolId);
                     schoolTaskFragment.setArguments(bundle4);
                     list.add(schoolTaskFragment);
                     fragmentChangeAdapter.notifyDataSetChanged();
                 }
             });
        }
        fragmentChangeAdapter=new FragmentDreamAdapter(getSupportFragmentManager(),list);
        // A limit of 4 keeps every page of the at most four-page list alive while switching.
        vpSchool.setOffscreenPageLimit(4);
        vpSchool.setAdapter(fragmentChangeAdapter);
        // Lets onPageSelected keep the title colours in step with the shown page.
        vpSchool.setOnPageChangeListener(this);
        vpSchool.setNoScroll(true);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Greys the previously selected title, highlights the new one, then stores position. Example:
     * moving from 0 to 2 resets tvEnter and highlights tvSchoolSkill.
     */
    @Override
    public void onPageSelected(int position) {
        if (position==0){
            titleList.get(preposition).setTextColor(getResources().getColor(R.color.barnotselect));
            titleList.get(position).setTextColor(getResources().getColor(R.color.barselect));
        }else {
            titleList.get(preposition).setTextColor(getResources().getColor(R.color.barnotselect));
            titleList.get(position).setTextColor(getResources().getColor(R.color.barselect));
        }
        preposition=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * tvHome closes the activity and tvEnter always shows page 0. Pages 1 to 3 are selected only
     * when the stored school equals schoolName; otherwise the pager stays put and T.showToast is
     * called instead.
     */
    @OnClick({R.id.tvHome, R.id.tvEnter, R.id.tvIntroduce, R.id.tvSchoolSkill, R.id.tvSchoolTask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHome:
                finish();
                break;
            case R.id.tvEnter:
                vpSchool.setCurrentItem(0);
                break;
            case R.id.tvIntroduce:
                if (schoolName.equals(preferenceUtil.getUserSchool())){
                    vpSchool.setCurrentItem(1);
                }else {
                    T.showToast(this, "尚未加入此门派");
                }
                break;
            case R.id.tvSchoolSkill:
                if (schoolName.equals(preferenceUtil.getUserSchool())){
                    vpSchool.setCurrentItem(2);
                }else {
                    T.showToast(this, "尚未加入此门派");
                }
                break;
            case R.id.tvSchoolTask:
                if (schoolName.equals(preferenceUtil.getUserSchool())){
                    vpSchool.setCurrentItem(3);
                }else {
                    T.showToast(this, "尚未加入此门派");
                }
                break;
        }
    }
}
