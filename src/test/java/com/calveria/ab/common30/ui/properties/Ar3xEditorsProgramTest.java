package com.calveria.ab.common30.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Ar3xEditorsProbes;

/** The form editor and the Properties view of an AUTOSAR 3.x element of the physical view (parts 059, 060). */
class Ar3xEditorsProgramTest {

	@TempDir
	Path dir;

	@Test
	void formEditorAndPropertiesViewEditA3xElement() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Ar3xEditorsProbes.EditorAndProperties.class);
		// the editor registered for the element's type opens on it, edits it, and the workbench's Undo undoes the edit
		assertEquals("ModeDeclarationGroupFormEditor Modes (ModeDeclarationGroup)", run.probe("editor"));
		assertEquals("Operating modes", run.probe("edited"));
		assertEquals("", run.probe("undone"));
		// the Category typed in the editor stays
		assertEquals("Modes", run.probe("editorCategory"));
		// the port editors open on a package whose interface has no IS-SERVICE
		assertEquals("DataTypeFormEditor Edited Int true ;SenderReceiverInterfaceFormEditor Edited If true ;PPortPrototypeFormEditor Edited pOut true ;RPortPrototypeFormEditor Edited rIn true ;EcuInstanceFormEditor Edited Ecu1 true ;", run.probe("more"));
		// editors open on an argument and an inter-runnable variable without a type; a frame triggering's Length
		// changes its frame; a behavior's Supports Multiple Instantiation is written from the prototype's editor
		assertEquals("ArgumentPrototypeFormEditor Edited arg true ;InterRunnableVariableFormEditor Edited irv true ;", run.probe("untyped"));
		assertEquals("true", run.probe("argTypes"));
		assertEquals("8", run.probe("frameLength"));
		assertEquals("[true]", run.probe("multiple"));
		// the tab that the controller's XML description lists, written through the controller
		String fields = run.probe("fields");
		assertTrue(fields.startsWith("Short Name=Demo|"), fields);
		assertTrue(fields.contains("Resource=/ed30/demo30.arxml"), fields);
		assertEquals("Engine", run.probe("category"));
	}
}
