/*
 * Names an event by its namespace and name.
 */
package app.postman.message

data class Header constructor(
    val namespace: String, val name: String
)
