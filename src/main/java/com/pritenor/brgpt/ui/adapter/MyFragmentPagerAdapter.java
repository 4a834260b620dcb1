/*
 * Feeds ViewPager2 the fragments of a list it holds by reference, not by copy. Later changes to
 * that list show through createFragment and getItemCount.
 */
package com.pritenor.brgpt.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over the given fragments; a page's position is its index in the list.
 */
public class MyFragmentPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> mFragments;

    public MyFragmentPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the instance already in the list rather than making one.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
