/*
 * Supplies the tab titles that a TabLayoutMediator asks for in the cleaner's tab layout.
 */
package app.cleaner.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velrania.activity.CleanerTabLayoutActivity;

/**
 * Keeps no reference to the activity; names the two tabs.
 */
public class CleanerTabListener implements TabLayoutMediator.TabConfigurationStrategy {
    public CleanerTabListener(CleanerTabLayoutActivity activity) {
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position 0 is "Received" and every other position, such as 1, is "Sent", so a third page
        // would also read "Sent".
        tab.setText(position == 0 ? "Received" : "Sent");
    }
}
