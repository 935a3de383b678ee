package com.calveria.ab.common30.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Ar3xProbes;

/** The 3.x common UI in the workbench on a small 3.x model: mapping edition wizard, neighborhood delete dialog, new packageable element wizard. */
class Ar3xUiProgramTest {

	@TempDir
	Path dir;

	@Test
	void editsAMappingDeletesAPrototypeWithItsNeighboursAndOffersNewElementTypes() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Ar3xProbes.Workbench.class);
		// the edition wizard maps the checked prototype protoB too
		assertEquals("[protoA, protoB]", run.probe("mapped"));
		// deleting protoA lists its type (used by nobody else), its connector and its ECU mapping
		String listed = run.probe("listed");
		assertTrue(listed.contains("SwcA [/Demo/]"), listed);
		assertTrue(listed.contains("conn1 - pOut[SwcA] rIn[SwcB]"), listed);
		assertTrue(listed.contains("target: /Demo/Comp/protoA - context: none - soft comp: /Demo/Sys/SwComp"), listed);
		// all checked and confirmed: they are gone with it, the rest stays
		assertEquals("[Int, If, SwcB, Comp, Ecu1, Sys, protoB, mapped:protoB]", run.probe("left"));
		// "New..." of a 3.x ARPackage's elements asks for a concrete 3.x packageable type first
		assertEquals("true false", run.probe("newTypes"));
		assertEquals("Set the properties of the new SenderReceiverInterface of Elements.", run.probe("newPage"));
		assertEquals("SenderReceiverInterface", run.probe("created"));
		// pasted where "Comp" names a composition type, the frame and the signal pair are copied under free names;
		// a frame triggering pasted without its source triggering is still completed
		assertEquals("[Comp1, Comp2, true]", run.probe("pasted"));
		// a delegation connector whose inner port is not set yet is no neighbour, and the others are still listed
		assertEquals("[SwcB, protoB]", run.probe("neighbours"));
		// a signal IPdu pasted with Merge maps onto the signal pair of its names that the package holds, not onto a
		// further copy; an IPdu triggering pasted without its source triggering is still completed
		assertEquals("[true, true]", run.probe("pastedIPdus"));
		// Create Frame Triggering whose Map Pdu dialog was cancelled creates the triggering, with no mapping added
		assertEquals("Frm", run.probe("mapPduCancelled"));
		// Insert IPduGroup on a contained group, exclusion unticked, and Add… of its dialog's contained groups offer
		// no group that contains it, nor the group itself
		assertEquals("false true", run.probe("insertIPduGroup"));
		assertEquals("false false true", run.probe("addIPduGroup"));
	}
}
