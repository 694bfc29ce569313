/* Stand-in server for the app's own backend (not reachable here): Content, field records and statistics endpoints. */
package standin.server;

/**
 * Content, field records and statistics endpoints (jobs.md P10). Register each in register() with server.route(method, pattern, handler)
 * (token needed) or server.publicRoute(...); seed data goes in seed/content.json.
 */
public final class ContentRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
    }
}
