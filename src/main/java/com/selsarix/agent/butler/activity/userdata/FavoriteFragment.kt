/*
 * Inflates FragmentCreateBinding, but its data, listener and view setup hooks all do nothing.
 */
package com.selsarix.agent.butler.activity.userdata

import com.ralvifen.cooui.component.base.BaseVBFragment
import com.selsarix.agent.butler.databinding.FragmentCreateBinding

class FavoriteFragment : BaseVBFragment<FragmentCreateBinding>() {
    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView() {
    }
}
