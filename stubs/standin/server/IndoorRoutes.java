/* Stand-in server for the app's own backend (not reachable here): Indoor check, rectification and recheck endpoints (to be filled by that area). */
package standin.server;

/**
 * Indoor check, rectification and recheck endpoints (jobs.md P3 + P4). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/indoor.json.
 */
public final class IndoorRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
