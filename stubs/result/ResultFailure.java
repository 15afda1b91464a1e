// Stand-in for the Kotlin runtime's Result.Failure: a failed result holding its exception.
package result;

public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
