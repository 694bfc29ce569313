/* Stand-in server for the app's own backend (not reachable here): Household device installation, acceptance, verification and QR replacement endpoints. */
package standin.server;

/**
 * Household device installation, acceptance, verification and QR replacement endpoints (jobs.md P6). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/devices.json.
 */
public final class DeviceRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
