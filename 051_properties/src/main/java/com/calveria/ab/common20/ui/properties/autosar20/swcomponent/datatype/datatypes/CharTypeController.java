/*
 * Reads and writes a char datatype's encoding string and offers a fixed list of encodings as its
 * choices.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import autosar20.swcomponent.datatype.datatypes.CharType;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Arrays;
import java.util.List;

public class CharTypeController extends PrimitiveTypeController {
	
	public String getEncoding(CharType subject) {
		return subject.getEncoding();
	}

	public List<String> getEncodingRange(CharType subject) {
		// Returns a fixed-size list view of the shared encodings array. The setter below does not
		// check values against this list.
		return Arrays.asList(IdentifiableUtil20.encodings);
	}

	public void setEncoding(CharType subject, 
			String value) {
		subject.setEncoding(value);
	}
}
