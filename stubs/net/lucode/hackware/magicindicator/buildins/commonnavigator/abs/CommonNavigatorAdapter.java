// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small tab strip bound to a ViewPager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Lacks the library adapter's notifyDataSetChanged.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * Not drawn by this stand-in.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
