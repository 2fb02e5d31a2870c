/*
 * Draws content into a destination box as a nine-patch: onDraw runs nine times on the same canvas,
 * each pass clipped to one cell. Corners are scaled evenly by insetScale, side cells stretch along
 * one axis, and the centre stretches along both. The same insets mark the destination cell borders
 * and, divided by insetScale, the matching borders inside the content. Each pass is wrapped in
 * save/restore so its clip and transform never leak into the next.
 */
package drawing.insets

import android.graphics.Canvas
import kotlin.jvm.JvmStatic

object InsetsDrawer {
    @JvmStatic
    fun <T> draw(canvas: Canvas, onDraw: (canvas: Canvas, data :T) -> Unit,
        data: T,
        contentWidth: Int, contentHeight: Int,
        insetScale: Float, dstWidth: Int, dstHeight: Int,
        insets: Insets
    ) {
        // 目标区域 九宫格分割边界
        val destInsets = insets
        var cx = destInsets.left
        var cy = destInsets.top
        var cw = dstWidth - destInsets.right
        var ch: Int = dstHeight - destInsets.bottom
        // 原始内容区域 按缩放换算的边距
        val srcInsets = insets
        // Source borders in content units; e.g. left 10 with insetScale 2 gives scX 5, which
        // scaled back by 2 lands exactly on cx.
        val scX = srcInsets.left.toFloat() / insetScale
        val scY = srcInsets.top.toFloat() / insetScale
        val scW = srcInsets.right.toFloat() / insetScale
        val scH = srcInsets.bottom.toFloat() / insetScale

        // Stretch factors map the content's inner span onto the destination's inner span; e.g. a
        // destination inner span of 80 over content 50-5-5 gives 2. Content must be larger than
        // the source insets for a positive, finite factor.
        val hScale = (ch - cy) / (contentHeight.toFloat() - scY - scH)
        val wScale = (cw - cx) / (contentWidth.toFloat() - scX - scW)

        // 绘制左上部分
        canvas.save()
        canvas.clipRect(0, 0, cx, cy)
        canvas.scale(insetScale, insetScale)
        onDraw(canvas, data)
        canvas.restore()

        // 绘制右上部分
        canvas.save()
        canvas.clipRect(cw, 0, dstWidth, cy)
        canvas.scale(insetScale, insetScale, cw.toFloat(), 0f)
        // With the pivot at cw, content x maps to cw + insetScale*(x + scW - contentWidth), so x =
        // contentWidth lands on dstWidth and x = contentWidth - scW lands on cw.
        canvas.translate(scW + cw - contentWidth, 0f)
        onDraw(canvas, data)
        canvas.restore()

        // 绘制左下部分
        canvas.save()
        canvas.clipRect(0, ch, cx, dstHeight)
        canvas.scale(insetScale, insetScale, 0f, ch.toFloat())
        canvas.translate(0f, scH + ch - contentHeight)
        onDraw(canvas, data)
        canvas.restore()

        // 绘制右下部分
        canvas.save()
        canvas.clipRect(cw, ch, dstWidth, dstHeight)
        canvas.scale(insetScale, insetScale, cw.toFloat(), ch.toFloat())
        canvas.translate(scW + cw - contentWidth, scH + ch - contentHeight)
        onDraw(canvas, data)
        canvas.restore()

        // 绘制左中部分
        canvas.save()
        canvas.clipRect(0, cy, cx, ch)
        canvas.scale(insetScale, hScale, 0f, cy.toFloat())
        canvas.translate(0f, cy - scY)
        onDraw(canvas, data)
        canvas.restore()

        // 绘制右中部分
        canvas.save()
        canvas.clipRect(cw, cy, dstWidth, ch)
        canvas.scale(insetScale, hScale, cw.toFloat(), cy.toFloat())
        canvas.translate(scW + cw - contentWidth, cy - scY)
        onDraw(canvas, data)
        canvas.restore()

        // 绘制顶部中部分
        canvas.save()
        canvas.clipRect(cx, 0, cw, cy)
        canvas.scale(wScale, insetScale, cx.toFloat(), 0f)
        canvas.translate(cx - scX, 0f)
        onDraw(canvas, data)
        canvas.restore()

        // 绘制底部中部分
        canvas.save()
        canvas.clipRect(cx, ch, cw, dstHeight)
        canvas.scale(wScale, insetScale, cx.toFloat(), ch.toFloat())
        canvas.translate(cx - scX, scH + ch - contentHeight)
        onDraw(canvas, data)
        canvas.restore()

        // 绘制中部分
        canvas.save()
        canvas.clipRect(cx, cy, cw, ch)
        canvas.scale(wScale, hScale, cx.toFloat(), cy.toFloat())
        canvas.translate(cx - scX, cy - scY)
        onDraw(canvas, data)
        canvas.restore()
    }
}
