package app.player.util

import com.selsarix.player.plugin.api.CcMoviePlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The player's numeric states as the IPTV player hands them to the movie screens. */
class PlayerStateMapperTest {
    @Test
    fun knownCodesGiveTheSharedStates() {
        assertSame(CcMoviePlayerState.Playing, PlayerStateMapper.formatState(3))
        assertSame(CcMoviePlayerState.Completed, PlayerStateMapper.formatState(7))
        assertSame(CcMoviePlayerState.Error, PlayerStateMapper.formatState(-1))
    }

    @Test
    fun unlistedCodeKeepsItsNumber() {
        assertEquals("5", PlayerStateMapper.formatState(5).toString())
    }
}
