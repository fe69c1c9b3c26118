/*
 * Shows each skill item from SchoolSkillModel as a list row with its icon, level, name and score
 * progress. Tapping a row opens a SkillDialogFragment for that skill. Tapping the level-up icon
 * shows a loading dialog while it asks the server for the role's upgrade times, and only a
 * successful answer opens a CustomConfirmDialogFragment. When that dialog reports new money and
 * energy, the values are passed to the host through IActivityUpData. The adapter holds the
 * caller's list by reference, and setList swaps it.
 */
package cn.garteno.dylan.step.activity.school.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.school.IActivityUpData;
import cn.garteno.dylan.step.activity.school.OnRefreshListener;
import cn.garteno.dylan.step.activity.school.SkillDialogFragment;
import cn.garteno.dylan.step.model.SchoolSkillModel;
import cn.garteno.dylan.step.model.UpTimeModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.CustomConfirmDialogFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SchoolSkillAdapter extends RecyclerView.Adapter<SchoolSkillAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Both the constructor and setList assign the caller's list reference, so the adapter and the
     * caller share one list and edits to it show only after the RecyclerView is notified.
     */
    private List<SchoolSkillModel.DataBean.MySkillBean> lists = new ArrayList<>();
    private CustomConfirmDialogFragment fragment;
    private SharePreferenceUtil preferenceUtil;
    private SweetAlertDialog dialog;
    private FragmentManager fragmentManager;
    /**
     * Gets the new money and energy once an upgrade dialog refreshes. It must be non-null by the
     * time that dialog calls its listener.
     */
    private IActivityUpData upDataCallback;

    public SchoolSkillAdapter(FragmentManager fragmentManager, Context context, List<SchoolSkillModel.DataBean.MySkillBean> list, IActivityUpData upDataCallback) {
        preferenceUtil = SharePreferenceUtil.getInstance(this.context);
        this.context = context;
        this.lists = list;
        this.upDataCallback = upDataCallback;
        this.fragmentManager = fragmentManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps the backing list without calling any notify method, so the caller has to refresh the
     * RecyclerView itself. A null list makes getItemCount throw.
     */
    public void setList(List<SchoolSkillModel.DataBean.MySkillBean> lists) {
        this.lists = lists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_school_skill, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is final so both click listeners below act on the skill this holder was bound
        // to now. Rebinding a recycled holder replaces both listeners.
        final SchoolSkillModel.DataBean.MySkillBean data = lists.get(position);
        holder.ivSkillImage.setTag(null);
        GlideUtils.loadImageView(context, NetConfig.IMGHOST + data.getIcon(), holder.ivSkillImage);
        // The level-up icon depends on the learned flag: the learn drawable when the skill is not
        // yet learned, the uplevel drawable once it is.
        if (!data.isIsLearned()) {
            GlideUtils.loadImageView(context, R.drawable.learnskill, holder.ivLevelUp);
        }else {
            GlideUtils.loadImageView(context, R.drawable.uplevel, holder.ivLevelUp);
        }
        holder.ivSkillImage.setTag(data.getSkillId());
        // Adding an empty string makes the level a String, so setText shows the number as text.
        holder.tvSchoolSkillLevel.setText(data.getMyLevel() + "");
        holder.tvSchoolSkillName.setText(data.getName());
        // Shows progress in brackets; for example myScore 30 and totalScore 100 give "[30/100]".
        holder.tvSchoolSkillful.setText("[" + data.getMyScore() + "/" + data.getTotalScore() + "]");
        holder.llSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkillDialogFragment skillDialogFragment = SkillDialogFragment.newInstance(7, 7, true, false, true, true);
                skillDialogFragment.setData(data);
                skillDialogFragment.show(fragmentManager, "blur_sample");
            }
        });
        holder.ivLevelUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap has its own loading dialog. Each outcome of the request below cancels it.
                final SweetAlertDialog dialog = new SweetAlertDialog
                        (context);
                dialog.setTitleText("请稍候...");
                dialog.show();
                // The stored role id is parsed with Integer.parseInt, which throws
                // NumberFormatException for a non-numeric value before any request is made. The
                // call runs on the io scheduler and its results come back on the main thread,
                // where the dialogs and toasts can touch views.
                NetWork.getSslApi().GetCanUpgradeTimes(data.getSkillId(), Integer.parseInt(preferenceUtil.getRoleId()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UpTimeModel>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull UpTimeModel upTimeModel) {
                                // Only resultType 3 opens the upgrade dialog. Any other value
                                // shows the server's message instead, and both branches cancel the
                                // loading dialog.
                                if (upTimeModel.getResultType() == 3) {
                                    // The fragment field is overwritten on each successful tap.
                                    // The dialog gets the "modify" action, this row's skill and
                                    // the upgrade times from the response.
                                    fragment = CustomConfirmDialogFragment.newInstance(7, 7, true, false, true, true);
                                    fragment.setAction("modify");
                                    fragment.setSkillStyle(data);
                                    fragment.setUpTimes(upTimeModel.getData());
                                    fragment.show(fragmentManager, "blur_sample");
                                    // The new gold and energy reported by the dialog are passed
                                    // straight up to the hosting screen through upDataCallback.
                                    fragment.setOnRefreshListener(new OnRefreshListener() {
                                        @Override
                                        public void refresh(int money, int energy) {
                                            upDataCallback.upDataUi(money, energy);
                                        }
                                    });
                                    dialog.cancel();
                                } else {
                                    T.showToast(context, upTimeModel.getMessage());
                                    dialog.cancel();
                                }

                            }

                            // A failed request, including a network failure, cancels the loading
                            // dialog and shows a fixed network-check toast instead of a server
                            // message.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                dialog.cancel();
                                T.showToast(context, "请检查网络");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, whichever reference setList last stored.
        return lists.size();
    }


    /**
     * Looks up the row's views once when the row is inflated, so binding does no findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSchoolSkillName;
        TextView tvSchoolSkillLevel;
        TextView tvSchoolSkillful;
        ImageView ivSkillImage;
        ImageView ivLevelUp;
        LinearLayout llSkill;

        public ViewHolder(View itemView) {
            super(itemView);
            llSkill = itemView.findViewById(R.id.llSkill);
            ivSkillImage = itemView.findViewById(R.id.ivSkillImage);
            ivLevelUp = itemView.findViewById(R.id.ivLevelUp);
            tvSchoolSkillName = itemView.findViewById(R.id.tvSchoolSkillName);
            tvSchoolSkillLevel = itemView.findViewById(R.id.tvSchoolSkillLevel);
            tvSchoolSkillful = itemView.findViewById(R.id.tvSchoolSkillful);
        }
    }
}
