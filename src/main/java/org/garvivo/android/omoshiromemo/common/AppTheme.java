/*
 * Declares an empty final class with no fields or methods.
 */
package org.garvivo.android.omoshiromemo.common;

public final class AppTheme {
}
