// Stand-in for Glide's ResourceCallback: told a load's result.
package request;

public interface ResultCallback {
}
