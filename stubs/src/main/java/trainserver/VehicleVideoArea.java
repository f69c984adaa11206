// Stand-in for the training platform's server (which can't be had here): VehicleVideoRetrofitClient's list.
package trainserver;

/** Short videos (seed videos.videos, VehicleVideoItem fields plus category/subcategory codes of classify "vehicleVideo"). */
final class VehicleVideoArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-short-video-list", this::list);
    }

    private Res list(Req req) {
        return Paging.header(req, req.store.rows("videos", "videos").eqOrUnset("branchType", req.q("branchType"))
                .eq("category", req.q("category")).eq("subcategory", req.q("subcategory"))
                .like("fileName", req.q("fileName")).sort("seqNo", false).list());
    }
}
