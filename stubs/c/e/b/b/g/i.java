package c.e.b.b.g;

/**
 * Stand-in for the Play services tasks' Task: the stand-in Firestore's tasks are complete when
 * they are made, so a listener is called as it is added.
 */
public class i<T> {

    private final T result;
    private final Exception exception;

    private i(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> i<T> success(T result) {
        return new i<>(result, null);
    }

    public static <T> i<T> failure(Exception exception) {
        return new i<>(null, exception);
    }

    /** addOnCompleteListener */
    public i<T> b(d_2<T> listener) {
        listener.a(this);
        return this;
    }

    /** getException */
    public Exception i() {
        return exception;
    }

    /** getResult */
    public T j() {
        return result;
    }

    /** isSuccessful */
    public boolean n() {
        return exception == null;
    }
}
