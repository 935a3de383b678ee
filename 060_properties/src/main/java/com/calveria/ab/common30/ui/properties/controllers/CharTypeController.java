/*
 * Reads and writes a CharType's encoding as a String. The form's choices come from
 * IdentifiableUtil30.encodings, which Arrays.asList wraps as a fixed-size list backed by that
 * array; setEncoding itself accepts any String.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.datatypes.CharType;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Arrays;
import java.util.List;

public class CharTypeController extends PrimitiveTypeController
{
	public String getEncoding(CharType subject)
	{
		return subject.getEncoding();
	}

	public List<String> getEncodingRange(CharType subject)
	{
		return Arrays.asList(IdentifiableUtil30.encodings);
	}

	public void setEncoding(CharType subject, String value)
	{
		subject.setEncoding(value);
	}
}
