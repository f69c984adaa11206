// Stand-in for the training platform's server (which can't be had here): an error answered as status + detail.
package trainserver;

/** Thrown by handlers; the router answers it as {"status":..,"title":..,"detail":..} with that HTTP status. */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;

    ApiError(int status, String detail) {
        super(detail);
        this.status = status;
    }

    static ApiError badRequest(String detail) {
        return new ApiError(400, detail);
    }

    static ApiError notFound(String detail) {
        return new ApiError(404, detail);
    }
}
