/*
 * Edits a StringType's maximum character count and its encoding, which is chosen from a fixed
 * list.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Arrays;
import java.util.List;

public class StringTypeController extends PrimitiveTypeController {
	
	public void setMaxNumberOfChars(StringType currentStringType, Integer val) {
		currentStringType.setMaxNumberOfChars(val);
	}
	
	public String getEncoding(StringType subject) {
		return subject.getEncoding();
	}
	
	public List<String> getEncodingRange(StringType subject) {
		// The range is a fixed-size list view over IdentifiableUtil30.encodings, so callers cannot
		// add or remove entries through it.
		return Arrays.asList(IdentifiableUtil30.encodings);
	}
	
	public void setEncoding(StringType subject, String value) {
		subject.setEncoding(value);
	}
	
}
