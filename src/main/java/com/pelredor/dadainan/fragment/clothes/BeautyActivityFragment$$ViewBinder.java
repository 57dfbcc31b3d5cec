/*
 * Binds the required refresh_layout view into BeautyActivityFragment.refreshLayout and returns an
 * unbinder that clears that field. The unbinder can be used once; a second unbind throws.
 */
package com.pelredor.dadainan.fragment.clothes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

public class BeautyActivityFragment$$ViewBinder<T extends com.pelredor.dadainan.fragment.clothes.BeautyActivityFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // The lookup fails with the quoted field description when the layout has no
        // refresh_layout, so binding does not leave the field null without notice.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.pelredor.dadainan.fragment.clothes.BeautyActivityFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // The target is nulled after the first unbind, which makes a repeated call throw here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.refreshLayout = null;
        }
    }
}
