/*
 * Edits a CharLiteral's text and, through getDataType, ties the literal to CharType for the
 * inherited primitive-specification logic; the String is stored and returned unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

public class CharLiteralController extends PrimitiveSpecificationController
{
	@Override
	protected Class<? extends Datatype> getDataType()
	{
		return CharType.class;
	}

	public void setValue(CharLiteral o, String value)
	{
		// FIXME should be an ENUM represention depending on encoding:
		o.setValue(value);
	}

	public String getValue(CharLiteral o)
	{
		return o.getValue();
	}
}
