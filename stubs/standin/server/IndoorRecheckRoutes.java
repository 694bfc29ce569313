/* Stand-in server for the app's own backend (not reachable here): Indoor recheck and indoor spot-check endpoints (jobs.md P4). */
package standin.server;

/**
 * Indoor recheck and indoor spot-check endpoints (jobs.md P4). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/indoor-recheck.json.
 */
public final class IndoorRecheckRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
