/* Stand-in for the unserved Baidu search SDK (host service): answer of a forward geocode (the app asks none).
 * Only the members this app calls. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
