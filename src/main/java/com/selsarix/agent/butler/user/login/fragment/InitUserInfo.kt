/*
 * Fills the profile views from account info, but only when the account has a non-empty openId.
 */
package com.selsarix.agent.butler.user.login.fragment

import app.account.UserAccountInfo
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.engine.ext.dp
import imageloader.ImageLoaderHolder

internal fun UserInfoFragment.initUserInfo(userInfo: UserAccountInfo) {
    if (userInfo.openId.isNotEmpty()) {
        // The name is set even when it is empty, unlike gender and birthday.
        binding.vNickName.initData(value = userInfo.name)
        // A null or empty gender or birthday leaves that view as it was.
        userInfo.gender?.run {
            if (isNotEmpty()) {
                binding.vAgender.initData(value = this)
            }
        }
        userInfo.birthday?.run {
            if (isNotEmpty()) {
                binding.vBirthday.initData(value = this)
            }
        }
        // A non-empty avatar URL loads as a circular 96dp image. Otherwise the default avatar
        // drawable loads at the same size without applyCircle.
        if (userInfo.avatar.isNotEmpty()) {
            MovieCollectionViewFactory
                .applyCircle(true, ImageLoaderHolder.loader.with(context))
                .resize(96.dp, 96.dp)
                .load(userInfo.avatar)
                .into(binding.ivAvatar)
        } else {
            ImageLoaderHolder.loader.with(context)
                .resize(96.dp, 96.dp)
                .load(R.drawable.ic_left_menu_avatar)
                .into(binding.ivAvatar)
        }
    }
}
