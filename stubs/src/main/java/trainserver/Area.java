// Stand-in for the training platform's server (which can't be had here): one client area's endpoints.
package trainserver;

/** One area of the app's Retrofit clients; it registers its paths on the router. */
interface Area {
    void routes(Router r);
}
