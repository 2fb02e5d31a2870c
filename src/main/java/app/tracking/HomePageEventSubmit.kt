package app.tracking

import com.ralvifen.cooui.eventtracking.submitter.base.BaseEventSubmit
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam

class HomePageEventSubmit : BaseEventSubmit() {

    /**
     * Returned as the product id for every event this submitter sends. A getter, not a field: the
     * base class reads it from its constructor, before this class's fields are set.
     */
    private val pageId: String get() = "CC_HomePage6"

    override fun getProductId(): String {
        return pageId
    }

    override fun submitApiEvent(eventName: String, param: EventParam) {
        super.submitApiEvent(eventName, param)
    }

    override fun submitEvent(eventName: String) {
        super.submitEvent(eventName)
    }

    override fun submitEvent(eventName: String, param: EventParam) {
        super.submitEvent(eventName, param)
    }

    companion object {
        /**
         * SYNCHRONIZED lazy builds exactly one instance even when several threads read it first at
         * the same time.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomePageEventSubmit() }
        val instance: HomePageEventSubmit by instanceLazy
    }
}
