/*
 * Unit tests that work directly on 2.0 model objects made by the factories, with no program run.
 * They cover the Long Name and Desc bindings, the labels that PrintService gives complete and
 * incomplete elements, and the unique short names of IdentifiableUtil20. The limit helper builds
 * the Limit objects the range labels are printed from.
 */
package com.calveria.ab.common20.bindings.identifiable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.junit.jupiter.api.Test;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.commons.emf.bindings.generic.Property;

import autosar20.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.genericstructure.infrastructure.InfrastructureFactory;
import autosar20.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar20.swcomponent.vfberrors.ApplicationError;
import autosar20.swcomponent.vfberrors.VfberrorsFactory;
import autosar20.system.SoftwareComposition;
import autosar20.system.SystemFactory;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.swcomponent.datatype.localconstraints.Limit;
import autosar20.util.Autosar20Factory;

/** Rules of the 2.0 Long Name and Desc bindings (049), of the labels and of the short names (048). */
class Ar20CommonTest {

	@Test
	void longNameAndDescKeepTheirOtherTexts() {
		ARPackage pkg = Autosar20Factory.eINSTANCE.createARPackage();
		// The binding reads and writes the package's longName feature, taken from the package's
		// own EClass; while the package has no long name it reads as "".
		IdentifiableLongNameBinding longName = new IdentifiableLongNameBinding(pkg, new Property(pkg.eClass().getEStructuralFeature("longName")), null);
		assertEquals("", longName.getPropertyValue());
		// Setting "Speed" leaves one L4 holding it; a second L4 with " sensor" is then added by
		// hand.
		longName.doSetPropertyValue("Speed");
		pkg.getLongName().getL4s().add(Autosar20Factory.eINSTANCE.createSlData4());
		pkg.getLongName().getL4s().get(1).getMixed().add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, " sensor");
		// only the first L4 is rewritten; a null value is written as ""
		longName.doSetPropertyValue(null);
		// Only the first L4 was rewritten, to "", so the value read joins "" and " sensor".
		assertEquals(" sensor", longName.getPropertyValue());

		IdentifiableDescBinding desc = new IdentifiableDescBinding(pkg, new Property(pkg.eClass().getEStructuralFeature("desc")), null);
		desc.doSetPropertyValue("b");
		// the desc's own text is kept before the L2 text
		pkg.getDesc().getMixed().add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "a");
		// Before this call the desc holds its own text "a" and the L2 text "b"; setting "c"
		// replaces only the L2 text, so the read value is "a" followed by "c".
		desc.doSetPropertyValue("c");
		assertEquals("ac", desc.getPropertyValue());
	}

	@Test
	void limitsPrintByTheirEndAndIntervalType() {
		IntegerType type = Autosar20Factory.eINSTANCE.createIntegerType();
		type.setShortName("T");
		type.setLowerLimit(limit(IntervalTypeEnum.INFINITE, null));
		type.setUpperLimit(limit(IntervalTypeEnum.CLOSED, "7"));
		// INFINITE lower limit with no text prints "]-∞" and CLOSED upper limit 7 prints "7]",
		// giving "T ]-∞ .. 7]".
		assertEquals("T ]-\u221e .. 7]", PrintService.instance.print(type));
		// a limit outside a range prints its bare text
		assertEquals("???", PrintService.instance.print(limit(IntervalTypeEnum.OPEN, null)));
	}

	@Test
	void incompleteElementsPrintWithPlaceholders() {
		// an instance reference value is printed by its supertypes' cases, not handed back to its own
		InstanceReferenceValueValue value = Autosar20Factory.eINSTANCE.createInstanceReferenceValueValue();
		// The expected label is the object's own String.valueOf, so no label case of PrintService
		// produced a text of its own.
		assertEquals(String.valueOf(value), PrintService.instance.print(value));
		ModeSwitchEvent event = Autosar20Factory.eINSTANCE.createModeSwitchEvent();
		event.setShortName("E");
		event.setMode(Autosar20Factory.eINSTANCE.createModeSwitchEventMode());
		String label = PrintService.instance.print(event);
		// The mode is set but its parts are not, so each missing end prints "?"; only the start
		// and end of the label are fixed.
		assertTrue(label.startsWith("E (") && label.endsWith(") : ? -> ? (MODE-SWITCH-EVENT)"), label);
		SoftwareComposition composition = SystemFactory.eINSTANCE.createSoftwareComposition();
		composition.setShortName("S");
		// A composition with nothing set but its name prints "?" in the parentheses.
		assertEquals("S (?)", PrintService.instance.print(composition));
		ApplicationError error = VfberrorsFactory.eINSTANCE.createApplicationError();
		error.setShortName("Err");
		// The value after the colon is unset and is printed as "null", not as "?".
		assertEquals("Err : null", PrintService.instance.print(error));
	}

	@Test
	void anElementKeepsItsOwnNameAndASiblingsNameGetsANumber() {
		AUTOSAR root = InfrastructureFactory.eINSTANCE.createAUTOSAR();
		ARPackage top = Autosar20Factory.eINSTANCE.createARPackage();
		top.setShortName("Top");
		root.getTopLevelPackages().add(top);
		ARPackage a = Autosar20Factory.eINSTANCE.createARPackage();
		ARPackage b = Autosar20Factory.eINSTANCE.createARPackage();
		a.setShortName("A");
		b.setShortName("B");
		top.getSubPackages().add(a);
		top.getSubPackages().add(b);
		// Setting a's name to the "A" it already has keeps it unchanged.
		IdentifiableUtil20.setShortName(a, "A");
		// b's sibling a is already named "A", so b gets "A2".
		IdentifiableUtil20.setShortName(b, "A");
		assertEquals("A", a.getShortName());
		assertEquals("A2", b.getShortName());
	}

	/**
	 * Builds a detached Limit with the given interval type and text; a null text leaves the text
	 * unset.
	 */
	private static Limit limit(IntervalTypeEnum intervalType, String text) {
		Limit limit = Autosar20Factory.eINSTANCE.createLimit();
		limit.setIntervalType(intervalType);
		limit.setText(text);
		return limit;
	}
}
