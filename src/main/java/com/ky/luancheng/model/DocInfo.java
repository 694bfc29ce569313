/*
 * Serializable pair of a document name and url; toString prints the name before the url.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

public class DocInfo implements Serializable {

    public String docUrl;
    public String docName;

    @Override
    public String toString() {
        return "DocInfo{" +
                "docName='" + docName + '\'' +
                ", docUrl='" + docUrl + '\'' +
                '}';
    }
}
