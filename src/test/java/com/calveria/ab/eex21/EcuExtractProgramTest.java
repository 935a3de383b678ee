package com.calveria.ab.eex21;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.EcuExtractProbes;

/** Part 064: the ECU extract applications and scripts (2.1, 3.x) with the extracts behind the EEX licence, the ATA scripts, library import and preference page. */
class EcuExtractProgramTest {

	@TempDir
	Path dir;

	@Test
	void mappingCreatorMapsEveryAtomicPrototypeWithItsContext() throws Exception {
		Path model = dir.resolve("system21.arxml");
		Files.copy(Path.of("src/test/resources/eex21/system21.arxml"), model);
		Program.Run run = Program.application(dir.resolve("ws"), "EcuExtract21.SwCompToEcuMappingCreator", "-a", model.toString(),
				"-systemMapping", "/Demo/Sys/Map", "-swCompToEcuMappingName", "EcuMap", "-ecuInstance", "/Demo/Topo/Ecu1");
		assertEquals(0, run.exitCode, run.output);
		String saved = Files.readString(model).replaceAll("\\s*\n\\s*", "");
		assertTrue(saved.contains("<SW-COMP-TO-ECU-MAPPING><SHORT-NAME>EcuMap</SHORT-NAME>"), saved);
		assertTrue(saved.contains("/Demo/Topo/Ecu1</ECU-INSTANCE-REF>"), saved);
		assertTrue(saved.contains("/Demo/Top/a1</TARGET-COMPONENT-PROTOTYPE-REF>"), saved);
		assertTrue(saved.contains("/Demo/Top/inner</COMPONENT-PROTOTYPE-REF>") && saved.contains("/Demo/Inner/a2</TARGET-COMPONENT-PROTOTYPE-REF>"), saved);
	}

	@Test
	void mappingCreatorFailsOnAnUnknownSystemMapping() throws Exception {
		Path model = dir.resolve("system21.arxml");
		Files.copy(Path.of("src/test/resources/eex21/system21.arxml"), model);
		Program.Run run = Program.application(dir.resolve("ws"), "EcuExtract21.SwCompToEcuMappingCreator", "-a", model.toString(),
				"-systemMapping", "/Demo/Sys/Nope", "-swCompToEcuMappingName", "EcuMap");
		assertNotEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("ERROR: Can not find SystemMapping : /Demo/Sys/Nope"), run.output);
	}

	@Test
	void ecuExtractorRefusesWithoutLicence() throws Exception {
		Program.Run run = Program.application(dir.resolve("ws"), "EcuExtract21.EcuExtractor", "-o", dir.resolve("out.arxml").toString(),
				"-SwCompToEcuMapping", "/Demo/Sys/Map/EcuMap", "-a", "src/test/resources/eex21/system21.arxml");
		assertNotEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("ERROR: No license for EcuExtract"), run.output);
	}

	@Test
	void behindTheLicenceTheExtractHoldsTheEcuAndItsComponents() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), EcuExtractProbes.ExtractBehindLicence.class);
		String extract = run.probe("extract");
		assertTrue(extract.contains("<SHORT-NAME>Ecu1</SHORT-NAME>"), extract);
		assertTrue(extract.contains("<SHORT-NAME>SwcA</SHORT-NAME>"), extract);
		// the system's composition, topology and matrix are its own content, and read back with the types they name
		assertTrue(extract.contains("<SOFTWARE-COMPOSITION><SOFTWARE-COMPOSITION") && extract.contains("<TOPOLOGY><SYSTEM-TOPOLOGY-INSTANCE")
				&& extract.contains("<COMMUNICATION-MATRIXS><COMMUNICATION-MATRIX-INSTANCE"), extract);
		assertEquals("SwComp>Top TopoI>Topo MxI>Mx", run.probe("extract.readBack"), run.output);
		// a kept communication protocol is of the protocol type copied into the extract, not of the source model's
		assertEquals("ProtoI>Proto true", run.probe("extract.protocol"), run.output);
		// flat: the assembly between the two uses of one composition is copied once, a record without UUIDs is extracted; the
		// file is written though 2.1.3 has no descriptor; a save that cannot write says so
		assertEquals("true 1", run.probe("extract.flat"), run.output);
		assertEquals("false", run.probe("extract.unwritable"), run.output);
	}

	@Test
	void inTheWorkbenchTheExtractsArchitectureScriptsLibrariesAndPreferencePageRun() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), EcuExtractProbes.Workbench.class);
		assertEquals("true 0 1 2 0.01 3 0.1", run.probe("system"), run.output);
		assertTrue(run.probe("software").matches("true \\[protoA:SwcA, protoB:SwcB, Ecu1_SWC:Ecu1_SWC\\]"), run.output);
		// the mapping assistant, run twice, keeps one gateway and one ECU mapping
		assertEquals("true [EcuMap_Gateway, Ecu1>Ecu_ECUType]", run.probe("mapping"), run.output);
		assertEquals("true true", run.probe("libraries"), run.output);
		// behind the licence, a 2.1 extract whose service port stays unconnected offers the AUTOSAR libraries, and "Yes" imports them
		assertEquals("Automatic Service Component connection report, Import Autosar Libraries ?, Automatic Service Component connection report true",
				run.probe("libraryOffer21"), run.output);
		assertEquals("Ecu Extractor (no license) false", run.probe("extractor.com.calveria.ab.eex21.EcuExtract"), run.output);
		assertEquals("Ecu Extractor (no license) false", run.probe("extractor.com.calveria.ab.eex30.EcuExtract"), run.output);
		assertEquals("Ecus Extractor (no license) false", run.probe("extractor.com.calveria.ab.eex30.EcuExtractAll"), run.output);
		// behind the licence, the 3.x extract of EcuMap
		String extract = run.probe("extract30");
		assertTrue(extract.contains("<ECU-INSTANCE><SHORT-NAME>Ecu1</SHORT-NAME>") && extract.contains("<SHORT-NAME>SwcA</SHORT-NAME>"), extract);
		assertTrue(extract.contains("<TIME-SEG0>3</TIME-SEG0>") && extract.contains("<CHANNEL-REF DEST=\"PHYSICAL-CHANNEL\">/Demo/Bus/Ch</CHANNEL-REF>"), extract);
		assertEquals("Bus", run.probe("extract30.loaded"), run.output);
		// behind the licence, "Ecus Extractor (many)": one extract per mapping of the project, each with its ECU
		assertEquals("EcuMap.arxml Ecu1 SwcA, EcuMap2.arxml Ecu2 SwcB", run.probe("extractAll30"), run.output);
		assertEquals("Hierarchical > Flat", run.probe("preference"), run.output);
		// the mapping assistant pairs a gateway's received and sent IPdus by their names' endings (EngineA1, GwB1), never by an
		// empty one (Speed, Torque); each mapping keeps its source and target
		assertEquals("true [EngineA1>GwB1, EngineA2>GwB2]", run.probe("gateway"), run.output);
	}
}
