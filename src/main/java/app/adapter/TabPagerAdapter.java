/*
 * Supplies the two pages of a ViewPager2 tab screen, each a DeletedMediaFragment for the same
 * category but a different folder path.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.chatlist.DeletedMediaFragment;

public class TabPagerAdapter extends FragmentStateAdapter {
    /**
     * All three values are fixed at construction and passed unchanged to each fragment created.
     */
    public final String category;
    public final String receivedPath;
    public final String sentPath;

    public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity, String category, String receivedPath, String sentPath) {
        super(fragmentActivity);
        this.category = category;
        this.receivedPath = receivedPath;
        this.sentPath = sentPath;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 lists receivedPath (the received folder). Every other position lists sentPath
        // (the Sent folder).
        return position == 0 ? DeletedMediaFragment.newInstance(category, receivedPath)
                : DeletedMediaFragment.newInstance(category, sentPath);
    }

    @Override
    public int getItemCount() {
        // Always two pages, positions 0 and 1, matching the two branches in createFragment.
        return 2;
    }


}
