/* Stand-in server for the app's own backend (not reachable here): Device installation, verification, alarms and IoT devices endpoints (to be filled by that area). */
package standin.server;

/**
 * Device installation, verification, alarms and IoT devices endpoints (jobs.md P6 + P7). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/devices.json.
 */
public final class DeviceRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
