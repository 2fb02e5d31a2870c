/*
 * Builds the object picked by an integer id, freshly on every invoke call; invoke keeps no state,
 * so reuse of a result is up to its holder. Some ids share one construction, and one branch
 * decides round-corner support from system properties.
 */
package app.factories

import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import androidx.core.util.Pools
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.http.IRetrofit
import com.selsarix.agent.butler.bean.CountDownConfig
import com.selsarix.agent.butler.chat.itemdata.EduMarkDownItemData
import com.selsarix.agent.butler.net.Ad
import com.selsarix.agent.butler.setting.SettingActivity
import com.selsarix.engine.ui.widget.text.UnderlineTextView
import com.fluid.afm.styles.e_2
import com.tencent.kuikly.core.render.android.css.drawable.KRCSSBackgroundDrawable
import compat.SdkVersions
import components.DefaultComponent
import device.DevicePerformance
import holder.ValueHolder
import imageloader.ImageLoaderHolder as RoundCornerSupport
import kotlinx.coroutines.flow.MutableSharedFlow
import app.player.log.Logger2 as AppLog
import markdown.latex.LatexRenderer
import sysprops.PropertyReader
import variants.DefaultGroup
import variants.PrimaryGroup
import variants.SecondaryGroup
import java.util.Locale

/** Creates the object selected by [id]; each id stands for one lazily created value. */
class SwitchProvider(@JvmField val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> UnderlineTextView.createPaint()
            1 -> {
                val thread = HandlerThread("FrescoAnimationWorker")
                // Started first because a HandlerThread hands out its looper only once running;
                // the thread keeps running after the Handler is returned.
                thread.start()
                Handler(thread.looper)
            }
            // The pool is synchronized so it can be shared across threads, and it keeps at most 12
            // released objects.
            2 -> Pools.SynchronizedPool<Any>(12)
            3 -> ArrayList<Any?>()
            // Ids 4 and 6 build the same holder, as do 7 and 8.
            4 -> ValueHolder(DefaultGroup.Entry)
            5 -> CountDownConfig.createServerDateFormat()
            6 -> ValueHolder(DefaultGroup.Entry)
            7 -> ValueHolder(PrimaryGroup.Entry)
            8 -> ValueHolder(PrimaryGroup.Entry)
            9 -> ValueHolder(SecondaryGroup.Entry)
            // Ids 10 to 12 each get a separate flow with no replay and no buffer, so values
            // emitted while nobody collects are dropped.
            10 -> MutableSharedFlow<Any?>()
            11 -> MutableSharedFlow<Any?>()
            12 -> MutableSharedFlow<Any?>()
            13 -> EduMarkDownItemData.createPrintData()
            14 -> LatexRenderer.create(glContext, e_2.getDefaultStyles(), null)
            15 -> DefaultComponent()
            16 -> IRetrofit.getDefault()
                .getOrCreateRetrofit("https://api.example/", okhttp3.monitor.a_2(8), okhttp3.monitor.a_2(9))
                .create(Ad.Service::class.java)
            17 -> {
                // Support is assumed unless the uppercased model property contains H, the texture
                // cache property is not 100 and the SDK is below P; a null model property gives
                // true, while an H model on API 26 with another cache size gives false.
                var supported = true
                val property = PropertyReader.getProperty("ro.build.skymodel")
                androidx.room.util.a_2.q("init support round corner at platform : ", property, "ImageLoader")
                if (property != null) {
                    val model = property.uppercase(Locale.getDefault())
                    if (model.contains("H")) {
                        if ("100" == PropertyReader.getProperty("ro.hwui.texture_cache_size")) {
                            AppLog.d("ImageLoader", "hisi platform but new text_cache_size 100, support round corner.")
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            AppLog.d("ImageLoader", "hisi platform but android >= 28, upper of 9.0, support round corner.")
                        } else {
                            AppLog.d("ImageLoader", "hisi platform with old version, not support round corner.")
                            supported = false
                        }
                    }
                }
                supported
            }
            // Ids 18 and 19 give the same result: true only on a round-corner-capable platform
            // that is also high performance, with the performance check skipped otherwise.
            18 -> if (RoundCornerSupport._isPlatformSupportRoundCorner()) DevicePerformance.isHighPerformance() else false
            19 -> if (!RoundCornerSupport._isPlatformSupportRoundCorner()) {
                false
            } else {
                DevicePerformance.isHighPerformance()
            }
            20 -> Path()
            21 -> RectF()
            22 -> {
                val paint = Paint()
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                paint
            }
            // From M on the drawable starts with no layers; before M it gets two background
            // drawable layers.
            23 -> if (!SdkVersions.isBeforeM()) {
                LayerDrawable(emptyArray<Drawable>())
            } else {
                LayerDrawable(arrayOf(KRCSSBackgroundDrawable(), KRCSSBackgroundDrawable()))
            }
            // Ids 24 to 28 map to settings fragments; any id outside 0 to 28, negative ones
            // included, falls through to the font-adjust fragment.
            24 -> SettingActivity.createSettingInfoFragment()
            25 -> SettingActivity.createSettingAboutFragment()
            26 -> SettingActivity.createSettingPhoneFragment()
            27 -> SettingActivity.createSettingDataFragment()
            28 -> SettingActivity.createDeleteUserTipFragment()
            else -> SettingActivity.createSettingFontAdjustFragment()
        }
    }
}
