/* Stand-in server for the app's own backend (not reachable here): Enterprise installation, alarm work order, IoT device and device replacement endpoints (jobs.md P7). */
package standin.server;

/**
 * Enterprise installation, alarm work order, IoT device and device replacement endpoints (jobs.md P7). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/enterprise.json.
 */
public final class EnterpriseRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
