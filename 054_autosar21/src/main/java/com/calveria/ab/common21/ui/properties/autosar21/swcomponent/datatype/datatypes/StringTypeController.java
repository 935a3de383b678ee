/*
 * Passes a string type's character limit and encoding straight to the StringType model and
 * supplies the encoding choices.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.datatypes;

import autosar21.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Arrays;
import java.util.List;

public class StringTypeController extends PrimitiveTypeController {

	public void setMaxNumberOfChars(StringType currentStringType,
			Integer val) {
		currentStringType.setMaxNumberOfChars(val);
	}
	
	public String getEncoding(StringType subject) {
		return subject.getEncoding();
	}
	
	/**
	 * The subject is not read, so every string type shares one fixed-size list view over
	 * IdentifiableUtil21.encodings.
	 */
	public List<String> getEncodingRange(StringType subject) {
		return Arrays.asList(IdentifiableUtil21.encodings);
	}
	
	public void setEncoding(StringType subject, String value) {
		subject.setEncoding(value);
	}
}
