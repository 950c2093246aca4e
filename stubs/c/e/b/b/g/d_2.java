package c.e.b.b.g;

/**
 * Stand-in for the Play services tasks' OnCompleteListener.
 */
public interface d_2<T> {
    /** onComplete */
    void a(i<T> task);
}
