package com.selsarix.agent.butler.activity.shortvideo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selsarix.agent.butler.input.EntranceItemData

/**
 * One page of short videos for each category tab.
 */
class ShortVideoPageAdapter(activity: FragmentActivity, private val items: List<EntranceItemData>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = ShortVideoPageFragment(position, items[position])
}
