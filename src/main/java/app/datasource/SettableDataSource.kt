/*
 * Wraps a Producer, its SettableProducerContext and a RequestListener2 in an
 * AbstractProducerDataSource subclass that adds no behaviour of its own. The private constructor
 * means instances come only from create, which returns them typed as the plain DataSource<T>
 * interface.
 */
package app.datasource

import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.listener.RequestListener2
import com.facebook.imagepipeline.producers.Producer
import com.facebook.imagepipeline.producers.SettableProducerContext
import javax.annotation.concurrent.ThreadSafe

/**
 * DataSource fed by a [Producer]; instances are created through [create].
 */
@ThreadSafe
class SettableDataSource<T> private constructor(
    producer: Producer<T>,
    settableProducerContext: SettableProducerContext,
    listener: RequestListener2
) : AbstractProducerDataSource<T>(producer, settableProducerContext, listener) {
    
    companion object {
        /**
         * JvmStatic lets Java callers write SettableDataSource.create(...) without going through
         * Companion.
         */
        @JvmStatic
        fun <T> create(producer: Producer<T>, settableProducerContext: SettableProducerContext, listener: RequestListener2): DataSource<T> = SettableDataSource(producer, settableProducerContext, listener)
    }
}
