package app.postman.message

import typeref.TypeHolder

/**
 * Carries Action as TypeHolder's type argument and adds no members.
 */
class ActionCodec : TypeHolder<Action>()
