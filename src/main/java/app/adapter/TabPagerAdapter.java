package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.chatlist.DeletedMediaFragment;

public class TabPagerAdapter extends FragmentStateAdapter {
    public final String tabTitle;
    public final String tabPath;
    public final String tabType;

    public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity, String title, String path, String type) {
        super(fragmentActivity);
        this.tabTitle = title;
        this.tabPath = path;
        this.tabType = type;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 lists tabPath (the received folder). Every other position lists tabType (the
        // Sent folder).
        return position == 0 ? DeletedMediaFragment.newInstance(tabTitle, tabPath)
                : DeletedMediaFragment.newInstance(tabTitle, tabType);
    }

    @Override
    public int getItemCount() {
        // This count must match the branches in createFragment.
        return 2;
    }


}
