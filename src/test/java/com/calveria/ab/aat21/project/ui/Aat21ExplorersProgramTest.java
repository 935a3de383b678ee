package com.calveria.ab.aat21.project.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat21ExplorersProbes;

/** The 2.1 logical views and the AAT21 ECU, Mapping and System explorers: refused without the AAT licence; behind the check, their trees of a 2.1 model and their actions. */
class Aat21ExplorersProgramTest {

	@TempDir
	Path dir;

	@Test
	void viewsShowAndEditA21Project() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Aat21ExplorersProbes.Views.class);
		// the logical views and explorers need the AAT licence, which the licence stand-in refuses
		assertEquals("false/0,false/0,false/0,false/0", run.probe("licensed"));
		// the providers that ServiceManager registered when the bundle started: the project node of each view and its categories
		assertEquals("P/demo21| Commons|  Types| Port Interfaces|  Speed", run.probe("softwareTree"));
		assertEquals("P/demo21| Ecu0|  HW Elements|  Ports|System| System Topologies|  Topo| Communication Matrix|  Mx|P/demo21| Systems|  Sys", run.probe("viewTrees"));
		// a sub-package and two ECUs (an ECU category's action, the ECU view's Create ECU entry), answered as a user would, saved
		assertEquals("Sub,Int8,Speed,Ecu0,Hw,Topo,Mx,Sys,Ecu1,Ecu2", run.probe("elements"));
		// the ECU, System and Mapping explorers' content providers give the model's tree (tree/*21.tree): packages, then each view's elements
		assertEquals("AUTOSAR| Demo|  Sub|  Ecu0|  Ecu1|  Ecu2 / AUTOSAR| Demo|  Communication matrix|  Communication protocol types|  Gateway types|  PDUs|"
				+ "  System signals|  System signals groups|  System topologies|  Systems|  Sub / AUTOSAR| Demo|  Systems|  Sub", run.probe("explorers"));
		// under a System its communication, mapping and topology; under a topology its clusters and the ECU instance with its port and connector
		assertEquals("Sys| Communication|  Communication matrix instances|   MxI (Mx)|  Communication protocol instances|  Gateway instances| Mapping|  Map|"
				+ "   Data mappings|    Sender-receiver to signal mappings|   Mapping constraints|   Software component mappings|    SwMap| TopoI (Topo)|"
				+ "Topo| Communication clusters|  Can1|   Channels|    Ch| Hubs| EcuI|  CanP (/Demo/Ecu0/CanPort)|   CanP_connector (/Demo/Topo/EcuI/CanP)", run.probe("below"));
		// under an ECU its categories, ports and processing units with theirs; LinPort and Irq created by the Ports categories' actions (saved below)
		assertEquals("Ecu0| Actuators, Displays, Sensors| Assembly HW Connections| Delegation HW Connections| ECU Electronics| HW Elements| Peripherals|"
				+ " Ports|  CanPort|  LinPort| Processing Units|  Cpu|   Boot time|   MPU|   PU clock|   Ports|    Irq|   Registers|    Register (DEFAULT) : 16|"
				+ "   Supported datatypes| Provided Memory Segments", run.probe("ecu"));
		// an empty optional size adds no size entry (015's and 016's copies)
		assertEquals("Dt1[],Dt2[]", run.probe("datatypes"));
		// a nested group has no record layout of its own; connectors without ends offer no com spec and are labelled "?"
		assertEquals("Ax,0,?,? - ?", run.probe("incomplete"));
		// the grouped axis dialog: one calibration parameter, component prototype, calibration port and element of it, so OK is enabled
		assertEquals("1,1,1,1,true,true", run.probe("grouped"));
		// a generic axis with no axis type: the create-parameter dialog opens with no type to offer and OK disabled; cancelled, nothing is added
		assertEquals("0,false,0", run.probe("genericAxis"), run.output);
		// an array type without element is labelled with "?"
		assertEquals("Arr : array of ?", run.probe("arrayLabel"));
		assertEquals("true", run.probe("saved"));
		// a type goes to the package chosen in its create dialog, not to the package it was created from
		assertEquals("Speed,Bool9|0", run.probe("chosenPackage"), run.output);
		// a system topology instance that names no topology yet: the gateway type dialog still offers the others, the explorer labels it
		assertEquals("EcuI TopoI1", run.probe("gatewayType"), run.output);
		assertEquals("Systems| Sys0|  Communication|  Mapping|  TopoI0 (?)| Sys1|  Communication|  Mapping|  TopoI1 (Topo)", run.probe("systems"), run.output);
		// a pasted element is copied into the package; refused: a package (after another element) dropped onto its own sub-package, a package onto a file without a model
		assertEquals("Speed,false,false", run.probe("drops"), run.output);
		// per instance memory size on a consumption whose implementation has no internal behavior: the dialog opens with no memory to offer and OK disabled; cancelled, nothing is added
		assertEquals("0,false,0", run.probe("pimNoBehavior"), run.output);
	}
}
