// Stands in for Glide's ArrayPool (type only: the buffers here are not pooled).
package j0;

public interface h_2 {
}
