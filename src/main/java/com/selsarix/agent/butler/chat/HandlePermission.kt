/*
 * Acts on the answer to a permission prompt in the chat. The prompt item is removed first. A grant
 * then either replays the stored calendar directive or sends the stored location confirm query. A
 * location denial sends the stored cancel query. Empty queries are not sent.
 */
package com.selsarix.agent.butler.chat

import android.Manifest
import com.selsarix.agent.butler.chat.itemdata.PermissoinData
import app.player.log.Logger2
import java.util.UUID

suspend fun ChatPresenter.handlePermission(event: Pair<Boolean, PermissoinData>) {
    Logger2.i("ChatPresenter", "initListener: EVENT_PREMISION $event")
    // Missing data gives an empty list, so no branch matches and only the item is removed.
    val permissions = event.second.data?.permissoins ?: emptyList()
    Logger2.i("ChatPresenter", "initListener: EVENT_PREMISION $permissions")
    layout.removeItem(event.second)
    if (event.first) {
        //同意
        when {
            // This is checked before location, so a request holding both permissions only replays
            // the payload. A null payload throws here.
            permissions.contains(Manifest.permission.WRITE_CALENDAR) -> {
                // 写日程
                onDirective(
                    UUID.randomUUID().toString(),
                    event.second.data?.payload!!
                )
            }

            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                //位置
                event.second.data?.confirmQuery?.let { q ->
                    if (q.isNotEmpty()) {
                        Logger2.i("ChatPresenter", "initListener: EVENT_PREMISION: it.second.data?.confirmQuery: $q")
                        chatControler.input(q)
                    }
                }
            }
        }
    } else {
        //拒绝
        when {
            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                //位置
                event.second.data?.cancelQuery?.let { q ->
                    if (q.isNotEmpty()) {
                        chatControler.input(q)
                    }
                }
            }
        }
    }
}
