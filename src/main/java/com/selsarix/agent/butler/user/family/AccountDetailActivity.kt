/*
 * An activity that also acts as its own click listener. It overrides BaseActivity's layout, view,
 * listener and data hooks along with onClick.
 */
package com.selsarix.agent.butler.user.family

import android.view.View
import com.ralvifen.cooui.component.base.BaseActivity

class AccountDetailActivity : BaseActivity(),
    View.OnClickListener {

    override fun onBindLayout(): View {
        TODO("Not yet implemented")
    }

    override fun initView() {
        TODO("Not yet implemented")
    }

    override fun initListener() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

}
