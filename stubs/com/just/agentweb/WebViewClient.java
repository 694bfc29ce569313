/* Stand-in for the unserved AgentWeb library (com.just.agentweb): its WebViewClient, a plain android.webkit.WebViewClient
 * the app subclasses. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
