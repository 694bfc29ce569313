/* Stand-in server for the app's own backend (not reachable here): Dual-control risk management endpoints. */
package standin.server;

/**
 * Dual-control risk management endpoints (jobs.md P9). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/dualcontrol.json.
 */
public final class DualControlRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
