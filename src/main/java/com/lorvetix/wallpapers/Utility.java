/*
 * Two helpers: one parses the raw catalogue resource into a DOM document, the other derives an
 * entry key from an image file name.
 */
package com.lorvetix.wallpapers;

import android.content.Context;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class Utility {

	/** The catalogue shipped in res/raw, parsed. */
	public static Document getDomElement(Context context) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(context.getResources().openRawResource(R.raw.catalogue));
	}

	/** "abc_7.jpg" gives "abc": the name is cut at the last "_". */
	public static String getKeyFromFileName(String fileName) {
		// A name without "_" makes lastIndexOf return -1, and substring then throws.
		return fileName.substring(0, fileName.lastIndexOf("_"));
	}
}
