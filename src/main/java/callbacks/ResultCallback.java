package callbacks;

/** A subscription's result or error handler: async.ResultCallback under this package's name. */
public interface ResultCallback extends async.ResultCallback {
}
