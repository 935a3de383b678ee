/*
 * Sends one XML string through the converter's save direction, which rewrites the 2.1.4 form into
 * the 2.1.2 form. It then sends that result through the load direction and checks that the round
 * trip brings back the 2.1.4 form. Both directions take and return an InputStream, so the test
 * encodes and decodes UTF-8 text around them.
 */
package com.calveria.ab.converter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** The rewrites between the 2.1.4 model and 2.1.2 files. */
class Autosar212Autosar214ConverterTest {

	/**
	 * Holds one instance of each case the rewrites touch: a gateway instance with UUID, short name
	 * and an escaped description; a write access and a read access with the same IREF element; a
	 * compu scale with a short label; and table entries without positions.
	 */
	private static final String MODEL = "<AUTOSAR xmlns=\"http://autosar.org/2.1.4\">"
			+ "<GATEWAY-INSTANCE UUID=\"u1\"><SHORT-NAME>Gw</SHORT-NAME><DESC>a &amp; b</DESC><GATEWAY-REF>/P/G</GATEWAY-REF></GATEWAY-INSTANCE>"
			+ "<DATA-WRITE-ACCESS><DATA-ELEMENT-IREF /></DATA-WRITE-ACCESS><DATA-READ-ACCESS><DATA-ELEMENT-IREF /></DATA-READ-ACCESS>"
			+ "<COMPU-SCALE><SHORT-LABEL>Low</SHORT-LABEL><LOWER-LIMIT>0</LOWER-LIMIT></COMPU-SCALE>"
			+ "<ENTRIES><E>a</E><E>b</E></ENTRIES></AUTOSAR>";

	/**
	 * load selects convertLoad, otherwise convertSave. Both receive an empty option map, and the
	 * whole returned stream is read into a string.
	 */
	private static String convert(boolean load, String xml) throws Exception {
		Autosar212Autosar214Converter converter = new Autosar212Autosar214Converter();
		InputStream in = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
		InputStream out = load ? converter.convertLoad(in, Collections.emptyMap()) : converter.convertSave(in, Collections.emptyMap());
		return new String(out.readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	void savesIn212AndLoadsBackIn214() throws Exception {
		String saved = convert(false, MODEL);
		assertTrue(saved.contains("<AUTOSAR xmlns=\"http://autosar.org/2.1.2\">"), saved);
		// gateway instance and compu scale keep their identity only inside S; the IREF is misspelt under a write access only
		assertTrue(saved.contains("<GATEWAY-INSTANCE S=\"") && saved.contains("<GATEWAY-REF>/P/G</GATEWAY-REF>"), saved);
		assertFalse(saved.contains("<SHORT-NAME>") || saved.contains("UUID=\"u1\"") || saved.contains("<SHORT-LABEL>"), saved);
		assertTrue(saved.contains("<DATA-WRITE-ACCESS><DATA-ELEMEMENT-IREF />") && saved.contains("<DATA-READ-ACCESS><DATA-ELEMENT-IREF />"), saved);
		// On save, the entries get positions counted from 0 in document order: a is 0 and b is 1.
		assertTrue(saved.contains("<E POSITION-IN-TABLE=\"0\">a</E><E POSITION-IN-TABLE=\"1\">b</E>"), saved);

		// The saved text is what gets loaded, not MODEL, so the load side must rebuild the short
		// name, the UUID and the escaped "&amp;" from what save wrote.
		String loaded = convert(true, saved);
		assertTrue(loaded.contains("<AUTOSAR xmlns=\"http://autosar.org/2.1.4\">"), loaded);
		assertTrue(loaded.contains("UUID=\"u1\"") && loaded.contains("<SHORT-NAME>Gw</SHORT-NAME>") && loaded.contains("<DESC>a &amp; b</DESC>"), loaded);
		assertTrue(loaded.contains("<SHORT-LABEL>Low</SHORT-LABEL>") && loaded.contains("<DATA-WRITE-ACCESS><DATA-ELEMENT-IREF />"), loaded);
		// After loading, neither the S attribute nor any position attribute remains.
		assertFalse(loaded.contains(" S=\"") || loaded.contains("POSITION-IN-TABLE"), loaded);
	}
}
