/*
 * Shows an avatar from a Uri as a circular 96dp image, the same treatment initUserInfo gives a
 * non-empty avatar URL.
 */
package com.selsarix.agent.butler.user.login.fragment

import android.net.Uri
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.engine.ext.dp
import imageloader.ImageLoaderHolder

internal fun UserInfoFragment.loadAvatarImage(uri: Uri) {
    MovieCollectionViewFactory
        .applyCircle(true, ImageLoaderHolder.loader.with(context))
        .resize(96.dp, 96.dp)
        .load(uri)
        .into(binding.ivAvatar)
}
