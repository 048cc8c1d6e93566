// Stand-in for Glide's ResourceCallback (renamed request.ResultCallback): told a load's result.
package request;

public interface ResultCallback {
}
