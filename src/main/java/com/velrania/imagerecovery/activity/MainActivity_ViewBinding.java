/*
 * Binds MainActivity's annotated fields and click handlers. The constructor finds each required
 * view by id and assigns it to the activity's field. It also attaches debouncing click listeners
 * to the sort icon and the Recover button, which call onViewClicked and onViewClickedRecover.
 * unbind reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.velrania.imagerecovery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.imagerecovery.R;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View sortView;
  private View recoverView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no view given, views are looked up in the activity window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.imageGif = Utils.findRequiredViewAsType(source, R.id.image_gif, "field 'imageGif'", GifImageView.class);
    // The sort view is kept so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onViewClicked'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", ImageView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClickedRecover'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", AppCompatButton.class);
    recoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedRecover();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.linearLayout = null;
    target.appName = null;
    target.imageGif = null;
    target.sort = null;
    target.button = null;

    sortView.setOnClickListener(null);
    sortView = null;
    recoverView.setOnClickListener(null);
    recoverView = null;
  }
}
