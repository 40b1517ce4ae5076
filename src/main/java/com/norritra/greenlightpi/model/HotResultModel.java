/*
 * Empty serializable type with no fields or methods, so its instances carry no data.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

public class HotResultModel implements Serializable {
}
