package com.selsarix.agent.butler.user.login.view.datepicker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.selsarix.agent.butler.databinding.DialogDatePickerBinding
import datetime.DateUtils2
import java.util.Calendar

/**
 * Bottom dialog picking a date (and, with precise time on, the hour and minute) between
 * beginTimestamp and endTimestamp. Confirm hands the picked time in milliseconds to the callback.
 */
class CustomDatePicker(
    context: Context,
    private val callback: Callback,
    beginTimestamp: Long,
    endTimestamp: Long
) {

    fun interface Callback {
        fun onTimeSelected(timestamp: Long)
    }

    private val begin = Calendar.getInstance().apply { timeInMillis = beginTimestamp }
    private val end = Calendar.getInstance().apply { timeInMillis = endTimestamp }
    private val selected = Calendar.getInstance()
    private var canShowPreciseTime = true

    private val binding = DialogDatePickerBinding.inflate(LayoutInflater.from(context))

    private val pickers = listOf(binding.dpvYear, binding.dpvMonth, binding.dpvDay, binding.dpvHour, binding.dpvMinute)
    private val fields = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)

    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    init {
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        binding.tvConfirm.setOnClickListener {
            callback.onTimeSelected(selected.timeInMillis)
            dialog.dismiss()
        }
        pickers.forEachIndexed { i, picker ->
            picker.setOnSelectListener { _, text ->
                // The day is parked on the 1st while the year or month changes, so that 31 March
                // going to February does not roll over into March; it is then kept within the month.
                val day = selected.get(Calendar.DAY_OF_MONTH)
                selected.set(Calendar.DAY_OF_MONTH, 1)
                // A month is shown from 1, Calendar counts it from 0.
                selected.set(fields[i], text.toInt() - if (fields[i] == Calendar.MONTH) 1 else 0)
                if (fields[i] != Calendar.DAY_OF_MONTH) {
                    selected.set(Calendar.DAY_OF_MONTH, day.coerceAtMost(selected.getActualMaximum(Calendar.DAY_OF_MONTH)))
                }
                refresh(i + 1)
            }
        }
    }

    fun setScrollLoop(loop: Boolean) = pickers.forEach { it.setCanScrollLoop(loop) }

    fun setCanShowAnim(show: Boolean) = pickers.forEach { it.setCanShowAnim(show) }

    fun setCanShowPreciseTime(show: Boolean) {
        canShowPreciseTime = show
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.dpvHour.visibility = visibility
        binding.dpvMinute.visibility = visibility
        binding.tvHourUnit.visibility = visibility
        binding.tvMinuteUnit.visibility = visibility
    }

    @JvmOverloads
    fun show(timestamp: Long = end.timeInMillis) {
        selected.timeInMillis = timestamp.coerceIn(begin.timeInMillis, end.timeInMillis)
        if (!canShowPreciseTime) {
            selected.set(Calendar.HOUR_OF_DAY, 0)
            selected.set(Calendar.MINUTE, 0)
        }
        selected.set(Calendar.SECOND, 0)
        selected.set(Calendar.MILLISECOND, 0)
        refresh(0)
        dialog.show()
    }

    /**
     * Opens at a date written "yyyy-MM-dd" ("yyyy-MM-dd HH:mm" with precise time on); text that does
     * not parse counts as time 0, held within the range like any other time.
     */
    fun show(dateStr: String) = show(DateUtils2.str2Long(dateStr, canShowPreciseTime))

    /**
     * Refills the wheels from index from on: each one runs over its whole range, narrowed to the
     * begin or end value while every wheel before it stands on the begin or end.
     */
    private fun refresh(from: Int) {
        for (i in from until fields.size) {
            val field = fields[i]
            val atBegin = (0 until i).all { selected.get(fields[it]) == begin.get(fields[it]) }
            val atEnd = (0 until i).all { selected.get(fields[it]) == end.get(fields[it]) }
            val min = if (atBegin) begin.get(field) else selected.getActualMinimum(field)
            val max = if (atEnd) end.get(field) else selected.getActualMaximum(field)
            val value = selected.get(field)
            val day = selected.get(Calendar.DAY_OF_MONTH)
            if (field == Calendar.MONTH) selected.set(Calendar.DAY_OF_MONTH, 1)
            selected.set(field, value.coerceIn(min, max))
            if (field == Calendar.MONTH) {
                selected.set(Calendar.DAY_OF_MONTH, day.coerceAtMost(selected.getActualMaximum(Calendar.DAY_OF_MONTH)))
            }
            val shift = if (field == Calendar.MONTH) 1 else 0
            pickers[i].setDataList((min..max).map { if (field == Calendar.YEAR) "$it" else "%02d".format(it + shift) })
            pickers[i].setSelected(selected.get(field) - min)
        }
    }
}
