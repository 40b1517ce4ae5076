/*
 * Carries a page index and a page size as public fields.
 */
package com.norritra.greenlightpi.model;

public class PageModel {
	public int pageindex;
	public int pagesize;
}
