/*
 * Publishes a_2 as a static field on DimensionsConstants so Java callers can read it directly.
 */
package app.dimensions

object DimensionsConstants{
    @JvmField
    val  dimensions :com.facebook.fresco.urimod.a_2 = com.facebook.fresco.urimod.a_2
}
