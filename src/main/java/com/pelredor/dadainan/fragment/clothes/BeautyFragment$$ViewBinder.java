/*
 * Binds seven required views of BeautyFragment: two image views, the carousel, the placeholder
 * image, two relative layouts and the refresh layout. It returns an unbinder that sets all seven
 * fields back to null, and that unbinder works once.
 */
package com.pelredor.dadainan.fragment.clothes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.youth.banner.Banner;

public class BeautyFragment$$ViewBinder<T extends com.pelredor.dadainan.fragment.clothes.BeautyFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // Each required lookup stops binding with an error that names the field when its id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.Image, "field 'Image'");
        target.Image = finder.castView(view, R.id.Image, "field 'Image'");
        view = finder.findRequiredView(source, R.id.image_food1, "field 'imageFood1'");
        target.imageFood1 = finder.castView(view, R.id.image_food1, "field 'imageFood1'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // target.view is the fragment's placeholder ImageView field. It is separate from the local
        // lookup variable of the same name.
        target.view = finder.castView(view, R.id.view, "field 'view'");
        view = finder.findRequiredView(source, R.id.banner1, "field 'banner1'");
        target.banner1 = finder.castView(view, R.id.banner1, "field 'banner1'");
        view = finder.findRequiredView(source, R.id.cainixihuan, "field 'cainixihuan'");
        target.cainixihuan = finder.castView(view, R.id.cainixihuan, "field 'cainixihuan'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.pelredor.dadainan.fragment.clothes.BeautyFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // The target is cleared after the first unbind, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every field bound above, in the same order.
         */
        protected void unbind(T target) {
            target.Image = null;
            target.imageFood1 = null;
            target.banner = null;
            target.view = null;
            target.banner1 = null;
            target.cainixihuan = null;
            target.refreshLayout = null;
        }
    }
}
