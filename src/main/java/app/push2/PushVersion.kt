package app.push2

/** Version code of this push library, reported with registrations and census. */
object PushVersion {
    const val LIB_VERSION: Long = 1L
}
