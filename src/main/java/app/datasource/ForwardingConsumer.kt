/*
 * Adapts a Fresco BaseConsumer to an AbstractProducerDataSource: progress, cancellation and
 * failure go to the matching data-source methods, and each new result goes to onNewResult.
 */
package app.datasource

import com.facebook.imagepipeline.producers.BaseConsumer

// 把 Producer 的回调转发给 AbstractProducerDataSource
class ForwardingConsumer(val dataSource: AbstractProducerDataSource<Any>) : BaseConsumer<Any>() {
    override fun onProgressUpdateImpl(progress: Float) {
        dataSource.setProgress(progress);
    }

    override fun onCancellationImpl() {
        dataSource.onCancellationImpl();
    }

    override fun onFailureImpl(throwable: Throwable) {
        dataSource.onFailureImpl(throwable);
    }

    override fun onNewResultImpl(newResult: Any?, status: Int) {
        // The status flags pass through unchanged, along with the data source's own
        // settableProducerContext.
        dataSource.onNewResult(newResult, status, dataSource.settableProducerContext);
    }
}
