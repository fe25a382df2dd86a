// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small tab strip bound to a ViewPager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty here; the library's interface declares page callbacks.
 */
public interface IPagerIndicator {
}
