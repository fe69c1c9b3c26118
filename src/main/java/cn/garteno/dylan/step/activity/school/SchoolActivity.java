/*
 * Shows the schoolactivity layout and opens SchoolMap from tvSeeSchool; tvEnterSchool and llItem
 * are bound but carry no handler in this class.
 */
package cn.garteno.dylan.step.activity.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;

/**
 * Entry to the schools: its one button opens the school map.
 */
public class SchoolActivity extends Activity {
    @BindView(R.id.tvSeeSchool)
    TextView tvSeeSchool;
    @BindView(R.id.tvEnterSchool)
    TextView tvEnterSchool;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schoolactivity);
        // Binding follows setContentView because ButterKnife looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * No View parameter is needed because the handler is tied to the single id tvSeeSchool.
     */
    @OnClick(R.id.tvSeeSchool)
    public void onViewClicked() {
        startActivity(new Intent(this, SchoolMap.class));
    }
}
