/* Stand-in server for the app's own backend (not reachable here): one endpoint handler. */
package standin.server;

/**
 * Handles one endpoint. Return a Gson JsonElement (written as JSON, HTTP 200), a {@link Reply}
 * (own status / content type, e.g. an HTML page) or a String (written as an HTML page).
 */
public interface Route {
    Object handle(Request req) throws Exception;
}
