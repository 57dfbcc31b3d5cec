/*
 * Butter Knife view binder for SearchActivity: bind looks up each required view by id in the given
 * source, casts it into the matching activity field, and attaches click forwarding for the back
 * button and the clear-history icon. The returned InnerUnbinder keeps those two clickable views so
 * that unbind can detach their listeners before it nulls every bound field. bind must run before
 * the activity touches any bound field, and unbind may run only once per bind.
 */
package com.pelredor.dadainan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because the clickable views are stored on it as they are
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is only used in the exception message thrown when no view with this
    // id exists, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.search_infor, "field 'searchInfor'");
    target.searchInfor = finder.castView(view, R.id.search_infor, "field 'searchInfor'");
    view = finder.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onViewClicked'");
    target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'");
    // Kept on the unbinder because unbind needs the view itself to remove the listener after the
    // activity field has been nulled.
    unbinder.searchBackView = view;
    // The debouncing listener drops rapid repeat taps; both clickable views route to the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.clean_his, "field 'cleanHis' and method 'onViewClicked'");
    target.cleanHis = finder.castView(view, R.id.clean_his, "field 'cleanHis'");
    unbinder.cleanHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.id_flowlayout_hot, "field 'idFlowlayoutHot'");
    target.idFlowlayoutHot = finder.castView(view, R.id.id_flowlayout_hot, "field 'idFlowlayoutHot'");
    view = finder.findRequiredView(source, R.id.sr_new_search_layout, "field 'srNewSearchLayout'");
    target.srNewSearchLayout = finder.castView(view, R.id.sr_new_search_layout, "field 'srNewSearchLayout'");
    // Each call to bind returns a fresh unbinder tied to this target.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an extended unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind so the bindings can be cleared from outside the activity.
   */
  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View searchBackView;

    View cleanHisView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target here is what makes later unbind calls fail fast.
      target = null;
    }

    protected void unbind(T target) {
      target.searchInfor = null;
      // Listeners are removed through the stored views because the target's fields are being
      // nulled in the same pass.
      searchBackView.setOnClickListener(null);
      target.searchBack = null;
      target.refreshLayout = null;
      target.layoutSearch = null;
      cleanHisView.setOnClickListener(null);
      target.cleanHis = null;
      target.idFlowlayout = null;
      target.idFlowlayoutHot = null;
      target.srNewSearchLayout = null;
    }
  }
}
