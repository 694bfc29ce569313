/* Stand-in server for the app's own backend (not reachable here): one area's set of endpoints. */
package standin.server;

/**
 * One area's endpoints; StandInServer calls register() once at start. In register(), use the server
 * passed in (StandInServer.get() would start a second one), e.g.
 * <pre>
 *   server.route("GET", "/appApi/getIndoorInfo/{id}", req -&gt; {
 *       JsonObject r = server.store().find("indoorRecords", "indoorId", req.pathParam("id"));
 *       return r == null ? Reply.fail("记录不存在") : Reply.data(Store.copy(r));
 *   });
 *   server.route("GET", "/appApi/getIndoorList", req -&gt;
 *       Store.page(server.store().filter("indoorRecords", r -&gt; ...req.param("state")...), req));
 * </pre>
 * route() needs a valid token (req.userId() / req.user() are then set), publicRoute() does not.
 */
public interface Routes {
    void register(StandInServer server);
}
