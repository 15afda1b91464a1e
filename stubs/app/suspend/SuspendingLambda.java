// Stand-in for the Kotlin runtime's SuspendLambda: a suspending block that runs invokeSuspend and
// hands its result to the completion it was created with.
package app.suspend;

import app.coroutines.ContinuationHandle;
import kotlin.jvm.internal.Lambda;

public abstract class SuspendingLambda extends Lambda implements ContinuationHandle {
    public final ContinuationHandle completion;

    public SuspendingLambda(int arity, ContinuationHandle completion) {
        super(arity);
        this.completion = completion;
    }

    public ContinuationHandle create(ContinuationHandle completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
