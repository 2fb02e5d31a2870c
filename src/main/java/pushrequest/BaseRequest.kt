/*
 * Base type for push requests, sharing one empty header map.
 */
package pushrequest

abstract class BaseRequest {
    companion object {
        val EMPTY_MAP: Map<String, String> = emptyMap()
    }
}
