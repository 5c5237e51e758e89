/*
 * Final class with no members. It cannot be subclassed and has only the default constructor.
 */
package com.fb.admob.httpicon;

public final class HttpImgFetchTask {
}
