package com.selsarix.agent.butler.activity.aivideo

/**
 * isSelected is mutable so selection can change in place, and it takes part in equality.
 */
data class AiVideoTopicItem(
    val config: ConfigBean,
    var isSelected: Boolean = false
){
    // String form uses the "ItemTopic" label rather than the class name
    override fun toString(): String {
        return "ItemTopic(config=$config, isSelected=$isSelected)"
    }
}
