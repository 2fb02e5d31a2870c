/*
 * A ViewModel stopwatch that publishes formatted elapsed time through a StateFlow. startTimer
 * launches a coroutine that adds 11 to elapsedTime on each roughly 10 ms tick while the state is
 * Running, then republishes TimerData. pauseTimer cancels that coroutine but keeps elapsedTime, so
 * a later start resumes the count. resetTimer zeroes the count and publishes "00:00.00" again.
 */
package com.selsarix.agent.butler.activity.audio

import androidx.lifecycle.ViewModel
import com.ralvifen.cooui.component.ext.launch
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TimerUtil : ViewModel() {

    sealed class TimerState {
        object Idle : TimerState()
        object Running : TimerState()
        object Paused : TimerState()
    }

    data class TimerData(
        var timeStr: String? = null,
        var timeOut: Boolean = false,
        var second: Int = 0
    ) : Serializable

    private var timerJob: Job? = null
    var elapsedTime: Long = 0
    private val _timerState = MutableStateFlow<TimerState>(TimerState.Idle)

    private val _formattedTime = MutableStateFlow(TimerData("00:00.00"))
    val formattedTime: StateFlow<TimerData> = _formattedTime

    /**
     * Example: elapsedTime 75230 gives minutes 1, seconds 15 and hundredths 23, so it shows
     * "01:15.23", with timeOut true because minutes > 0 and second 15.
     */
    private fun updateFormattedTime() {
        val hours = (elapsedTime / (1000 * 60 * 60)) % 24
        val minutes = (elapsedTime / (1000 * 60)) % 60
        val seconds = (elapsedTime / 1000) % 60
        val milliseconds = (elapsedTime % 1000) / 10
        _formattedTime.value = TimerData(
            String.format("%02d:%02d.%02d", minutes, seconds, milliseconds),
            minutes > 0,
            seconds.toInt()
        )
    }

    fun startTimer() {
        // This guard stops a second counting loop from starting while one already runs.
        if (_timerState.value == TimerState.Running)return
        _timerState.value = TimerState.Running
        timerJob = launch {
            delay(10)
            while (true) {
                if (_timerState.value == TimerState.Running) {
                    // The count grows by a fixed 11 per tick rather than reading a clock.
                    elapsedTime += 11
                    updateFormattedTime()
                }
                delay(10)  // Проверка состояния каждые 10 мс
            }
        }
    }

    fun pauseTimer() {
        if (_timerState.value == TimerState.Running) {
            _timerState.value = TimerState.Paused
            // Cancelling the job ends the loop; the next startTimer launches a fresh one.
            timerJob?.cancel()
        }
    }

    fun resetTimer() {
        timerJob?.cancel()
        elapsedTime = 0
        _timerState.value = TimerState.Idle
        updateFormattedTime()
    }

}
