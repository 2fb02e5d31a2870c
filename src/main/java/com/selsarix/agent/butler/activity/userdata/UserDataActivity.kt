/*
 * Shows one of two fragments in a shared container, chosen by the start flag. initView adds both
 * fragments to fl_container. initListener makes each tab click show its fragment and hide the
 * other. initData then clicks a tab in code, so the right tab opens only if the listeners are set
 * first.
 */
package com.selsarix.agent.butler.activity.userdata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.clearFragments
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.ActivityUserdataBinding

class UserDataActivity : BaseVBActivity<ActivityUserdataBinding>() {
    private val isCreate: Boolean by lazy {
        // A missing extra defaults to true, so the create tab opens.
        intent.getBooleanExtra(EXTRA_IS_CREATE, true)
    }
    private val createFragment:CreateFragment  by lazy { return@lazy CreateFragment() }

    private val favoriteFragment: FavoriteFragment by lazy { return@lazy FavoriteFragment() }

    fun back(view: View){
        finish()
    }

    override fun initData() {
        if (isCreate){
            // performClick runs the listener from initListener, so the first tab goes through the
            // same transaction as a user tap.
            binding.tvCreate.performClick()
        }else{
            binding.tvFavorite.performClick()
        }
    }

    override fun initListener() {
        binding.tvCreate.setOnClickListener {
            // commitNow applies the change at once, and allowing state loss keeps it from throwing
            // after state has been saved.
            supportFragmentManager.beginTransaction().apply {
                show(createFragment)
                hide(favoriteFragment)
            }.commitNowAllowingStateLoss()
        }
        binding.tvFavorite.setOnClickListener {
            supportFragmentManager.beginTransaction().also{
                it.hide(createFragment)
                it.show(favoriteFragment)
            }.commitNowAllowingStateLoss()
        }
    }

    override fun initView() {
        supportFragmentManager.beginTransaction().also{
            it.add(R.id.fl_container,createFragment)
            it.add(R.id.fl_container,favoriteFragment)
        }.commitNowAllowingStateLoss()
    }

    companion object {
        private const val TAG = "UserDataActivity"
        private const val EXTRA_IS_CREATE = "is_create"

        fun start(context: Context,isCreate:Boolean){
            context.startActivity(Intent(context, UserDataActivity::class.java).putExtra(EXTRA_IS_CREATE,isCreate))
        }
    }

    /**
     * The saved bundle must be cleared before super.onCreate, because super is where fragments are
     * restored. Otherwise restored fragments would sit beside the ones initView adds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (null != savedInstanceState){
            savedInstanceState.clearFragments()
        }
        super.onCreate(savedInstanceState)
    }


}
