/*
 * Declares PreviewScanActivity as a plain class with no fields or methods.
 */
package com.norritra.greenlightpi.activity;

public class PreviewScanActivity {
}
