/* Stand-in server for the app's own backend (not reachable here): Resident services, orders and dispatch endpoints. */
package standin.server;

/**
 * Resident services, orders and dispatch endpoints (jobs.md P8). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/services.json.
 */
public final class ServiceRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
