/*
 * Folds the Boolean outcome of a finished bolts Task into a SimpleDataSource by OR-ing it with the
 * data source's current result.
 */
package app.imagepipeline;

import bolts.Continuation;
import bolts.Task;

import com.facebook.datasource.SimpleDataSource;

public final class TaskResultContinuation implements Continuation {
    public final int mode;
    public final SimpleDataSource dataSource;

    public TaskResultContinuation(SimpleDataSource dataSource, int mode) {
        this.mode = mode;
        this.dataSource = dataSource;
    }


    @Override
    public final Object then(Task task) {
        SimpleDataSource dataSource = this.dataSource;
        switch (mode) {
            // Mode 0 uses the one-argument setResult. A cancelled or faulted task counts as false.
            // For example, previous null with a task result of true gives true, and previous true
            // with a faulted task still gives true.
            case 0: {
                Boolean previous = (Boolean) dataSource.getResult();
                // stays true once true, otherwise true only if the task finished with true
                dataSource.setResult(Boolean.valueOf(!((previous == null || !previous.booleanValue())
                        && (task.isCancelled() || task.isFaulted() || !((Boolean) task.getResult()).booleanValue()))));
                return null;
            }
            // Any mode other than 0 passes false as setResult's second argument, so the value is
            // stored without being marked final.
            default: {
                Boolean previous = (Boolean) dataSource.getResult();
                // same as above, but the result is not the last one
                dataSource.setResult(Boolean.valueOf(!((previous == null || !previous.booleanValue())
                        && (task.isCancelled() || task.isFaulted() || !((Boolean) task.getResult()).booleanValue()))), false);
                return null;
            }
        }
    }
}
