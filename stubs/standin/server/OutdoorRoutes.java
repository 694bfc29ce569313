/* Stand-in server for the app's own backend (not reachable here): Outdoor check, lines and points endpoints. */
package standin.server;

/**
 * Outdoor check, lines and points endpoints (jobs.md P5). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/outdoor.json.
 */
public final class OutdoorRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
