/*
 * Narrows a ChatParentAdapter's titles to those containing the query, ignoring case, and pushes
 * the result back into the adapter. An empty query yields the adapter's full titles list itself.
 * Any other query builds a new list that keeps the matching titles in their original order.
 * publishResults installs that list as filteredTitles and redraws every row.
 */
package app.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class ChatParentFilter extends Filter {
    public final ChatParentAdapter adapter;

    public ChatParentFilter(ChatParentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String charString = constraint.toString();
        // This runs on the filter's worker thread, so the list the adapter shows is left alone
        // here and replaced in publishResults, on the main thread.
        List<String> filteredTitles;
        if (charString.isEmpty()) {
            filteredTitles = adapter.titles;
        } else {
            List<String> filteredList = new ArrayList<>();
            for (String title: adapter.titles) {
                // Both sides are lower-cased, so the query "MIL" matches "Family Group".
                if (title.toLowerCase().contains(
                        charString.toLowerCase())) {
                    filteredList.add(title);
                }
            }

            filteredTitles = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredTitles;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.filteredTitles = (ArrayList<String>) filterResults.values;
        // The whole row set may change, so every row is redrawn rather than just the ones that
        // changed.
        adapter.notifyDataSetChanged();

    }
}
