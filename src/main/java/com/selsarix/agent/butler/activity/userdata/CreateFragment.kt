/*
 * Hosts three creation lists (picture, story and video) in one container and switches between them
 * with three tab views. initView adds all three lists once and styles the picture tab as selected,
 * and initData shows the picture list and hides the other two. Each tab's click listener shows its
 * own list, hides the other two and restyles all three tabs, so that only the tapped tab has the
 * white background. List visibility and tab style are updated in separate steps, and each listener
 * keeps them matched by hand.
 */
package com.selsarix.agent.butler.activity.userdata

import android.graphics.Color
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.FragmentCreateBinding
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground

class CreateFragment() : BaseVBFragment<FragmentCreateBinding>() {
    /**
     * These type strings match the record types that CreateAdapter checks. Each lazy instance is
     * created on first use, and that same instance is reused by every later transaction.
     */
    private val videoFragment by lazy { CreateListFragment("ai_short_play") }
    private val storyFragment by lazy { CreateListFragment("telling_story") }
    private val pictureFragment by lazy { CreateListFragment("painting_creation") }
    /**
     * Starts with the picture list visible, matching the picture tab that initView styles as
     * selected.
     */
    override fun initData() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.show(pictureFragment)
        fragmentTransaction.hide(storyFragment)
        fragmentTransaction.hide(videoFragment)
        // commitNowAllowingStateLoss applies the transaction at once rather than queueing it. It
        // does not throw if the state has already been saved, but a change made at that point can
        // be lost on restore.
        fragmentTransaction.commitNowAllowingStateLoss()

    }

    /**
     * The three tab listeners follow one pattern: show the tapped list and hide the other two,
     * then give the tapped tab a white background with "t_strong_b" and the other two the tinted
     * background with "t_strong_r".
     */
    override fun initListener() {
        binding.tvStory.setOnClickListener {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.show(storyFragment)
            fragmentTransaction.hide(pictureFragment)
            fragmentTransaction.hide(videoFragment)
            fragmentTransaction.commitNowAllowingStateLoss()

            // All three tabs are restyled on each tap, not just the old and new ones, so the tabs
            // end in the same state whichever tab was selected before.
            binding.tvStory.background = CCDefultBackground(context).apply {
                setRadius(8f.dp)
                setBgColor(Color.WHITE)
            }
            binding.tvStory.setTextWeight("t_strong_b")
            binding.tvVideo.background = CCDefultBackground(context).apply {
                setRadius(8f.dp)
                setBgColor("#0D3F4580".getColor())
            }
            binding.tvVideo.setTextWeight("t_strong_r")
            binding.tvPicture.background = CCDefultBackground(context).apply {
                setRadius(8f.dp)
                setBgColor("#0D3F4580".getColor())
            }
            binding.tvPicture.setTextWeight("t_strong_r")

        }
        // Same switch as the story tab, with the picture list and tab selected.
        binding.tvPicture.setOnClickListener {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.show(pictureFragment)
            fragmentTransaction.hide(storyFragment)
            fragmentTransaction.hide(videoFragment)
            fragmentTransaction.commitNowAllowingStateLoss()
            binding.tvPicture.background = CCDefultBackground(context).apply {
                setRadius(8f.dp)
                setBgColor(Color.WHITE)
            }
            binding.tvPicture.setTextWeight("t_strong_b")
            binding.tvVideo.background = CCDefultBackground(context).apply {
                setRadius(8f.dp)
                setBgColor("#0D3F4580".getColor())
            }
            binding.tvVideo.setTextWeight("t_strong_r")
            binding.tvStory.background = CCDefultBackground(context).apply {
                setRadius(8f.dp)
                setBgColor("#0D3F4580".getColor())
            }
            binding.tvStory.setTextWeight("t_strong_r")
        }
        // Same switch, with the video list and tab selected.
        binding.tvVideo.setOnClickListener {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.show(videoFragment)
            fragmentTransaction.hide(pictureFragment)
            fragmentTransaction.hide(storyFragment)
            fragmentTransaction.commitNowAllowingStateLoss()
            binding.tvVideo.background = CCDefultBackground(context).apply {
                setRadius(8f.dp)
                setBgColor(Color.WHITE)
            }
            binding.tvVideo.setTextWeight("t_strong_b")
            binding.tvPicture.background = CCDefultBackground(context).apply {
                setRadius(8f.dp)
                setBgColor("#0D3F4580".getColor())
            }
            binding.tvPicture.setTextWeight("t_strong_r")
            binding.tvStory.background = CCDefultBackground(context).apply {
                setRadius(8f.dp)
                setBgColor("#0D3F4580".getColor())
            }
            binding.tvStory.setTextWeight("t_strong_r")
        }
    }

    override fun initView() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // All three lists share fl_container and are added exactly once. Visibility is decided
        // only by later show/hide calls. Lists restored by the manager are removed first, since
        // adding on top of them would stack duplicates.
        listOf("picture", "story", "video").forEach { tag ->
            childFragmentManager.findFragmentByTag(tag)?.let { fragmentTransaction.remove(it) }
        }
        // The tags let findFragmentByTag locate these instances after the fragment manager
        // restores them.
        fragmentTransaction.add(R.id.fl_container, pictureFragment, "picture")
        fragmentTransaction.add(R.id.fl_container, storyFragment, "story")
        fragmentTransaction.add(R.id.fl_container, videoFragment, "video")
        fragmentTransaction.commitNowAllowingStateLoss()
        // Picture starts as the selected tab, matching initData, which shows the picture list.
        binding.tvPicture.background = CCDefultBackground(context).apply {
            setRadius(8f.dp)
            setBgColor(Color.WHITE)
        }
        binding.tvPicture.setTextWeight("t_strong_b")
        binding.tvVideo.background = CCDefultBackground(context).apply {
            setRadius(8f.dp)
            setBgColor("#0D3F4580".getColor())
        }
        binding.tvStory.background = CCDefultBackground(context).apply {
            setRadius(8f.dp)
            setBgColor("#0D3F4580".getColor())
        }

    }
}
