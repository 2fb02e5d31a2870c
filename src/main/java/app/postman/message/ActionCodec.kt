/*
 * Jackson type reference used to read JSON into an Action.
 */
package app.postman.message

import com.fasterxml.jackson.core.type.TypeReference as TypeHolder

class ActionCodec : TypeHolder<Action>()
