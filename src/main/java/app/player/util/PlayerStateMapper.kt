package app.player.util

import com.selsarix.player.plugin.api.CcMoviePlayerState

object PlayerStateMapper {

    fun formatState(playerState:Int):CcMoviePlayerState{
        when(playerState){
            0-> return CcMoviePlayerState.idle
            1-> return CcMoviePlayerState.preparing
            2-> return CcMoviePlayerState.prepared
            3-> return CcMoviePlayerState.playing
            4-> return CcMoviePlayerState.paused
            7-> return CcMoviePlayerState.completed
            8-> return CcMoviePlayerState.stopped
            -1->return CcMoviePlayerState.error
        }
        // Unlisted codes, such as 5 or 6, become other carrying the number as text, e.g. 5 gives
        // other("5").
        return CcMoviePlayerState.other(playerState.toString())
    }


}
