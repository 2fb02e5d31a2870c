/*
 * Loads the family album: it requests aggregated image files for the user's group, parses the
 * reply into month and location buckets and flattens them into typed rows for the lazily created
 * adapter, which initView attaches.
 */
package com.selsarix.agent.butler.activity

import android.view.View
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.adapter.FamilyAlbumAdapter
import com.selsarix.agent.butler.databinding.ActivityFamilyAlbumBinding
import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBody
import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.player.log.Logger2

class FamilyAlbumActivity : BaseVBActivity<ActivityFamilyAlbumBinding>() {

    private val adapter: FamilyAlbumAdapter by lazy {
        FamilyAlbumAdapter()
    }

    companion object {

        private const val TAG = "FamilyAlbumActivity"

    }


    fun back(view: View) {
        finish()
    }

    override fun initListener() {
    }

    override fun initView() {
        binding.recyclerview.adapter = adapter
    }

    override fun initData() {
        launch {
            val path = FamilyServerConfig.FAMILY_FILE_SERVER
            // Only the "image" type is requested, and without a group id the group is sent as an
            // empty string.
            val body = FamilyFileMsgBody(
                AgentUseApi.getOpenId(), kotlin.collections.mutableListOf("image"),
                0, 0, AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: ""
            )
            val data = withIO {
                val data = path.service.fileAgg(body)
                val rspStr = data.data as String
                JsonUtil.fromJson<FamilyGroupBean>(rspStr, FamilyGroupTypeToken().type)
            }
            Logger2.i(TAG, "initData() fileAgg: $data")


            // Rows keep a fixed order: types 0 and 1 both carry the full location list, one type 2
            // row with an empty list appears if any month exists, then comes one type 3 row per
            // month. Two locations and three months give 2 + 1 + 3 = 6 rows.
            val mutableListOf = mutableListOf<ItemFamilyAlbum>()
            if (data.locations.isNotEmpty()) {
                mutableListOf.add(ItemFamilyAlbum(0, data.locations))
                mutableListOf.add(ItemFamilyAlbum(1, data.locations))
            }
            if (data.months.isNotEmpty()) {
                mutableListOf.add(ItemFamilyAlbum(2, emptyList<BucketVo>()))
            }
            data.months.forEach {
                mutableListOf.add(ItemFamilyAlbum(3, it))
            }
            adapter.datas = mutableListOf
            adapter.notifyDataSetChanged()
        }
    }

}
