/*
 * Shows a family album screen as one flat list of typed AlbumItem entries that FamilyAlbumBuilder
 * draws. On creation, and again whenever initData is called, it runs loadAlbums in the page scope,
 * which reads a FamilyGroupBean2 from the registered KRPathModule and rebuilds the list in a fixed
 * order: location items first, then month items. isEmpty is recomputed after each rebuild.
 * formatYearMonth turns a six-character year-month key into a month title.
 */
package com.selsarix.agent.butler.page

import com.tencent.kuikly.core.base.ViewContainer
import com.selsarix.agent.butler.module.PathModule
import com.tencent.kuikly.core.module.CalendarModule
import com.tencent.kuikly.core.module.ICalendar
import com.tencent.kuikly.core.module.Module
import jalvedex.NightModePage
import app.model2.FamilyGroupBean2
import com.tencent.kuikly.core.reactive.observable
import com.tencent.kuikly.core.reactive.observableList
import com.tencent.kuikly.core.views.ScrollerAttr as ScrollerAttrScope

class FamilyAlbumPage : NightModePage() {
    /**
     * The order of entries matters, because LazyItemRenderer chooses each cell's view from the
     * entry's type alone.
     */
    val albums by observableList<AlbumItem>()
    var isEmpty by observable(false)

    override fun body(): ViewContainer<*, *>.() -> Unit {
        return FamilyAlbumBuilder(this, 0)
    }

    override fun createExternalModules(): Map<String, Module> {
        // The parent's module map is extended here so that getModule("KRPathModule") in created
        // and initData can find the PathModule.
        val map = super.createExternalModules() as java.util.HashMap<String, com.tencent.kuikly.core.module.Module>
        map.put("KRPathModule", PathModule())
        return map
    }

    override fun created() {
        super.created()
        val pathModule = getModule("KRPathModule") as PathModule?
        launchInScope {
            loadAlbums(pathModule)
        }
    }

    /**
     * Does the same as created; initDataDelayed calls it after a 1500 ms delay to load the albums
     * again.
     */
    internal fun initData() {
        val pathModule = getModule("KRPathModule") as PathModule?
        launchInScope {
            loadAlbums(pathModule)
        }
    }

    private suspend fun loadAlbums(pathModule: PathModule?) {
        if (pathModule == null) {
            return
        }
        // If fileAgg gives null, or the module is missing, the current list and isEmpty are left
        // as they were.
        val familyGroup = pathModule.fileAgg() as FamilyGroupBean2?
        if(familyGroup == null){
            return
        }
        // Clearing first keeps repeated loads (created, then initData) from stacking duplicate
        // entries.
        albums.clear()
        if (familyGroup.locations.isNotEmpty()) {
            // The header item and the location row share the same locations data.
            albums.add(AlbumItem(type = 0, datas = familyGroup.locations))
            albums.add(AlbumItem(type = 1, datas = familyGroup.locations))
        }

        if (familyGroup.months.isNotEmpty()) {
            albums.add(AlbumItem(type = 2, datas = emptyList<Any>()))
        }

        // Example: two locations and three month buckets give types 0, 1, 2, 3, 3, 3, which is six
        // entries.
        for (months in familyGroup.months) {
            albums.add(AlbumItem(type = 3, datas = months))
        }
        // isEmpty is true only when there are no locations and no months.
        isEmpty = albums.isEmpty()
    }



    data class AlbumItem (
        val type: Int = 0, // 0：位置相册tt 1：位置相册图片 2:按月份相册tt 3:按月相册图片
        var datas: Any
    ) {
        override fun toString(): String = "ItemFamilyAlbum(type=$type, datas=$datas)"
    }
    object ScrollerAttr : (ScrollerAttrScope) -> Unit {
        override fun invoke(scroller: ScrollerAttrScope) {
            with(scroller) {
                flex(1f)
                showScrollerIndicator(false)
            }
        }
    }

    /*
    获取每月标题
     */
    fun formatYearMonth( input: String): String {
        // A key of any other length, or one whose first four characters are not a number, is
        // returned unchanged.
        if( input.length != 6) return input
        val yearStr = input.substring(0, 4)
        val year = yearStr.toIntOrNull() ?: return input
        val monthInfo = input.substring(4, 6)
        val calendarModule = getPager().acquireModule<CalendarModule>("KRCalendarModule")
        val nowYear = calendarModule.newCalendarInstance().get(com.tencent.kuikly.core.module.ICalendar.Field.YEAR)
        // The month is parsed to an Int, so a leading zero such as "03" becomes 3; the year is
        // added to the title only when it differs from the current calendar year.
        val targetDate = if (year == nowYear){
            "${Integer.parseInt(monthInfo).toString()}月"
        } else {
            "${year}年${Integer.parseInt(monthInfo).toString()}月"
        }
        return targetDate
    }
}
