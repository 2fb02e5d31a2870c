/*
 * Helpers for the account code: a centred custom toast, a rounded-corner drawable made from image
 * bytes, lookups of text in a map or message, and a dp2 shortcut. The toast functions share
 * currentToast, so a new toast first cancels the one before it. The top-level toastCenter builds
 * every toast: the Context extension and the ToastUtils2 object only call it.
 */
package app.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.Toast
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2 as engineDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import app.ui.util.setDmTextSize
import app.player.log.Logger2

/**
 * Holds only the latest toast; later toasts replace it, and nothing shown here sets it back to
 * null.
 */
var currentToast: Toast? = null

/**
 * context is not used: the call only cancels the stored toast, if there is one.
 */
fun cancelToast(context: Context) {
    if (currentToast != null) {
        currentToast?.cancel()
    }
}

/**
 * Returns an empty string when the map is null, when the key is missing or when its value is null.
 */
fun getAccountValue(hashMap: Map<String?, String?>?, key: String?): String {
    if (hashMap?.containsKey(key) == true) {
        val value = hashMap[key]
        if (value != null) {
            return value.toString()
        }
    }
    return ""
}

val Int.dp2: Int
    get() {
        // Uses the engine's dp2 on this same Int through the implicit receiver, so each call
        // passes its value to the engine's dp2 conversion.
        return engineDp2
    }

fun getRoundDrawable(context: Context, byteArray: ByteArray): Drawable {
    val source = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    try {
        val output =
            Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val r = 12f.dp
        val rect = Rect(0, 0, source.width, source.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        // Clears the whole canvas to transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0)
        // Only this colour's full alpha matters: with SRC_IN below, the bitmap shows only where
        // the rounded rectangle was drawn, and its pixels replace the grey.
        paint.setARGB(0xff, 0x42, 0x42, 0x42)
        canvas.drawRoundRect(rectF, r, r, paint)

        paint.xfermode =
            PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, null, rect, paint)
        return BitmapDrawable(context.resources, output)
    } catch (e: Throwable) {
        Logger2.e("UserUtils", "getRoundDrawable()", e)
        return BitmapDrawable(context.resources, source)
    }
}

fun parseCodeKey(message: String?): String? {
    var codeKey: String? = null
    if (!message.isNullOrEmpty()) {
        runCatching {
            // Takes the text between the first "codeKey=" and the next one, or the end: "err
            // codeKey=abc" gives "abc". Without the marker, index 1 is out of range, the failure
            // is logged and null is returned.
            codeKey = message.split("codeKey=").toTypedArray()[1]
            Logger2.i("UserUtils", "parseCodeKey, $codeKey")
        }.onFailure {
            Logger2.e("UserUtils", "parseCodeKey, message = $message", it)
        }
    } else {
        Logger2.e("UserUtils", "parseCodeKey, message is null or empty")
    }
    return codeKey
}

fun toastCenter(context: Context, content: String?, duration: Int = Toast.LENGTH_SHORT) {
    // Cancels the previous toast so that two toasts are never queued one after the other.
    cancelToast(context)
    currentToast = Toast(context)
    currentToast?.duration = duration
    currentToast?.setGravity(Gravity.CENTER, 0, 0)

    val textView = CCTextView(context).apply {
        setDmTextSize(14f)
        text = content
        setTextColor(getColor(R.color.c_a_text1))
        setPadding(20.dp2, 12.dp2, 20.dp2, 12.dp2)
        background = CCDefultBackground(this.context).apply {
            setBgColor(getColor(R.color.c_b_text3))
            setBorderWidth(0)
            setRadius(16.dp2.toFloat())
        }
    }

    currentToast?.view = textView

    currentToast?.show()
}

/** The same centred toast, called on a context. */
@JvmName("toastCenterOn")
fun Context.toastCenter(content: String?, duration: Int = Toast.LENGTH_SHORT) {
    // The JvmName keeps this function apart from the top-level toastCenter, since both would
    // otherwise compile to the same static toastCenter(Context, String, int).
    toastCenter(this, content, duration)
}

/** The same centred toast, for callers that name the toast helper. */
object ToastUtils2 {
    /**
     * JvmOverloads also gives Java callers a two-argument form that uses the short duration.
     */
    @JvmStatic
    @JvmOverloads
    fun toastCenter(context: Context, content: String?, duration: Int = Toast.LENGTH_SHORT) {
        // The name is written in full because an unqualified call here would resolve to this
        // object's own toastCenter and call itself.
        app.account.toastCenter(context, content, duration)
    }

    /** [dp2] for Java callers (the file's own class is ToastUtils2Kt: this object holds the name). */
    @JvmStatic
    fun getDp2(value: Int): Int = value.dp2
}
