// Stand-in for Banner (com.youth.banner): Transformer (only Accordion).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class Transformer {

    /**
     * Only Accordion exists here; the library's Transformer offers many other effects.
     */
    public static final Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    private Transformer() {
    }

    /** 以左/右边为轴横向收拢 */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < -1 || position > 1 ? 1f : 1f - Math.abs(position));
        }
    }
}
