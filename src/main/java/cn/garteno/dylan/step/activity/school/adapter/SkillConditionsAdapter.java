/*
 * Lists the prerequisite conditions of one skill, each row showing the required skill's icon and a
 * text stating the required level. When a condition is not yet met, the digits, '%' and '+' in
 * that text are grayed. The list is held by reference and swapped by setList.
 */
package cn.garteno.dylan.step.activity.school.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.SchoolSkillModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.view.CustomConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SkillConditionsAdapter extends RecyclerView.Adapter<SkillConditionsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list reference is stored as is, so later changes to it appear only after the
     * RecyclerView is notified.
     */
    private List<SchoolSkillModel.DataBean.MySkillBean.ConditionsBean> lists = new ArrayList<>();
    private CustomConfirmDialogFragment fragment;
    private FragmentManager fragmentManager;

    public SkillConditionsAdapter(FragmentManager fragmentManager, Context context, List<SchoolSkillModel.DataBean.MySkillBean.ConditionsBean> list) {
        this.context = context;
        this.lists = list;
        this.fragmentManager = fragmentManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list without calling any notify method, so the caller must refresh the view.
     */
    public void setList(List<SchoolSkillModel.DataBean.MySkillBean.ConditionsBean> lists) {
        this.lists = lists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_condition, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SchoolSkillModel.DataBean.MySkillBean.ConditionsBean data = lists.get(position);
        // The image tag is cleared before GlideUtils loads the condition icon.
        holder.conditionImg.setTag(null);
        GlideUtils.loadImageView(context, NetConfig.IMGHOST + data.getStudySkillIcon(), holder.conditionImg);

        // A met condition shows plain text, and an unmet one shows the same text with colored
        // spans.
        if (data.isLevelSatisfy()) {
            holder.tvCondition.setText(data.getStudySkillName() + "达到" + data.getStudyLevel() + "级或更高");
        } else {
            String condition = data.getStudySkillName() + "达到" + data.getStudyLevel() + "级或更高";
            SpannableStringBuilder style = new SpannableStringBuilder(condition);
            // Each matching character gets its own one-character span. For a required level of 12,
            // the characters '1' and '2' get two separate gray spans and the other characters keep
            // the view's color.
            for (int k = 0; k < condition.length(); k++) {
                char a = condition.charAt(k);
                if ((a >= '0' && a <= '9') || a == '%' || a == '+') {
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            holder.tvCondition.setText(style);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the conditions currently held. A null list throws.
        return lists.size();
    }


    /**
     * Keeps the condition text and icon views found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCondition;
        ImageView conditionImg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCondition = itemView.findViewById(R.id.tvCondition);
            conditionImg = itemView.findViewById(R.id.conditionImg);
        }
    }
}
