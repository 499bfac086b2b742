package com.velrania.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds MainActivity's tabs and viewpager from the source view and wires the close-search and
 * add-apps clicks. unbind() undoes both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View closeSearchView;

  public View addAppsView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_search, "field 'closeSearch' and method 'onViewClicked'");
    // Only the view type is checked; the result is not stored
    Utils.castView(view, R.id.close_search, "field 'closeSearch'", ImageView.class);
    // The view is kept so that unbind() can remove its click listener later.
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchInput.setText("");
        target.hideSearchBar(2.0F);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_apps, "field 'fab' and method 'onViewClickedFab'");
    // Only the view type is checked; the result is not stored
    Utils.castView(view, R.id.add_apps, "field 'fab'", TextView.class);
    addAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivity(new Intent(target, AddedFeaturesActivity.class));
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;

    // The anonymous listeners capture target, so they are removed before the views are dropped.
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
    addAppsView.setOnClickListener(null);
    addAppsView = null;
  }
}
