/*
 * Shows a role's equipped skills split into five categories, with a six-column grid of skills and
 * a detail panel for one selected skill. lazyLoad asks KongfuPresenter once for the role's skills.
 * The answer reaches showComplete, which fills five lists kept in fields and renders the first
 * quanjiao entry. Tapping a tab in onViewClicked points the adapter at that tab's list and renders
 * its first entry, while tapping a grid item comes back through click, which moves the selection
 * and renders that item. The current pick is stored as the select flag on the beans themselves,
 * and showLoading must run before showError or showComplete because only it assigns the dialog
 * they cancel.
 */
package cn.garteno.dylan.step.activity.state;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.state.adapter.StateSkillAdapter;
import cn.garteno.dylan.step.activity.state.iview.IKongfuView;
import cn.garteno.dylan.step.activity.state.presenter.KongfuPresenter;
import cn.garteno.dylan.step.baseui.BaseLazyFragment;
import cn.garteno.dylan.step.model.SkillEqupmentModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.view.ShapeImageView;
import cn.garteno.dylan.step.view.StrikeTextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the view the presenter reports to, through IKongfuView, and as the callback the
 * grid adapter calls on an item tap. The generic parameters pair it with KongfuPresenter, which
 * initPresenter creates.
 */
public class PeopleKongfuFragment extends BaseLazyFragment<IKongfuView, KongfuPresenter> implements IKongfuView, StateSkillAdapter.Callback {

    /**
     * Loading dialog made fresh by each showLoading call; showError and showComplete cancel
     * whichever one was stored last, so both rely on showLoading having run before them.
     */
    private SweetAlertDialog dialog;
    /**
     * Source of the role id sent with the skill request in lazyLoad; the field initializer runs
     * once, when the fragment object is constructed, not each time the view is built.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(getActivity());
    /**
     * True until lazyLoad has sent the request. It gates that one-time request, and once false it
     * tells initView that the five lists may already hold data worth redrawing on a rebuilt view.
     */
    private boolean isFirst = true;


    /**
     * The five range icons show the consumeRage count from left to right: a value n from 1 to 5
     * leaves the first n visible and the rest gone. ButterKnife fills these fields by view id,
     * which is why they are package-visible rather than private.
     */
    @BindView(R.id.ivRangeOne)
    ImageView ivRangeOne;
    @BindView(R.id.ivRangeTwo)
    ImageView ivRangeTwo;
    @BindView(R.id.ivRangeThree)
    ImageView ivRangeThree;
    @BindView(R.id.ivRangeFore)
    ImageView ivRangeFore;
    @BindView(R.id.ivRangeFive)
    ImageView ivRangeFive;
    @BindView(R.id.rl_skill)
    RelativeLayout rlSkill;

    /**
     * The layout returned here must contain every id named in the BindView and OnClick annotations
     * of this class, or ButterKnife fails when it binds the view.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.kongfufragment;
    }

    /**
     * Installs the grid and, when the view is built again after the request has gone out, redraws
     * the detail panel from the quanjiao list held in fields without asking the network again. The
     * adapter always starts on quanjiao here, whichever tab was chosen before the rebuild.
     */
    @Override
    protected void initView() {
        // Six columns per row: with 8 skills the grid shows a full row of 6 and a second row
        // holding the remaining 2.
        rvStateSkill.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        // Passing this as the callback routes item taps to click. The adapter is built on the
        // quanjiao list, so that category is what the grid shows until a tab is tapped.
        stateSkillAdapter = new StateSkillAdapter(getActivity(), quanjiao, this);
        rvStateSkill.setAdapter(stateSkillAdapter);
        // isFirst turns false only inside lazyLoad, once the request has been sent, so this branch
        // covers a view created again later. If the response has not arrived yet, quanjiao is
        // still empty and the llNothing panel is shown instead of details.
        if (!isFirst) {
            // A non-empty list shows the detail panel filled from its first entry; an empty one
            // hides llMainthing and shows llNothing, so exactly one of the pair is visible
            // afterwards.
            if (quanjiao.size() > 0) {
                llNothing.setVisibility(View.GONE);
                llMainthing.setVisibility(View.VISIBLE);
                tvSkillName.setText(quanjiao.get(0).getName());
                // Builds a two-line label from four counters: score 30 of 100 and level 2 of 10
                // give [熟练度:30/100] on the first line and [等级：2/10] on the second.
                tvMastery.setText("[熟练度:" + quanjiao.get(0).getScore() + "/" + quanjiao.get(0).getTotalScore() + "]" +
                        "\n" + "[等级：" + quanjiao.get(0).getLevel() + "/" + quanjiao.get(0).getTotalLevel() + "]");

                // consumeRage decides how many of the five range icons stay visible. For 3,
                // ivRangeOne to ivRangeThree are shown and the other two hidden; 0, a negative
                // number or anything above 5 falls to the last branch and hides all five.
                int consumeRage = quanjiao.get(0).getConsumeRage();
                if (consumeRage == 1) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.GONE);
                    ivRangeThree.setVisibility(View.GONE);
                    ivRangeFore.setVisibility(View.GONE);
                    ivRangeFive.setVisibility(View.GONE);
                } else if (consumeRage == 2) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.VISIBLE);
                    ivRangeThree.setVisibility(View.GONE);
                    ivRangeFore.setVisibility(View.GONE);
                    ivRangeFive.setVisibility(View.GONE);
                } else if (consumeRage == 3) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.VISIBLE);
                    ivRangeThree.setVisibility(View.VISIBLE);
                    ivRangeFore.setVisibility(View.GONE);
                    ivRangeFive.setVisibility(View.GONE);
                } else if (consumeRage == 4) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.VISIBLE);
                    ivRangeThree.setVisibility(View.VISIBLE);
                    ivRangeFore.setVisibility(View.VISIBLE);
                    ivRangeFive.setVisibility(View.GONE);
                } else if (consumeRage == 5) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.VISIBLE);
                    ivRangeThree.setVisibility(View.VISIBLE);
                    ivRangeFore.setVisibility(View.VISIBLE);
                    ivRangeFive.setVisibility(View.VISIBLE);
                } else {
                    ivRangeOne.setVisibility(View.GONE);
                    ivRangeTwo.setVisibility(View.GONE);
                    ivRangeThree.setVisibility(View.GONE);
                    ivRangeFore.setVisibility(View.GONE);
                    ivRangeFive.setVisibility(View.GONE);
                }
                // Appending "" turns the value into a String, so the text overload of setText is
                // chosen whatever type getCD returns.
                tvSkillRound.setText(quanjiao.get(0).getCD() + "");
                // Exactly one of the four type labels is made visible for 阳, 阴, 毒 or 无. An empty
                // or null name, or any other value, matches no branch and leaves the four labels
                // as an earlier render set them.
                if (!TextUtils.isEmpty(quanjiao.get(0).getSkillAttrName())) {
                    if ("阳".equals(quanjiao.get(0).getSkillAttrName())) {
                        tvStateTypeYang.setVisibility(View.VISIBLE);
                        tvStateTypeYing.setVisibility(View.GONE);
                        tvStateTypeDu.setVisibility(View.GONE);
                        tvStateTypeWu.setVisibility(View.GONE);
                    } else if ("阴".equals(quanjiao.get(0).getSkillAttrName())) {
                        tvStateTypeYang.setVisibility(View.GONE);
                        tvStateTypeYing.setVisibility(View.VISIBLE);
                        tvStateTypeDu.setVisibility(View.GONE);
                        tvStateTypeWu.setVisibility(View.GONE);
                    } else if ("毒".equals(quanjiao.get(0).getSkillAttrName())) {
                        tvStateTypeYang.setVisibility(View.GONE);
                        tvStateTypeYing.setVisibility(View.GONE);
                        tvStateTypeDu.setVisibility(View.VISIBLE);
                        tvStateTypeWu.setVisibility(View.GONE);
                    } else if ("无".equals(quanjiao.get(0).getSkillAttrName())) {
                        tvStateTypeYang.setVisibility(View.GONE);
                        tvStateTypeYing.setVisibility(View.GONE);
                        tvStateTypeDu.setVisibility(View.GONE);
                        tvStateTypeWu.setVisibility(View.VISIBLE);
                    }
                }
                // The power value follows a fixed 战力: prefix, joined by string concatenation; the
                // MP value on the next line uses the same "" conversion as the round count so
                // setText receives text.
                tvSkillCE.setText("战力:" + quanjiao.get(0).getSkillCE());
                tvSkillNei.setText(quanjiao.get(0).getConsumeMP() + "");
                // A non-empty description is copied into a SpannableStringBuilder so single
                // characters can be recoloured; TextUtils.isEmpty also treats null as empty, and
                // either case shows the fixed 暂无 text instead.
                if (!TextUtils.isEmpty(quanjiao.get(0).getDescription())) {
                    SpannableStringBuilder style = new SpannableStringBuilder(quanjiao.get(0).getDescription());
                    // Scans the description one char at a time and colours each ASCII digit or %
                    // on its own. For "Deals 15% damage" the spans land on indices 6, 7 and 8, so
                    // 15% is drawn in the svvy colour while the rest keeps the default; full-width
                    // digits fall outside the '0' to '9' range and stay uncoloured.
                    for (int i = 0; i < quanjiao.get(0).getDescription().length(); i++) {
                        char a = quanjiao.get(0).getDescription().charAt(i);
                        if (a >= '0' && a <= '9' ||a=='%') {
                            // Each span covers the range i to i + 1, a single character.
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is
                            // inserted at its edges; neighbouring digits get separate spans, which
                            // draw the same as one span over the run.
                            style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tvSkillDescription.setText(style);
                } else {
                    tvSkillDescription.setText("暂无");
                }
                // The image address is IMGHOST with the icon path appended directly, no separator
                // added: an icon of a.png yields IMGHOST followed straight by a.png.
                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + quanjiao.get(0).getIcon(), ivSkillImg);
                // Flags entry 0 as selected and clears every other entry, so the list's flags
                // agree with the panel, which shows entry 0 here.
                for (int i = 0; i < quanjiao.size(); i++) {
                    quanjiao.get(i).setSelect(i == 0);
                }
            } else {
                llNothing.setVisibility(View.VISIBLE);
                llMainthing.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Creates the presenter this fragment is paired with through the generic parameters of
     * BaseLazyFragment; a new instance is returned on each call.
     */
    @Override
    protected KongfuPresenter initPresenter() {
        return new KongfuPresenter();
    }

    /**
     * Sends the skill request at most once per fragment instance: isFirst and the inherited
     * isPrepared and isVisible flags must all be true, and isFirst is cleared before the call so a
     * later visibility change cannot repeat it.
     */
    @Override
    protected void lazyLoad() {

        if (isFirst && isPrepared && isVisible) {
            // Cleared before the request rather than on success, so after a failed load this
            // method sends nothing more and initView treats the lists as loaded from then on.
            isFirst = false;
            // The role id read from preferenceUtil is the only argument sent with the request.
            presenter.GetEquipedSkill(preferenceUtil.getRoleId());
        }

    }

    @Override
    public void clearDis(Disposable disposable) {

    }

    /**
     * Builds and shows a new dialog on each call and overwrites the field, so only the most recent
     * dialog can be cancelled by showError or showComplete.
     */
    @Override
    public void showLoading() {
        dialog = new SweetAlertDialog(getActivity());
        dialog.setTitleText("请稍候...");
        dialog.show();
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Only closes the loading dialog; the lists, grid and panels keep whatever they showed before
     * the request.
     */
    @Override
    public void showError() {
        dialog.cancel();
    }

    /**
     * Fills the five category lists from the response and renders the first quanjiao skill,
     * matching the list the adapter was built on. getData must be non-null; when getAllSkill is
     * null nothing is added, no panel is changed and the adapter is not refreshed.
     */
    @Override
    public void showComplete(SkillEqupmentModel skillEqupmentModel) {
        // The dialog is closed before the response is read, so it goes away even when the response
        // carries no skills.
        dialog.cancel();
        if (skillEqupmentModel.getData().getAllSkill() != null) {
            // addAll appends to what each list already holds, and nothing in this class clears
            // them. Each of the five getters must return a non-null list, since ArrayList.addAll
            // on null throws NullPointerException.
            quanjiao.addAll(skillEqupmentModel.getData().getAllSkill().getQuanJiao());
            bingqi.addAll(skillEqupmentModel.getData().getAllSkill().getBingRen());
            qinggong.addAll(skillEqupmentModel.getData().getAllSkill().getQingGong());
            neigong.addAll(skillEqupmentModel.getData().getAllSkill().getNeiGong());
            juexue.addAll(skillEqupmentModel.getData().getAllSkill().getJueXue());

            // Same panel rendering as in initView and the tvQj tab, always for quanjiao's first
            // entry, because the grid starts on that list.
            if (quanjiao.size() > 0) {
                llNothing.setVisibility(View.GONE);
                llMainthing.setVisibility(View.VISIBLE);
                tvSkillName.setText(quanjiao.get(0).getName());
                tvMastery.setText("[熟练度:" + quanjiao.get(0).getScore() + "/" + quanjiao.get(0).getTotalScore() + "]" +
                        "\n" + "[等级：" + quanjiao.get(0).getLevel() + "/" + quanjiao.get(0).getTotalLevel() + "]");

                // Same mapping as in initView: for consumeRage 5 all icons show, for 1 only
                // ivRangeOne does, and any value outside 1 to 5 hides all five.
                int consumeRage = quanjiao.get(0).getConsumeRage();
                if (consumeRage == 1) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.GONE);
                    ivRangeThree.setVisibility(View.GONE);
                    ivRangeFore.setVisibility(View.GONE);
                    ivRangeFive.setVisibility(View.GONE);
                } else if (consumeRage == 2) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.VISIBLE);
                    ivRangeThree.setVisibility(View.GONE);
                    ivRangeFore.setVisibility(View.GONE);
                    ivRangeFive.setVisibility(View.GONE);
                } else if (consumeRage == 3) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.VISIBLE);
                    ivRangeThree.setVisibility(View.VISIBLE);
                    ivRangeFore.setVisibility(View.GONE);
                    ivRangeFive.setVisibility(View.GONE);
                } else if (consumeRage == 4) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.VISIBLE);
                    ivRangeThree.setVisibility(View.VISIBLE);
                    ivRangeFore.setVisibility(View.VISIBLE);
                    ivRangeFive.setVisibility(View.GONE);
                } else if (consumeRage == 5) {
                    ivRangeOne.setVisibility(View.VISIBLE);
                    ivRangeTwo.setVisibility(View.VISIBLE);
                    ivRangeThree.setVisibility(View.VISIBLE);
                    ivRangeFore.setVisibility(View.VISIBLE);
                    ivRangeFive.setVisibility(View.VISIBLE);
                } else {
                    ivRangeOne.setVisibility(View.GONE);
                    ivRangeTwo.setVisibility(View.GONE);
                    ivRangeThree.setVisibility(View.GONE);
                    ivRangeFore.setVisibility(View.GONE);
                    ivRangeFive.setVisibility(View.GONE);
                }
                // Here the round, power and MP texts are set before the type labels, the reverse
                // of initView; these views do not depend on each other, so the order does not
                // change the result.
                tvSkillRound.setText(quanjiao.get(0).getCD() + "");
                tvSkillCE.setText("战力:" + quanjiao.get(0).getSkillCE());
                tvSkillNei.setText(quanjiao.get(0).getConsumeMP() + "");
                if (!TextUtils.isEmpty(quanjiao.get(0).getSkillAttrName())) {
                    if ("阳".equals(quanjiao.get(0).getSkillAttrName())) {
                        tvStateTypeYang.setVisibility(View.VISIBLE);
                        tvStateTypeYing.setVisibility(View.GONE);
                        tvStateTypeDu.setVisibility(View.GONE);
                        tvStateTypeWu.setVisibility(View.GONE);
                    } else if ("阴".equals(quanjiao.get(0).getSkillAttrName())) {
                        tvStateTypeYang.setVisibility(View.GONE);
                        tvStateTypeYing.setVisibility(View.VISIBLE);
                        tvStateTypeDu.setVisibility(View.GONE);
                        tvStateTypeWu.setVisibility(View.GONE);
                    } else if ("毒".equals(quanjiao.get(0).getSkillAttrName())) {
                        tvStateTypeYang.setVisibility(View.GONE);
                        tvStateTypeYing.setVisibility(View.GONE);
                        tvStateTypeDu.setVisibility(View.VISIBLE);
                        tvStateTypeWu.setVisibility(View.GONE);
                    } else if ("无".equals(quanjiao.get(0).getSkillAttrName())) {
                        tvStateTypeYang.setVisibility(View.GONE);
                        tvStateTypeYing.setVisibility(View.GONE);
                        tvStateTypeDu.setVisibility(View.GONE);
                        tvStateTypeWu.setVisibility(View.VISIBLE);
                    }
                }


                // Digits and % in the description are recoloured one character at a time, exactly
                // as in initView.
                if (!TextUtils.isEmpty(quanjiao.get(0).getDescription())) {
                    SpannableStringBuilder style = new SpannableStringBuilder(quanjiao.get(0).getDescription());
                    for (int i = 0; i < quanjiao.get(0).getDescription().length(); i++) {
                        char a = quanjiao.get(0).getDescription().charAt(i);
                        if (a >= '0' && a <= '9'||a=='%') {
                            style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tvSkillDescription.setText(style);
                } else {
                    tvSkillDescription.setText("暂无");
                }
                // The icon path is appended directly to IMGHOST and loaded into ivSkillImg through
                // GlideUtils.
                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + quanjiao.get(0).getIcon(), ivSkillImg);
                // Only entry 0 is flagged here; the flags on the other entries are left as they
                // arrived, whereas initView and onViewClicked clear them explicitly.
                quanjiao.get(0).setSelect(true);
            } else {
                llNothing.setVisibility(View.VISIBLE);
                llMainthing.setVisibility(View.GONE);
            }
            // A single redraw after all five lists are filled and entry 0 flagged, so the grid
            // picks up the new quanjiao items together with that flag.
            stateSkillAdapter.notifyDataSetChanged();

        }
    }


    /**
     * Grid of skill items whose layout manager and adapter initView installs; the view fields
     * below are bound by ButterKnife the same way as the range icons.
     */
    @BindView(R.id.rvStateSkill)
    RecyclerView rvStateSkill;
    @BindView(R.id.ivSkillImg)
    ShapeImageView ivSkillImg;
    @BindView(R.id.tvSkillName)
    TextView tvSkillName;
    @BindView(R.id.tvMastery)
    TextView tvMastery;
    @BindView(R.id.tvSkillRound)
    TextView tvSkillRound;
    /**
     * One label per attribute name; each render whose name matches one of the four values leaves
     * exactly one of these visible.
     */
    @BindView(R.id.tvStateTypeYang)
    StrikeTextView tvStateTypeYang;
    @BindView(R.id.tvStateTypeYing)
    StrikeTextView tvStateTypeYing;
    @BindView(R.id.tvStateTypeDu)
    StrikeTextView tvStateTypeDu;
    @BindView(R.id.tvStateTypeWu)
    StrikeTextView tvStateTypeWu;
    @BindView(R.id.tvSkillCE)
    StrikeTextView tvSkillCE;
    @BindView(R.id.tvSkillNei)
    TextView tvSkillNei;
    @BindView(R.id.tvSkillDescription)
    TextView tvSkillDescription;
    /**
     * The five category tabs; onViewClicked paints the tapped one gold and the other four white,
     * so the gold tab names the list currently in the grid.
     */
    @BindView(R.id.tvQj)
    TextView tvQj;
    @BindView(R.id.tvBq)
    TextView tvBq;
    @BindView(R.id.tvQg)
    TextView tvQg;
    @BindView(R.id.tvNg)
    TextView tvNg;
    @BindView(R.id.tvJx)
    TextView tvJx;
    /**
     * llNothing and llMainthing are toggled as a pair: after each load or tab render exactly one
     * is visible, chosen by whether the current list is empty.
     */
    @BindView(R.id.llNothing)
    LinearLayout llNothing;
    @BindView(R.id.llMainthing)
    LinearLayout llMainthing;
    /**
     * Created in initView; onViewClicked hands it whichever of the five lists belongs to the
     * tapped tab, and click asks it to redraw after the flags move.
     */
    private StateSkillAdapter stateSkillAdapter;

    /**
     * The five lists hold one category each and live as long as the fragment object, so a rebuilt
     * view can be redrawn by initView without a new request. The selected skill is the bean whose
     * select flag is true.
     */
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> quanjiao = new ArrayList<>();//拳脚
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> bingqi = new ArrayList<>();//兵器
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> qinggong = new ArrayList<>();//轻功
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> neigong = new ArrayList<>();//内功
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> juexue = new ArrayList<>();//绝学

    /**
     * Each of the five cases repeats one pattern for its own list: recolour the tabs, point the
     * adapter at the list, flag entry 0 as the only selected one and render it, or show llNothing
     * when the list is empty. Flags on the other four lists are not touched here.
     */
    @OnClick({R.id.tvQj, R.id.tvBq, R.id.tvQg, R.id.tvNg, R.id.tvJx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvQj:
                // Gold marks the active tab and white the other four; every case sets all five
                // colours, so no earlier highlight survives a tap.
                tvQj.setTextColor(getResources().getColor(R.color.gold));
                tvBq.setTextColor(getResources().getColor(R.color.white));
                tvQg.setTextColor(getResources().getColor(R.color.white));
                tvNg.setTextColor(getResources().getColor(R.color.white));
                tvJx.setTextColor(getResources().getColor(R.color.white));
                // setList followed by notifyDataSetChanged swaps the grid to this list. The select
                // flags are set just after, which still shows, because RecyclerView rebinds on its
                // next layout pass rather than inside notifyDataSetChanged.
                stateSkillAdapter.setList(quanjiao);
                stateSkillAdapter.notifyDataSetChanged();
                // On an empty list the grid is swapped but the detail fields keep the previous
                // skill's values; only the llNothing and llMainthing pair changes.
                if (quanjiao.size() > 0) {
                    llNothing.setVisibility(View.GONE);
                    llMainthing.setVisibility(View.VISIBLE);
                    // Clears every other flag in this list so only entry 0 counts as selected,
                    // even if click had picked a different entry in this list before.
                    for (int i = 0; i < quanjiao.size(); i++) {
                        if (i == 0) {
                            quanjiao.get(i).setSelect(true);
                        } else {
                            quanjiao.get(i).setSelect(false);
                        }
                    }
                    tvSkillName.setText(quanjiao.get(0).getName());
                    tvMastery.setText("[熟练度:" + quanjiao.get(0).getScore() + "/" + quanjiao.get(0).getTotalScore() + "]" +
                            "\n" + "[等级：" + quanjiao.get(0).getLevel() + "/" + quanjiao.get(0).getTotalLevel() + "]");

                    // Same range-icon mapping as elsewhere: for consumeRage 2, ivRangeOne and
                    // ivRangeTwo show and the other three are hidden.
                    int consumeRage = quanjiao.get(0).getConsumeRage();
                    if (consumeRage == 1) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 2) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 3) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 4) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 5) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.VISIBLE);
                    } else {
                        ivRangeOne.setVisibility(View.GONE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    }
                    tvSkillRound.setText(quanjiao.get(0).getCD() + "");
                    tvSkillCE.setText("战力:" + quanjiao.get(0).getSkillCE());
                    tvSkillNei.setText(quanjiao.get(0).getConsumeMP() + "");
                    // An empty or unmatched attribute name leaves the four type labels as the
                    // previously shown skill set them.
                    if (!TextUtils.isEmpty(quanjiao.get(0).getSkillAttrName())) {
                        if ("阳".equals(quanjiao.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.VISIBLE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("阴".equals(quanjiao.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.VISIBLE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("毒".equals(quanjiao.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.VISIBLE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("无".equals(quanjiao.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.VISIBLE);
                        }
                    }
                    // Digits and % in the description are coloured one character at a time, and an
                    // empty description shows 暂无, as in showComplete.
                    if (!TextUtils.isEmpty(quanjiao.get(0).getDescription())) {
                        SpannableStringBuilder style = new SpannableStringBuilder(quanjiao.get(0).getDescription());
                        for (int i = 0; i < quanjiao.get(0).getDescription().length(); i++) {
                            char a = quanjiao.get(0).getDescription().charAt(i);
                            if (a >= '0' && a <= '9'||a=='%') {
                                style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tvSkillDescription.setText(style);
                    } else {
                        tvSkillDescription.setText("暂无");
                    }
                    // The first entry's icon path is appended to IMGHOST and loaded into
                    // ivSkillImg.
                    GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + quanjiao.get(0).getIcon(), ivSkillImg);
                } else {
                    llNothing.setVisibility(View.VISIBLE);
                    llMainthing.setVisibility(View.GONE);
                }
                break;
            // Same steps as the tvQj case, run against bingqi with tvBq painted gold.
            case R.id.tvBq:

                tvQj.setTextColor(getResources().getColor(R.color.white));
                tvBq.setTextColor(getResources().getColor(R.color.gold));
                tvQg.setTextColor(getResources().getColor(R.color.white));
                tvNg.setTextColor(getResources().getColor(R.color.white));
                tvJx.setTextColor(getResources().getColor(R.color.white));
                // From here the grid shows bingqi, so later item taps reach click with beans from
                // this list.
                stateSkillAdapter.setList(bingqi);
                stateSkillAdapter.notifyDataSetChanged();

                // An empty bingqi list swaps in llNothing; the detail views keep the values of
                // whatever skill was shown before.
                if (bingqi.size() > 0) {
                    llNothing.setVisibility(View.GONE);
                    llMainthing.setVisibility(View.VISIBLE);
                    // Entry 0 becomes the only flagged bean in bingqi, matching the panel rendered
                    // below.
                    for (int i = 0; i < bingqi.size(); i++) {
                        if (i == 0) {
                            bingqi.get(i).setSelect(true);
                        } else {
                            bingqi.get(i).setSelect(false);
                        }
                    }
                    tvSkillName.setText(bingqi.get(0).getName());
                    tvMastery.setText("[熟练度:" + bingqi.get(0).getScore() + "/" + bingqi.get(0).getTotalScore() + "]" +
                            "\n" + "[等级：" + bingqi.get(0).getLevel() + "/" + bingqi.get(0).getTotalLevel() + "]");

                    // For consumeRage 4, the first four range icons show and ivRangeFive is
                    // hidden; values outside 1 to 5 hide all five.
                    int consumeRage = bingqi.get(0).getConsumeRage();
                    if (consumeRage == 1) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 2) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 3) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 4) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 5) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.VISIBLE);
                    } else {
                        ivRangeOne.setVisibility(View.GONE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    }
                    tvSkillRound.setText(bingqi.get(0).getCD() + "");
                    tvSkillCE.setText("战力:" + bingqi.get(0).getSkillCE());
                    tvSkillNei.setText(bingqi.get(0).getConsumeMP() + "");
                    if (!TextUtils.isEmpty(bingqi.get(0).getSkillAttrName())) {
                        if ("阳".equals(bingqi.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.VISIBLE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("阴".equals(bingqi.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.VISIBLE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("毒".equals(bingqi.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.VISIBLE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("无".equals(bingqi.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.VISIBLE);
                        }
                    }
                    // For a description such as "Heals 20", the spans fall on indices 6 and 7,
                    // colouring only the number.
                    if (!TextUtils.isEmpty(bingqi.get(0).getDescription())) {
                        SpannableStringBuilder style = new SpannableStringBuilder(bingqi.get(0).getDescription());
                        for (int i = 0; i < bingqi.get(0).getDescription().length(); i++) {
                            char a = bingqi.get(0).getDescription().charAt(i);
                            if (a >= '0' && a <= '9'||a=='%') {
                                style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tvSkillDescription.setText(style);
                    } else {
                        tvSkillDescription.setText("暂无");
                    }
                    GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + bingqi.get(0).getIcon(), ivSkillImg);
                } else {
                    llNothing.setVisibility(View.VISIBLE);
                    llMainthing.setVisibility(View.GONE);
                }
                break;
            // Same steps as the tvQj case, run against qinggong with tvQg painted gold.
            case R.id.tvQg:

                tvQj.setTextColor(getResources().getColor(R.color.white));
                tvBq.setTextColor(getResources().getColor(R.color.white));
                tvQg.setTextColor(getResources().getColor(R.color.gold));
                tvNg.setTextColor(getResources().getColor(R.color.white));
                tvJx.setTextColor(getResources().getColor(R.color.white));
                // The grid now shows qinggong, and the flags below make entry 0 the only selected
                // bean in this list.
                stateSkillAdapter.setList(qinggong);
                stateSkillAdapter.notifyDataSetChanged();
                if (qinggong.size() > 0) {
                    llNothing.setVisibility(View.GONE);
                    llMainthing.setVisibility(View.VISIBLE);
                    for (int i = 0; i < qinggong.size(); i++) {
                        if (i == 0) {
                            qinggong.get(i).setSelect(true);
                        } else {
                            qinggong.get(i).setSelect(false);
                        }
                    }
                    tvSkillName.setText(qinggong.get(0).getName());
                    tvMastery.setText("[熟练度:" + qinggong.get(0).getScore() + "/" + qinggong.get(0).getTotalScore() + "]" +
                            "\n" + "[等级：" + qinggong.get(0).getLevel() + "/" + qinggong.get(0).getTotalLevel() + "]");

                    // Same five-icon mapping: consumeRage n from 1 to 5 shows the first n icons.
                    int consumeRage = qinggong.get(0).getConsumeRage();
                    if (consumeRage == 1) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 2) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 3) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 4) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 5) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.VISIBLE);
                    } else {
                        ivRangeOne.setVisibility(View.GONE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    }
                    tvSkillRound.setText(qinggong.get(0).getCD() + "");
                    tvSkillCE.setText("战力:" + qinggong.get(0).getSkillCE());
                    tvSkillNei.setText(qinggong.get(0).getConsumeMP() + "");
                    if (!TextUtils.isEmpty(qinggong.get(0).getSkillAttrName())) {
                        if ("阳".equals(qinggong.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.VISIBLE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("阴".equals(qinggong.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.VISIBLE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("毒".equals(qinggong.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.VISIBLE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("无".equals(qinggong.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(qinggong.get(0).getDescription())) {
                        SpannableStringBuilder style = new SpannableStringBuilder(qinggong.get(0).getDescription());
                        for (int i = 0; i < qinggong.get(0).getDescription().length(); i++) {
                            char a = qinggong.get(0).getDescription().charAt(i);
                            if (a >= '0' && a <= '9'||a=='%') {
                                style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tvSkillDescription.setText(style);
                    } else {
                        tvSkillDescription.setText("暂无");
                    }
                    GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + qinggong.get(0).getIcon(), ivSkillImg);
                } else {
                    llNothing.setVisibility(View.VISIBLE);
                    llMainthing.setVisibility(View.GONE);
                }
                break;
            // Same steps as the tvQj case, run against neigong with tvNg painted gold.
            case R.id.tvNg:

                tvQj.setTextColor(getResources().getColor(R.color.white));
                tvBq.setTextColor(getResources().getColor(R.color.white));
                tvQg.setTextColor(getResources().getColor(R.color.white));
                tvNg.setTextColor(getResources().getColor(R.color.gold));
                tvJx.setTextColor(getResources().getColor(R.color.white));
                // The grid now shows neigong; flags in the other four lists are left as they were.
                stateSkillAdapter.setList(neigong);
                stateSkillAdapter.notifyDataSetChanged();
                if (neigong.size() > 0) {
                    llNothing.setVisibility(View.GONE);
                    llMainthing.setVisibility(View.VISIBLE);
                    for (int i = 0; i < neigong.size(); i++) {
                        if (i == 0) {
                            neigong.get(i).setSelect(true);
                        } else {
                            neigong.get(i).setSelect(false);
                        }
                    }
                    tvSkillName.setText(neigong.get(0).getName());
                    tvMastery.setText("[熟练度:" + neigong.get(0).getScore() + "/" + neigong.get(0).getTotalScore() + "]" +
                            "\n" + "[等级：" + neigong.get(0).getLevel() + "/" + neigong.get(0).getTotalLevel() + "]");

                    int consumeRage = neigong.get(0).getConsumeRage();
                    if (consumeRage == 1) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 2) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 3) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 4) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 5) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.VISIBLE);
                    } else {
                        ivRangeOne.setVisibility(View.GONE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    }
                    tvSkillRound.setText(neigong.get(0).getCD() + "");
                    tvSkillCE.setText("战力:" + neigong.get(0).getSkillCE());
                    tvSkillNei.setText(neigong.get(0).getConsumeMP() + "");
                    if (!TextUtils.isEmpty(neigong.get(0).getSkillAttrName())) {
                        if ("阳".equals(neigong.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.VISIBLE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("阴".equals(neigong.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.VISIBLE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("毒".equals(neigong.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.VISIBLE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("无".equals(neigong.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.VISIBLE);
                        }
                    }


                    // Description colouring works as in the other cases: each ASCII digit or %
                    // gets its own one-character span.
                    if (!TextUtils.isEmpty(neigong.get(0).getDescription())) {
                        SpannableStringBuilder style = new SpannableStringBuilder(neigong.get(0).getDescription());
                        for (int i = 0; i < neigong.get(0).getDescription().length(); i++) {
                            char a = neigong.get(0).getDescription().charAt(i);
                            if (a >= '0' && a <= '9'||a=='%') {
                                style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tvSkillDescription.setText(style);
                    } else {
                        tvSkillDescription.setText("暂无");
                    }
                    GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + neigong.get(0).getIcon(), ivSkillImg);
                } else {
                    llNothing.setVisibility(View.VISIBLE);
                    llMainthing.setVisibility(View.GONE);
                }
                break;
            // Same steps as the tvQj case, run against juexue with tvJx painted gold.
            case R.id.tvJx:

                tvQj.setTextColor(getResources().getColor(R.color.white));
                tvBq.setTextColor(getResources().getColor(R.color.white));
                tvQg.setTextColor(getResources().getColor(R.color.white));
                tvNg.setTextColor(getResources().getColor(R.color.white));
                tvJx.setTextColor(getResources().getColor(R.color.gold));
                // The grid now shows juexue, so later item taps reach click with beans from this
                // list.
                stateSkillAdapter.setList(juexue);
                stateSkillAdapter.notifyDataSetChanged();
                if (juexue.size() > 0) {
                    llNothing.setVisibility(View.GONE);
                    llMainthing.setVisibility(View.VISIBLE);
                    for (int i = 0; i < juexue.size(); i++) {
                        if (i == 0) {
                            juexue.get(i).setSelect(true);
                        } else {
                            juexue.get(i).setSelect(false);
                        }
                    }
                    tvSkillName.setText(juexue.get(0).getName());
                    tvMastery.setText("[熟练度:" + juexue.get(0).getScore() + "/" + juexue.get(0).getTotalScore() + "]" +
                            "\n" + "[等级：" + juexue.get(0).getLevel() + "/" + juexue.get(0).getTotalLevel() + "]");

                    // Same five-icon mapping as in the other tabs; values outside 1 to 5 hide
                    // every range icon.
                    int consumeRage = juexue.get(0).getConsumeRage();
                    if (consumeRage == 1) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 2) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 3) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 4) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.GONE);
                    } else if (consumeRage == 5) {
                        ivRangeOne.setVisibility(View.VISIBLE);
                        ivRangeTwo.setVisibility(View.VISIBLE);
                        ivRangeThree.setVisibility(View.VISIBLE);
                        ivRangeFore.setVisibility(View.VISIBLE);
                        ivRangeFive.setVisibility(View.VISIBLE);
                    } else {
                        ivRangeOne.setVisibility(View.GONE);
                        ivRangeTwo.setVisibility(View.GONE);
                        ivRangeThree.setVisibility(View.GONE);
                        ivRangeFore.setVisibility(View.GONE);
                        ivRangeFive.setVisibility(View.GONE);
                    }
                    tvSkillRound.setText(juexue.get(0).getCD() + "");
                    tvSkillCE.setText("战力:" + juexue.get(0).getSkillCE());
                    tvSkillNei.setText(juexue.get(0).getConsumeMP() + "");
                    if (!TextUtils.isEmpty(juexue.get(0).getSkillAttrName())) {
                        if ("阳".equals(juexue.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.VISIBLE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("阴".equals(juexue.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.VISIBLE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("毒".equals(juexue.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.VISIBLE);
                            tvStateTypeWu.setVisibility(View.GONE);
                        } else if ("无".equals(juexue.get(0).getSkillAttrName())) {
                            tvStateTypeYang.setVisibility(View.GONE);
                            tvStateTypeYing.setVisibility(View.GONE);
                            tvStateTypeDu.setVisibility(View.GONE);
                            tvStateTypeWu.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(juexue.get(0).getDescription())) {
                        SpannableStringBuilder style = new SpannableStringBuilder(juexue.get(0).getDescription());
                        for (int i = 0; i < juexue.get(0).getDescription().length(); i++) {
                            char a = juexue.get(0).getDescription().charAt(i);
                            if (a >= '0' && a <= '9'||a=='%') {
                                style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tvSkillDescription.setText(style);
                    } else {
                        tvSkillDescription.setText("暂无");
                    }
                    GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + juexue.get(0).getIcon(), ivSkillImg);
                } else {
                    llNothing.setVisibility(View.VISIBLE);
                    llMainthing.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Called by the adapter when a grid item is tapped, with the tapped bean as data. Every flag
     * in all five lists is cleared, then only data is flagged and the panel is redrawn from data.
     * The llNothing and llMainthing pair is left as the last tab render set it.
     */
    @Override
    public void click(SkillEqupmentModel.DataBean.EquipedSkillBean data) {
        // Clearing all five lists rather than only the one on screen keeps at most one bean
        // flagged across every category.
        for (int i = 0; i < quanjiao.size(); i++) {
            quanjiao.get(i).setSelect(false);
        }
        for (int i = 0; i < bingqi.size(); i++) {
            bingqi.get(i).setSelect(false);
        }
        for (int i = 0; i < qinggong.size(); i++) {
            qinggong.get(i).setSelect(false);
        }
        for (int i = 0; i < neigong.size(); i++) {
            neigong.get(i).setSelect(false);
        }
        for (int i = 0; i < juexue.size(); i++) {
            juexue.get(i).setSelect(false);
        }

        // Flagged after the clearing loops: in the reverse order the loops would clear the tapped
        // bean again, since it belongs to one of the lists.
        data.setSelect(true);
        tvSkillName.setText(data.getName());
        // Same two-line label as in the tab renders, for example score 5 of 50 and level 1 of 10
        // give [熟练度:5/50] and then [等级：1/10].
        tvMastery.setText("[熟练度:" + data.getScore() + "/" + data.getTotalScore() + "]" +
                "\n" + "[等级：" + data.getLevel() + "/" + data.getTotalLevel() + "]");

        // The five range icons follow data's consumeRage: 4 shows the first four and hides
        // ivRangeFive, and values outside 1 to 5 hide all five.
        int consumeRage = data.getConsumeRage();
        if (consumeRage == 1) {
            ivRangeOne.setVisibility(View.VISIBLE);
            ivRangeTwo.setVisibility(View.GONE);
            ivRangeThree.setVisibility(View.GONE);
            ivRangeFore.setVisibility(View.GONE);
            ivRangeFive.setVisibility(View.GONE);
        } else if (consumeRage == 2) {
            ivRangeOne.setVisibility(View.VISIBLE);
            ivRangeTwo.setVisibility(View.VISIBLE);
            ivRangeThree.setVisibility(View.GONE);
            ivRangeFore.setVisibility(View.GONE);
            ivRangeFive.setVisibility(View.GONE);
        } else if (consumeRage == 3) {
            ivRangeOne.setVisibility(View.VISIBLE);
            ivRangeTwo.setVisibility(View.VISIBLE);
            ivRangeThree.setVisibility(View.VISIBLE);
            ivRangeFore.setVisibility(View.GONE);
            ivRangeFive.setVisibility(View.GONE);
        } else if (consumeRage == 4) {
            ivRangeOne.setVisibility(View.VISIBLE);
            ivRangeTwo.setVisibility(View.VISIBLE);
            ivRangeThree.setVisibility(View.VISIBLE);
            ivRangeFore.setVisibility(View.VISIBLE);
            ivRangeFive.setVisibility(View.GONE);
        } else if (consumeRage == 5) {
            ivRangeOne.setVisibility(View.VISIBLE);
            ivRangeTwo.setVisibility(View.VISIBLE);
            ivRangeThree.setVisibility(View.VISIBLE);
            ivRangeFore.setVisibility(View.VISIBLE);
            ivRangeFive.setVisibility(View.VISIBLE);
        } else {
            ivRangeOne.setVisibility(View.GONE);
            ivRangeTwo.setVisibility(View.GONE);
            ivRangeThree.setVisibility(View.GONE);
            ivRangeFore.setVisibility(View.GONE);
            ivRangeFive.setVisibility(View.GONE);
        }
        // The "" conversion makes each number reach setText as a String.
        tvSkillRound.setText(data.getCD() + "");
        tvSkillCE.setText("战力:" + data.getSkillCE());
        tvSkillNei.setText(data.getConsumeMP() + "");
        // An empty or unknown attribute name leaves the type labels from the previously shown
        // skill in place.
        if (!TextUtils.isEmpty(data.getSkillAttrName())) {
            if ("阳".equals(data.getSkillAttrName())) {
                tvStateTypeYang.setVisibility(View.VISIBLE);
                tvStateTypeYing.setVisibility(View.GONE);
                tvStateTypeDu.setVisibility(View.GONE);
                tvStateTypeWu.setVisibility(View.GONE);
            } else if ("阴".equals(data.getSkillAttrName())) {
                tvStateTypeYang.setVisibility(View.GONE);
                tvStateTypeYing.setVisibility(View.VISIBLE);
                tvStateTypeDu.setVisibility(View.GONE);
                tvStateTypeWu.setVisibility(View.GONE);
            } else if ("毒".equals(data.getSkillAttrName())) {
                tvStateTypeYang.setVisibility(View.GONE);
                tvStateTypeYing.setVisibility(View.GONE);
                tvStateTypeDu.setVisibility(View.VISIBLE);
                tvStateTypeWu.setVisibility(View.GONE);
            } else if ("无".equals(data.getSkillAttrName())) {
                tvStateTypeYang.setVisibility(View.GONE);
                tvStateTypeYing.setVisibility(View.GONE);
                tvStateTypeDu.setVisibility(View.GONE);
                tvStateTypeWu.setVisibility(View.VISIBLE);
            }
        }
        // For a description such as "Heals 20", indices 6 and 7 get their own spans, so only the
        // digits change colour.
        if (!TextUtils.isEmpty(data.getDescription())) {
            SpannableStringBuilder style = new SpannableStringBuilder(data.getDescription());
            for (int i = 0; i < data.getDescription().length(); i++) {
                char a = data.getDescription().charAt(i);
                if (a >= '0' && a <= '9'||a=='%') {
                    style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvSkillDescription.setText(style);
        } else {
            tvSkillDescription.setText("暂无");
        }
        // The tapped bean's icon path is appended directly to IMGHOST and loaded into ivSkillImg.
        GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + data.getIcon(), ivSkillImg);

        // Redraw so the grid reflects the moved select flag; without it the grid would keep the
        // old flags until it rebinds for some other reason.
        stateSkillAdapter.notifyDataSetChanged();
    }

}
