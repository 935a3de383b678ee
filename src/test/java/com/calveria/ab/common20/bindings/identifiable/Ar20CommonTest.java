package com.calveria.ab.common20.bindings.identifiable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.junit.jupiter.api.Test;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.commons.emf.bindings.generic.Property;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.swcomponent.datatype.localconstraints.Limit;
import autosar20.util.Autosar20Factory;

/** Rules of the 2.0 Long Name and Desc bindings (049) and of the limit labels (048). */
class Ar20CommonTest {

	@Test
	void longNameAndDescKeepTheirOtherTexts() {
		ARPackage pkg = Autosar20Factory.eINSTANCE.createARPackage();
		IdentifiableLongNameBinding longName = new IdentifiableLongNameBinding(pkg, new Property(pkg.eClass().getEStructuralFeature("longName")), null);
		assertEquals("", longName.getPropertyValue());
		longName.doSetPropertyValue("Speed");
		pkg.getLongName().getL4s().add(Autosar20Factory.eINSTANCE.createSlData4());
		pkg.getLongName().getL4s().get(1).getMixed().add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, " sensor");
		// only the first L4 is rewritten; a null value is written as ""
		longName.doSetPropertyValue(null);
		assertEquals(" sensor", longName.getPropertyValue());

		IdentifiableDescBinding desc = new IdentifiableDescBinding(pkg, new Property(pkg.eClass().getEStructuralFeature("desc")), null);
		desc.doSetPropertyValue("b");
		// the desc's own text is kept before the L2 text
		pkg.getDesc().getMixed().add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "a");
		desc.doSetPropertyValue("c");
		assertEquals("ac", desc.getPropertyValue());
	}

	@Test
	void limitsPrintByTheirEndAndIntervalType() {
		IntegerType type = Autosar20Factory.eINSTANCE.createIntegerType();
		type.setShortName("T");
		type.setLowerLimit(limit(IntervalTypeEnum.INFINITE, null));
		type.setUpperLimit(limit(IntervalTypeEnum.CLOSED, "7"));
		assertEquals("T ]-\u221e .. 7]", PrintService.instance.print(type));
		// a limit outside a range prints its bare text
		assertEquals("???", PrintService.instance.print(limit(IntervalTypeEnum.OPEN, null)));
	}

	private static Limit limit(IntervalTypeEnum intervalType, String text) {
		Limit limit = Autosar20Factory.eINSTANCE.createLimit();
		limit.setIntervalType(intervalType);
		limit.setText(text);
		return limit;
	}
}
