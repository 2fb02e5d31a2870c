/*
 * Shows attached pictures and files as a horizontal list on a white card with rounded top corners,
 * with an optional trailing "more" tile. setData fills the shared itemDatas list and refreshes the
 * adapter. Tapping the "more" tile toggles the SelectMorePicLayout passed in, and tapping a
 * picture opens a full-screen preview of every entry except the tile. Deleting an entry goes
 * through removeItem, which reports to callback and then either re-adds the tile or asks the owner
 * to hide. unloadEnd marks an entry uploaded and updates its row a little later.
 */
package com.selsarix.agent.butler.input

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.CCRecycleAdapter
import com.ralvifen.cooui.component.ext.getUri
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.view.createGlideEngine
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem
import com.selsarix.engine.ui.widget.recycleview.CCRecycleLayout
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import com.luck.picture.lib.basic.IBridgeViewLifecycle
import com.luck.picture.lib.basic.PictureSelectionPreviewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import app.player.log.Logger2

@SuppressLint("ViewConstructor")
class InputPicLayout(context: Context, selectMore: SelectMorePicLayout) :
    ConstraintLayout(context) {
    /**
     * onDelete fires before the entry leaves the list, so the position and upload flag still
     * describe it; onHide fires once no real entry is left.
     */
    interface InputPicCallback {
        fun onHide()
        fun onDelete(position: Int, upload: Boolean)
    }

    companion object {
        const val TAG = "InputPicLayout"
    }

    /**
     * Both hooks do nothing; a new instance is attached to each preview opened from the list.
     */
    class PreviewLifecycleBridge : IBridgeViewLifecycle {
        override fun onDestroy(fragment: Fragment) {

        }

        override fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        }
    }

    var callback: InputPicCallback? = null

    /**
     * The adapter built in listLayout is given this list, and every add or remove here is mirrored
     * by an adapter notification.
     */
    private var itemDatas: MutableList<PicData> = mutableListOf()

    /**
     * Lazy, so the adapter captures itemDatas only on first access, which happens in init.
     */
    val listLayout: CCRecycleLayout<PicData> by lazy {
        CCRecycleLayout<PicData>(context, 1, 0).apply {
            id = View.generateViewId()
            setItemSpace(
                SpaceItemDecoration(
                    getDp2(8), 0, false
                )
            )
            setMiddleScroll(true)
            setRecyclerAdapter(object :
                CCRecycleAdapter<PicData>(itemDatas, 1) {
                override fun onCreateItem(type: Any?): CCRecycleAdapterItem<PicData> {
                    // Type 1 (see getItemType) covers pictures and also the "more" tile, whose
                    // isPic defaults to true; both row kinds delete through removeItem.
                    return if (type == 1) {
                        PicItemView(context).apply {
                            deleteClick = {
                                removeItem(it)
                                true
                            }
                        }
                    } else {
                        FileItemView(context).apply {
                            deleteClick = {
                                removeItem(it)
                                true
                            }
                        }
                    }
                }

                // A null or non-picture entry yields 0 and is drawn as a FileItemView.
                override fun getItemType(t: PicData?): Any {
                    return if (t != null && t.isPic) {
                        1
                    } else {
                        0
                    }
                }
            })
            setItemClickListener { _, position ->
                Logger2.i(TAG, "ItemClickListener")
                if (itemDatas[position].isMore) {
                    if (selectMore.visibility == VISIBLE) {
                        selectMore.visibility = GONE
                    } else {
                        selectMore.visibility = VISIBLE
                    }
                } else {
                    // Taps on file rows open nothing.
                    if (itemDatas[position].isPic) {
                        val model: PictureSelectionPreviewModel =
                            PictureSelector.create(context).openPreview()
                        model.setSelectorUIStyle(MainActivity.selectorStyle)
                        model.setImageEngine(createGlideEngine())
                        model.setAttachViewLifecycle(PreviewLifecycleBridge())
                        model.setInjectLayoutResourceListener { _, _ -> 0 }
                        val localMediaList = ArrayList<LocalMedia>()
                        // Only the "more" tile is dropped. While the tile is the last entry, the
                        // tapped position still points at the same item in the preview list.
                        localMediaList.addAll(itemDatas.filter { !it.isMore }.map {
                            val localMedia = LocalMedia()
                            // May be null when the Uri cannot be resolved to a path.
                            localMedia.path = getRealPathFromUri(context, it.path)
                            return@map localMedia
                        })
                        model.startActivityPreview(position, false, localMediaList)
                    }
                }
            }
        }
    }
    private val line: ImageView by lazy {
        ImageView(context).apply {
            id = generateViewId()
            setImageResource(R.drawable.bg_movie_detail_line)
        }
    }

    init {
        val bg = CCDefultBackground(context)
        bg.setBgColor(Color.WHITE)
        bg.setRadius(
            floatArrayOf(
                getDp2(16).toFloat(),
                getDp2(16).toFloat(),
                getDp2(16).toFloat(),
                getDp2(16).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        )
        background = bg
        addView(listLayout.apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // 0 is the parent id, so both children are anchored to the card's left edge.
                leftToLeft = 0
                topToTop = 0
                setMargins(getDp2(12), getDp2(12), getDp2(12), 0)
            }
        })
        addView(line.apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getDp2(1)
            ).apply {
                leftToLeft = 0
                // Chains the 1dp divider 12dp below the list.
                topToBottom = listLayout.id
                setMargins(getDp2(12), getDp2(12), getDp2(12), 0)
            }
        })
    }

    /**
     * For example, with 8 entries and no tile, the tile is appended and the adapter is told index
     * 8 was inserted. With 9 entries, or a tile already present, nothing changes.
     */
    private fun checkAddMoreItem() {
        if (itemDatas.size < 9 && !hasMoreItem()) {
            itemDatas.add(PicData().apply {
                path = getUri(R.drawable.bg_select_more_ic)
                isMore = true
            })
            listLayout.recyclerAdapter.notifyItemInserted(itemDatas.size - 1)
        }
    }

    /**
     * For a content Uri, reads the MediaStore DATA column of the first row. Any other scheme
     * returns uri.path. A null Uri, an empty cursor or a missing column gives null.
     */
    private fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        var path: String? = null
        if (uri != null) {
            // A null scheme fails this test and takes the uri.path branch.
            if (uri.scheme.equals("content")) {
                val cursor: Cursor? = context.contentResolver.query(
                    uri, null, null, null, null
                )
                cursor?.use {
                    if (it.moveToFirst()) {
                        val index = it.getColumnIndex(MediaStore.Images.Media.DATA)
                        if (index != -1) {
                            path = it.getString(index)
                        }
                    }
                }
            } else {
                path = uri.path
            }
        }
        Logger2.i("MainActivity", "getRealPathFromUri uri = $uri, path = $path")
        return path
    }

    private fun hasMoreItem(): Boolean {
        itemDatas.forEach { if (it.isMore) return true }
        return false
    }

    fun clear() {
        itemDatas.clear()
        listLayout.recyclerAdapter.clearData()
    }

    /**
     * Positions at or past the end are ignored.
     */
    fun removeItem(position: Int) {
        if (position < itemDatas.size) {
            callback?.onDelete(position, itemDatas[position].isUpload)
            itemDatas.removeAt(position)
            listLayout.notifyItemRemoved(position)
            // For example, deleting index 0 from [pic, more] leaves only the tile, so the owner is
            // asked to hide. Deleting one of 9 pictures leaves 8, so the tile comes back.
            if ((itemDatas.size == 1 && hasMoreItem()) || itemDatas.isEmpty()) {
                callback?.onHide()
            } else {
                checkAddMoreItem()
            }
        }
    }

    /**
     * Replaces all entries. For example, 3 pictures become 4 entries with the tile, and 12 entries
     * are cut to the first 9 with no tile. If the first entry is a file, no tile is added.
     */
    fun setData(firstData: List<PicData>) {
        clear()
        if (firstData.isNotEmpty()) {
            itemDatas.addAll(firstData)
            if (itemDatas.size < 9) {
                if (firstData[0].isPic) {
                    itemDatas.add(PicData().apply {
                        path = getUri(R.drawable.bg_select_more_ic)
                        isMore = true
                    })
                }
            } else {
                itemDatas = itemDatas.subList(0, 9)
            }
        }
        listLayout.recyclerAdapter.refreshUI(itemDatas)
    }

    fun unloadEnd(position: Int) {
        try {
            Logger2.i(
                TAG,
                "inputPic unloadEnd position = ${position}, size = ${itemDatas.size} "
            )
            // An out-of-range position throws here and lands in the catch below, which only logs
            // it.
            itemDatas[position].isUpload = true
            if (position < itemDatas.size) {
                // The row view is looked up 200 ms later; if no view exists for the position then,
                // nothing is updated.
                listLayout.postDelayed({
                    val item = listLayout.getViewByPosition(position)
                    Logger2.i(TAG, "inputPic unloadEnd item = $item")
                    if (item != null) {
                        // Both row types have their own unloadEnd that updates the row for a
                        // finished upload.
                        if (item is PicItemView) {
                            item.unloadEnd()
                        } else if (item is FileItemView) {
                            item.unloadEnd()
                        }
                    }
                }, 200)
            }
        } catch (e: Throwable) {
            Logger2.i(TAG, "onFailure ${e}")
        }
    }
}
