package com.velrania.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.ui.AddQuickResponseClickListener;
import app.cleaner.ui.CancelDialogListener;

import b.b.c.d_2;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import chat.recovery.deleted.messages.status.saver.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Wires the back arrow, the add button and two fields of AddQuickResponseActivity.
 */
public class AddQuickResponseActivity_ViewBinding implements Unbinder {
  public AddQuickResponseActivity target;

  public View arrowView;

  public View fabView;

  public AddQuickResponseActivity_ViewBinding(AddQuickResponseActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.arrow, "field 'arrow' and method 'onViewClicked'");
    c_2.a(view, R.id.arrow, "field 'arrow'", ImageView.class);
    arrowView = view;
    // The arrow closes the activity directly rather than going through a handler method on it.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.finish();
      }
    });
    target.recyclerView = c_2.a(
        c_2.b(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = c_2.b(source, R.id.fab, "field 'fab' and method 'onViewClickedfab'");
    c_2.a(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        // Dialog asking for a new custom message
        AddQuickResponseActivity activity = target;
        d_2.a_2 builder = new d_2.a_2(activity);
        builder.a.d = "Add Custom Messages";
        EditText editText = new EditText(activity);
        // Plain text input; without a multiline flag the field stays single-line.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        AlertController.b_2 params = builder.a;
        params.p = editText;
        // The same EditText shown in the dialog is handed to the Add listener.
        AddQuickResponseClickListener addListener = new AddQuickResponseClickListener(activity, editText);
        params.g = "Add";
        params.h = addListener;
        // Cancel gets its own listener, which receives the activity.
        CancelDialogListener cancelListener = new CancelDialogListener(activity);
        params.i = "Cancel";
        params.j = cancelListener;
        builder.a().show();
      }
    });
    target.bannerContainer = c_2.a(c_2.b(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddQuickResponseActivity target = this.target;
    // Clearing target first makes a repeated unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bannerContainer = null;

    // Listeners are detached before the views are dropped, so the views no longer hold the
    // activity through them.
    arrowView.setOnClickListener(null);
    arrowView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
