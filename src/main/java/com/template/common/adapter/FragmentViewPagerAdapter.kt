/*
 * Pages a fixed list of Fragments in a ViewPager2, hosted by the given parent fragment.
 */
package com.template.common.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentViewPagerAdapter(fragment: Fragment, private val fragments: List<Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount() = fragments.size

    /**
     * Hands back the list's own instance for a position instead of creating a new one.
     */
    override fun createFragment(position: Int) = fragments[position]
}
