/*
 * Exposes a string type's maximum character count and its encoding to the form, where the encoding
 * is chosen from a fixed list held in IdentifiableUtil20.encodings.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import autosar20.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Arrays;
import java.util.List;

public class StringTypeController extends PrimitiveTypeController{

	public  void setMaxNumberOfChars(StringType currentStringType, Integer val)  {
		currentStringType.setMaxNumberOfChars(val);
	}

	public String getEncoding(StringType subject) {
		return subject.getEncoding();
	}
	
	public List<String> getEncodingRange(StringType subject) {
		// The subject is ignored, so every string type gets the same choices, and Arrays.asList
		// gives a fixed-size view of the array.
		return Arrays.asList(IdentifiableUtil20.encodings);
	}
	
	public void setEncoding(StringType subject, String value) {
		subject.setEncoding(value);
	}
	
}
