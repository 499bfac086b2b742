/*
 * Finds AddQuickResponseActivity's views in source and wires their clicks: the arrow finishes the
 * activity, and the fab opens a dialog for a new custom message. The constructor also fills the
 * target's recyclerView and bannerContainer fields. unbind clears those fields and both listeners,
 * and throws if it is called a second time.
 */
package com.velrania.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.ui.AddQuickResponseClickListener;
import app.cleaner.ui.CancelDialogListener;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AddQuickResponseActivity_ViewBinding implements Unbinder {
  public AddQuickResponseActivity target;

  public View arrowView;

  public View fabView;

  public AddQuickResponseActivity_ViewBinding(AddQuickResponseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks R.id.arrow. The castView result is not kept, so
    // the call only checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.arrow, "field 'arrow' and method 'onViewClicked'");
    Utils.castView(view, R.id.arrow, "field 'arrow'", ImageView.class);
    arrowView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    target.recyclerView = Utils.castView(
        Utils.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClickedfab'");
    Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Dialog asking for a new custom message
        AddQuickResponseActivity activity = target;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Custom Messages");
        EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(editText);
        AddQuickResponseClickListener addListener = new AddQuickResponseClickListener(activity, editText);
        builder.setPositiveButton("Add", addListener);
        CancelDialogListener cancelListener = new CancelDialogListener(activity);
        builder.setNegativeButton("Cancel", cancelListener);
        // A new builder, EditText and pair of listeners are made on every fab click, so each tap
        // shows a fresh, empty dialog whose Add listener holds that dialog's EditText.
        builder.create().show();
      }
    });
    target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddQuickResponseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bannerContainer = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // callbacks that reach the cleared target.
    arrowView.setOnClickListener(null);
    arrowView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
