package com.calveria.ab.common21.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseTypeController;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Ar21UiProbes;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.emf.AttributeBinding;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.basetypes.BaseTypeDirectDefinition;
import autosar21.swcomponent.measurementandcalibration.basetypes.BasetypesFactory;
import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;
import autosar21.util.Autosar21Factory;

/** The AUTOSAR 2.1 UI in the workbench: the Properties view of a 2.1 element, the new element wizard of a 2.1 package. */
class Ar21UiProgramTest {

	@TempDir
	Path dir;

	@Test
	void propertiesViewEditsA21ElementAndTheWizardCreatesOne() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Ar21UiProbes.Workbench.class);
		String fields = run.probe("fields");
		assertTrue(fields.startsWith("Short Name=Demo|Long Name=|Description=|Category=|UUID=|File=/demo21/demo21.arxml"), fields);
		// the long name is a multi-language value: the text field writes one L-4, undone as one operation
		assertEquals("Demo package", run.probe("longName"));
		assertEquals("null", run.probe("undone"));
		assertEquals("com.calveria.ab.common21.ui.wizards.delegates.ArPackagePackageableElementNewWizardDelegate", run.probe("delegate"));
		assertEquals("SenderReceiverInterface Status", run.probe("created"));
		// asking which speed fields are enabled keeps the port's fixed speed
		assertEquals("true false false 500", run.probe("speedFields"));
		// letters typed into an integer field are not taken: the field shows the speed again
		assertEquals("500 500", run.probe("speedTyped"));
		// Insert... where the gateway entry, ECU mapping or signal position references nothing yet: the choice is set
		assertEquals("Pdu Pdu Cs Cs Ecu1 Sig", run.probe("insertsWithoutHolder"), run.output);
		// a cancelled filter dialog keeps the com spec's filter
		assertEquals("OneEveryN", run.probe("filterKept"));
	}

	/** A controller whose setter refuses the value. */
	public static class RefusingController {
		public void setShortName(EObject subject, Object value) {
			throw new IllegalArgumentException("refused " + value);
		}
	}

	@Test
	void aValueThatTheControllerRefusesIsNotWrittenPastIt() {
		ARPackage demo = Autosar21Factory.eINSTANCE.createARPackage();
		demo.setShortName("Demo");
		AttributeBinding binding = new AttributeBinding() {
			@Override
			public EObject getSubject() {
				return demo;
			}
		};
		binding.setAttributeName("shortName");
		binding.setKeyword("ShortName");
		binding.setController(new RefusingController());
		assertThrows(IllegalArgumentException.class, () -> binding.setValue("1 bad"));
		assertEquals("Demo", demo.getShortName());
	}

	@Test
	void aMatchValidatorTakesMatchingTextOnlyAndANameOfNoBaseTypeKeepsTheDirectDefinition() {
		assertEquals("true false", DialogUtils.getMatchValidator("[A-Z]+").isValid("ABC") + " " + DialogUtils.getMatchValidator("[A-Z]+").isValid("abc"));
		SwBaseType type = BasetypesFactory.eINSTANCE.createSwBaseType();
		BaseTypeDirectDefinition direct = BasetypesFactory.eINSTANCE.createBaseTypeDirectDefinition();
		direct.setBaseTypeEncoding("2C");
		type.setBaseTypeDefinitionType(direct);
		new SwBaseTypeController().setSwBaseTypeRef(type, "/");
		assertEquals(direct, type.getBaseTypeDefinitionType());
	}
}
