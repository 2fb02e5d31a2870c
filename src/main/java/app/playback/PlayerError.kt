/*
 * Builds player failure values that pair a numeric code and message with optional detail about the
 * player callback values and any exception. The nested SourceError, CreateError and UnknownError
 * holders expose factory functions that each pick a code and default message. They all route
 * through the private companion create, which wraps what, extra and exp into an ErrorDetail. Codes
 * fall into ranges: 100000s for source problems, 110000s for creation and playback failures, and
 * 130000 for anything else.
 */
package app.playback

import com.selsarix.player.sdk.base.data.DataSource
import kotlin.math.abs

/**
 * Every field is nullable, and code defaults to 0 when built directly, a value no factory here
 * produces.
 */
class PlayerError(
    val code: Int? = 0,
    val msg: String? = null,
    val detail: ErrorDetail? = null
) {

    companion object {

        /**
         * Every nested factory funnels through this, so each factory-built error carries a
         * non-null ErrorDetail even when all of its fields are null.
         */
        private fun create(
            code: Int,
            msg: String,
            what: Int?,
            extra: Int?,
            exp: Exception?
        ): PlayerError {
            return PlayerError(code, msg, ErrorDetail(what, extra, exp))
        }
    }

    class SourceError {
        companion object {

            /**
             * A null or empty DataSource yields code 100001 and any other source yields 100002;
             * what and extra are left null on both paths.
             */
            fun create(
                source: DataSource? = null,
                exp: Exception? = null
            ): PlayerError {
                return if (source == null || source.isEmpty())
                    empty(null, null, exp)
                else
                    invalid(null, null, exp)
            }

            fun empty(
                what: Int? = null,
                extra: Int? = null,
                exp: Exception? = null
            ): PlayerError {
                return PlayerError.create(
                    100001, "播放源为空", what, extra, exp
                )
            }

            fun invalid(
                what: Int? = null,
                extra: Int? = null,
                exp: Exception? = null
            ): PlayerError {
                return PlayerError.create(
                    100002, "播放源异常", what, extra, exp
                )
            }

            /**
             * The message is supplied by the caller and falls back to the same default text used
             * by invalid.
             */
            fun error(
                msg: String? = null,
                what: Int? = null,
                extra: Int? = null,
                exp: Exception? = null
            ): PlayerError {
                return PlayerError.create(
                    100000, msg ?: "播放源异常", what, extra, exp
                )
            }
        }
    }

    class CreateError {
        companion object {

            fun create(
                what: Int? = null,
                extra: Int? = null,
                exp: Exception? = null
            ): PlayerError {
                return PlayerError.create(
                    110001, "播放创建失败", what, extra, exp
                )
            }

            /**
             * For example, extra = -38 gives code 110038 and a null extra gives 110000; extras
             * that differ only in sign map to the same code.
             */
            fun error(
                msg: String? = null,
                what: Int? = null,
                extra: Int? = null,
                exp: Exception? = null
            ): PlayerError {
                // The code is offset by the magnitude of the player's extra code
                return PlayerError.create(
                    110000 + abs(extra ?: 0), msg ?: "播放异常", what, extra, exp
                )
            }

            fun prepareAsync(
                what: Int? = null, extra: Int? = null, exp: Exception? = null
            ): PlayerError {
                return PlayerError.create(
                    110002, "播放异步准备失败", what, extra, exp
                )
            }

        }
    }

    class UnknownError {
        companion object {

            fun error(
                msg: String? = null,
                what: Int? = null,
                extra: Int? = null,
                exp: Exception? = null
            ): PlayerError {
                return PlayerError.create(
                    130000, msg ?: "未知错误", what, extra, exp
                )
            }

        }
    }

    /**
     * Holds the raw what and extra values and any exception behind a PlayerError.
     */
    class ErrorDetail(
        val what: Int? = 0, val extra: Int? = 0, val exp: Exception? = null
    ) {
        override fun toString(): String {
            return "ExtraInfo(what=$what, extra=$extra, exp=$exp)"
        }

    }

    override fun toString(): String {
        return "PlayerError(code=$code, msg=$msg, extra=$detail)"
    }
}
