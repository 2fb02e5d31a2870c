package unnamed

import org.json.JSONArray

/** Defaults of the event tracking config. */
object EventDefaults {
    /** No event id is left out until the server's config names some. */
    val DEFAULT_EXCLUDE_EVENT_IDS = JSONArray()
}
