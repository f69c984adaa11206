// Stand-in for the training platform's server (which can't be had here): TaskRetrofitClient's schedule data.
package trainserver;

/** The user's study tasks by type (seed tasks.schedule, TaskItem fields); rate is worked out as finished/join in %. */
final class TaskArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "get-schedule-data", this::schedule);
    }

    private Res schedule(Req req) {
        return Res.json(Json.arr(req.store.rows("tasks", "schedule").mine(req).list().stream().map(t -> {
            long join = Json.num(t, "join");
            return Json.with(t, "rate", join == 0 ? 0 : Json.num(t, "finished") * 100 / join, "isExpanded", false);
        }).toList()));
    }
}
