/* Stand-in server for the app's own backend (not reachable here): Indoor check, rectification and not-at-home endpoints. */
package standin.server;

/**
 * Indoor check, rectification and not-at-home endpoints (jobs.md P3). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/indoor.json.
 */
public final class IndoorRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
