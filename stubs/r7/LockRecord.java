// Stands in for a library's lock record: the record that holds it now, and whether it was released.
package r7;

public final class LockRecord {
    public LockRecord holder;
    public boolean released;
}
