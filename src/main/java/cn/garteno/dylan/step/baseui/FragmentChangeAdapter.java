package cn.garteno.dylan.step.baseui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. The pages are kept in the FragmentManager, so
 * switching tabs never recreates them.
 */
public class FragmentChangeAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public FragmentChangeAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
