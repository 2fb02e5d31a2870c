/*
 * Turns an integer player state code into a CcMoviePlayerState constant.
 */
package app.player.util

import com.selsarix.player.plugin.api.CcMoviePlayerState

object PlayerStateMapper {

    fun formatState(playerState:Int):CcMoviePlayerState{
        when(playerState){
            0-> return CcMoviePlayerState.Idle
            1-> return CcMoviePlayerState.Preparing
            2-> return CcMoviePlayerState.Prepared
            3-> return CcMoviePlayerState.Playing
            4-> return CcMoviePlayerState.Paused
            7-> return CcMoviePlayerState.Completed
            8-> return CcMoviePlayerState.Stopped
            -1->return CcMoviePlayerState.Error
        }
        // Unlisted codes such as 5, 6 or -2 reach this line and keep their number as text, so 5
        // becomes other("5").
        return CcMoviePlayerState.other(playerState.toString())
    }


}
