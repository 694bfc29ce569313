/* Stand-in for the unserved Baidu search SDK (host service): base of the search answers. Only the members this app calls. */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
    public int status;
}
