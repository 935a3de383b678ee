package com.calveria.ab.aat21.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat21UiProbes;

/** Part 016 in the workbench: a 2.1 port's Properties view and its interface chooser, an atomic component made by the extended API, a prototype mapped by the mapping edition wizard. */
class Aat21UiProgramTest {

	@TempDir
	Path dir;

	@Test
	void portPropertiesChooseAnInterfaceTheExtendedApiCreatesAComponentTheWizardMapsAPrototype() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Aat21UiProbes.Workbench.class);
		// the Delete key deletes the selected package; with a file selected beside it, it deletes nothing (not the package selected before)
		assertEquals("true,null", run.probe("deleteHandler"), run.output);
		assertEquals("Short Name=pOut|Provided Interface=/Demo/IfA", run.probe("fields"));
		assertEquals("IfB", run.probe("provided"));
		// the wizard's second page names the internal behavior and the implementation after the component
		assertEquals("AtomicSoftwareComponentType Ctrl;InternalBehavior Ctrl_IB;Implementation Ctrl_Impl;", run.probe("created"));
		// the mapping edition wizard lists the system's prototypes; the one checked is mapped
		assertEquals("protoA:Swc", run.probe("mappingTree"));
		assertEquals("[protoA in Sc]", run.probe("mapped"));
		// OK on the delegation connector's dialog keeps the connector's short name, which the dialog does not ask for
		assertEquals("Deleg pTop pOut", run.probe("delegated"));
		// an individual axis's Create SW Axis Generic takes the individual axis it is run on and gives it the generic axis
		assertEquals("true,true", run.probe("axisGeneric"));
		// New... of the arguments of an operation whose context is its interface's package opens the argument dialog; cancelled, the operation stays in its interface
		assertEquals("Create Argument Prototype Cs 0", run.probe("argumentCancelled"));
	}
}
