// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small tab strip bound to a ViewPager.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    /**
     * The indicator follows the pager's selected page, starting with the current one.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Forwards only page selection, whereas MagicIndicator also forwards scrolling and scroll
        // state.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
