/*
 * Declares an empty class with no fields or methods.
 */
package com.ralnero.module;

public class FbNativeListener {
}
