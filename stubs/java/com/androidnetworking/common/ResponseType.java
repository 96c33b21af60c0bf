// Stand-in for com.androidnetworking.common.ResponseType of Fast Android Networking (not served here).
package com.androidnetworking.common;

/** How a request's response body is handed on: STRING hands it on as its text. */
public enum ResponseType {
    STRING
}
