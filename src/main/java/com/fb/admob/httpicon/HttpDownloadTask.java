/*
 * Abstract base for download tasks. It declares no members, so subclasses provide all behaviour.
 */
package com.fb.admob.httpicon;

public abstract class HttpDownloadTask {
}
