package cn.garteno.dylan.step.baseui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pager adapter over a list of fragments that the caller may change, for example by replacing
 * page 0 and appending pages, followed by notifyDataSetChanged. A page whose fragment is no
 * longer at its place in the list is dropped and the page is rebuilt from the list.
 */
public class FragmentDreamAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;
    /** Fragments already handed to the pager once. */
    private Set<Fragment> shown = new HashSet<>();

    public FragmentDreamAdapter(FragmentManager fm, List<Fragment> list) {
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

    @Override
    public int getItemPosition(Object object) {
        int index = list.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        Fragment fragment = (Fragment) item;
        // The super class hands the state saved for this position to whatever fragment now
        // fills it. A fragment shown here for the first time must start clean, not with the
        // state of the fragment it replaced.
        if (shown.add(fragment) && !fragment.isAdded()) {
            fragment.setInitialSavedState(null);
        }
        return item;
    }
}
