// Stand-in for Kuikly's calendar module (com.tencent.kuikly.core.module, not served): a page's
// calendar, answered from java.util.Calendar.
package com.tencent.kuikly.core.module

import java.util.Calendar

interface ICalendar {
    enum class Field(val calendarField: Int) {
        YEAR(Calendar.YEAR),
        MONTH(Calendar.MONTH),
        DAY_OF_MONTH(Calendar.DAY_OF_MONTH)
    }

    fun get(field: Field): Int
}

class CalendarModule : Module() {
    override fun moduleName(): String = "KRCalendarModule"

    fun newCalendarInstance(timeMillis: Long = System.currentTimeMillis()): ICalendar {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        return object : ICalendar {
            override fun get(field: ICalendar.Field): Int = calendar.get(field.calendarField)
        }
    }
}
