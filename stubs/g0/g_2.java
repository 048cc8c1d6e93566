// Stands in for Glide's DataRewinder: rewinds a stream to the start of the data.
package g0;

public interface g_2 {
    void b();

    Object e();
}
