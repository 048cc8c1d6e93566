// Stands in for a library lock record (origin unknown): the current owner and whether it was released.
package r7;

public final class f_2 {
    public f_2 b;
    public boolean i;
}
