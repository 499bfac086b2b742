/*
 * Supplies the main screen's pager tabs. Page titles come from the given array, and each page
 * index maps to a new fragment for chats, recovered media or watchers.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velrania.fragments.ChatListFragment;
import com.velrania.fragments.ChatMediaFragment;

import app.chatlist.WatcherFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    public final String[] titles;
    /**
     * titles is held as given. getCount() follows its length, and getPageTitle(position) indexes it
     * directly.
     */
    public MainPagerAdapter(FragmentManager fragmentManager,String[] titles){
        super(fragmentManager);
        this.titles=titles;

    }

    @Override
    public int getCount() {
        return (titles!=null)?titles.length:0;
    }

    // 0 chats, 1 recovered media, 2 watched keys
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ChatListFragment();
            case 1:
                return new ChatMediaFragment();
            default:
                // Any index past 1 gets a WatcherFragment, so a titles array longer than three
                // still yields watcher pages.
                return new WatcherFragment();
        }
    }

    // POSITION_NONE makes the pager treat every page as changed
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array gives zero pages, so no position is ever asked of it.
        return titles[position];
    }
}
