package com.calveria.ab.rtegen21;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Rte21Probes;

/** The AUTOSAR 2.1 RTE generator (part 096): the ContractPhase21 application, both phases and the rules run before them; part 097's 3.x rules. */
class Rte21ProgramTest {

	@TempDir
	static Path dir;

	static Program.Run run;

	@BeforeAll
	static void generateBehindTheLicence() throws Exception {
		run = Program.headless(dir.resolve("ws"), Rte21Probes.GenerationBehindLicence.class);
	}

	@Test
	void contractPhaseRefusesWithoutLicence() throws Exception {
		Path out = dir.resolve("out");
		Program.Run refused = Program.application(dir.resolve("ws2"), "com.calveria.ab.rtegen21.ContractPhase21", "-a",
				"src/test/resources/rte21/rte21.arxml", "-aswc", "/Demo/Swc", "-out", out.toString());
		assertNotEquals(0, refused.exitCode, refused.output);
		assertTrue(refused.output.contains("ERROR: No license for RTE Generator"), refused.output);
		assertFalse(Files.exists(out));
	}

	@Test
	void contractPhaseWritesTheHeaders() throws Exception {
		assertEquals("", run.probe("contractProblems"), run.output);
		assertEquals("0 Rte.h,RteGen.log,Rte_Swc.h,Rte_Type.h", run.probe("contract"), run.output);
	}

	/** Selected from a SW-component-to-ECU mapping, which sets no ECU configuration. */
	@Test
	void contractPhaseOfAMappingWritesTheHeaders() throws Exception {
		assertEquals("0 Rte.h,RteGen.log,Rte_Swc.h,Rte_Type.h", run.probe("contractMapping"), run.output);
	}

	@Test
	void generationPhaseWritesTheRte() throws Exception {
		assertEquals("", run.probe("generationProblems"), run.output);
		assertEquals("0 Rte.c,Rte.h,RteGen.log,Rte_Cbk.h,Rte_Cfg.h,Rte_Hook.h,Rte_Main.h,Rte_MemMap.h,Rte_Swc.h,Rte_Type.h",
				run.probe("generation"), run.output);
	}

	/** gcc accepts every generated file (stub BSW headers in the test data; Rte_MemMap.h is read through MemMap.h); the component prototype swc1 is of type Swc. */
	@Test
	void generatedCodeCompiles() throws Exception {
		Path gen = Path.of(run.probe("dir"), "generation");
		List<String> args = new ArrayList<>(List.of("-fsyntax-only", "-I", gen.toString()));
		try (Stream<Path> files = Files.list(gen)) {
			files.map(Path::toString).filter(f -> f.endsWith(".c") || f.endsWith(".h") && !f.endsWith("Rte_MemMap.h")).sorted().forEach(args::add);
		}
		gcc(args);
	}

	/** gcc with the stub BSW headers and the arguments succeeds; skipped where there is no gcc. */
	static void gcc(List<String> args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of("gcc", "-I", Path.of("src/test/resources/rte21/include").toAbsolutePath().toString()));
		cmd.addAll(args);
		Process gcc;
		try {
			gcc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		} catch (IOException noGcc) {
			assumeTrue(false, "no gcc on this machine");
			return;
		}
		String out = new String(gcc.getInputStream().readAllBytes());
		assertEquals(0, gcc.waitFor(), out);
	}

	/**
	 * rte21b.arxml: the task runs runnables of the periods 0.1 and 0.3 s and one of a data received
	 * event, each under its divisor; the multiple instance component Multi gets its structure under
	 * the name its handle takes, with its port entry and no dummy 0 after it; the alarm of the task
	 * of a 2.5 s runnable gets 2500 ticks of 1 ms.
	 */
	@Test
	void generationOfMoreFeatures() throws Exception {
		assertEquals("", run.probe("generationMoreProblems"), run.output);
		assertTrue(run.probe("generationMore").startsWith("0 Rte.c,"), run.output);
		String rteC = Files.readString(Path.of(run.probe("dir"), "generationMore", "Rte.c"));
		assertTrue(rteC.contains("if( ((ExecutionCounter) % 3 ) == 0)"), rteC);
		assertTrue(rteC.contains("CONST(Rte_CDS_Multi, RTE_CONST) Rte_Instance_Multi_1 ="), rteC);
		assertFalse(rteC.contains("_dummy initialization"), rteC);
		assertTrue(rteC.contains("SetRelAlarm(AlarmSlow, 2500, 2500);"), rteC);
	}

	/**
	 * Of rte21b.arxml, gcc accepts Rte_Type.h (the element type Float_with_NaN is a standard type)
	 * and the receive filter section of Rte.c, whose GREATER filter passes 11 and not 5 above 10.
	 */
	@Test
	void generatedTypesAndFiltersCompile() throws Exception {
		Path gen = Path.of(run.probe("dir"), "generationMore");
		String rteC = Files.readString(gen.resolve("Rte.c"));
		String filters = rteC.substring(rteC.indexOf("/* Rte Filter Type"), rteC.indexOf("/* task declarations"));
		Path test = gen.resolve("filter.c");
		Files.writeString(test, "#include \"Rte_Type.h\"\n" + filters + "int main(void)\n{\n\tuint8 passed = 0;\n\tFloat_with_NaN level = 0;\n"
				+ "\trxMaskFilter8Type greater = { 10, 0, 0, RTE_FILTER_GREATER, 0 };\n\tRteg_rxFilter8(5, &passed, &greater);\n"
				+ "\tif (passed != 0)\n\t\treturn 1;\n\tRteg_rxFilter8(11, &passed, &greater);\n\treturn passed + (int) level;\n}\n");
		gcc(List.of("-I", gen.toString(), "-o", gen.resolve("filter").toString(), test.toString()));
		assertEquals(11, new ProcessBuilder(gen.resolve("filter").toString()).start().waitFor());
	}

	/** The C function of rteC whose definition names it, up to its closing brace. */
	static String function(String rteC, String name) {
		int start = rteC.indexOf("FUNC(Std_ReturnType, RTE_CODE) " + name + "(");
		return rteC.substring(start, rteC.indexOf("\n}\n", start) + 3);
	}

	/**
	 * Of rte21b.arxml, the asynchronous call with a wait point (its server a virtual task) and the
	 * synchronous call to a server task set taskId, the task that the server wakes with
	 * SetEvent(params->taskId, params->osEvent), to the calling task.
	 */
	@Test
	void theServerWakesTheCallingTask() throws Exception {
		String rteC = Files.readString(Path.of(run.probe("dir"), "generationMore", "Rte.c"));
		for (String call : new String[] { "Rteg_Call_Swc_AskCli_Ask", "Rteg_Call_Swc_AskCli_Get" })
			assertTrue(function(rteC, call).contains("GetTaskID(&params->taskId);"), function(rteC, call));
	}

	/**
	 * The synchronous call with a timeout of rte21b.arxml, run on a stand-in OS whose alarm expires
	 * before the server answers: the next call gets RTE_E_LIMIT while the server still holds the
	 * timed-out request, and once the server is done a call gets its result.
	 */
	@Test
	void aTimedOutRequestKeepsItsDescriptorUntilTheServerIsDone() throws Exception {
		Path gen = Path.of(run.probe("dir"), "generationMore");
		String rteC = Files.readString(gen.resolve("Rte.c"));
		String type = "}Rteg_AskSrv_Get_ParamType;";
		int end = rteC.indexOf(type) + type.length();
		Path test = gen.resolve("timeout.c");
		Files.writeString(test, "#include \"Os.h\"\n#include \"Rte_Type.h\"\n" + rteC.substring(rteC.lastIndexOf("typedef struct {", end), end) + """

				typedef uint32 TickType;
				enum { EvGet = 1, AlarmGet = 1, Task10ms = 1 };
				static Rteg_AskSrv_Get_ParamType Rteg_Data_Swc_AskCli_Get;
				static int Rteg_qInfo_Swc_AskSrv_Get, queued, served;
				Std_ReturnType Rteg_WriteToQueue(int *q, uint8 *p) { queued++; return RTE_E_OK; }
				void Rte_CallHook_Swc_AskCli_Get_Start(UInt8 *v) {}
				void Rte_CallHook_Swc_AskCli_Get_Return(UInt8 *v) {}
				void SetRelAlarm(int a, int i, int c) {}
				void ActivateTask(int t) {}
				void CancelAlarm(int a) {}
				void ClearEvent(int e) {}
				void GetTaskID(TaskType *t) { *t = Task10ms; }
				void WaitEvent(int e) { if (served) { Rteg_Data_Swc_AskCli_Get.v = 7; Rteg_Data_Swc_AskCli_Get.rteParameter_Status = RTE_E_OK; Rteg_Data_Swc_AskCli_Get.state = RTE_OPERATION_DONE; } }
				StatusType GetAlarm(int a, TickType *t) { *t = served; return served ? E_OK : E_NOT_OK; }
				""" + function(rteC, "Rteg_Call_Swc_AskCli_Get") + """
				int main(void)
				{
					UInt8 v = 0;
					if (Rteg_Call_Swc_AskCli_Get(&v) != RTE_E_TIMEOUT)
						return 1;
					if (Rteg_Call_Swc_AskCli_Get(&v) != RTE_E_LIMIT || queued != 1)
						return 2;
					Rteg_Data_Swc_AskCli_Get.state = RTE_OPERATION_DONE;
					served = 1;
					return Rteg_Call_Swc_AskCli_Get(&v) == RTE_E_OK && v == 7 ? 0 : 3;
				}
				""");
		gcc(List.of("-I", gen.toString(), "-o", gen.resolve("timeout").toString(), test.toString()));
		assertEquals(0, new ProcessBuilder(gen.resolve("timeout").toString()).start().waitFor());
	}

	/**
	 * The entry into the mode Drive On activates Task10ms and TaskSlow; run on a stand-in OS whose
	 * Task10ms waits until the second Schedule and TaskSlow from the second to the fourth, the
	 * generated Rteg_OnEntry_Drive calls Schedule until both tasks are done, five times.
	 */
	@Test
	void aModeEntryWaitsForEachTaskItActivates() throws Exception {
		assertEquals("", run.probe("generationModesProblems"), run.output);
		Path gen = Path.of(run.probe("dir"), "generationModes");
		String rteC = Files.readString(gen.resolve("Rte.c"));
		int start = rteC.indexOf("FUNC(void, RTE_CODE) Rteg_OnEntry_Drive(");
		assertTrue(start >= 0, rteC);
		Path test = gen.resolve("modes.c");
		Files.writeString(test, "#include \"Os.h\"\n" + """
				typedef boolean Boolean;
				typedef uint8 Rte_ModeType_Drive;
				#define RTE_MODE_Drive_On 0
				typedef enum { RUNNING, WAITING, READY, SUSPENDED } TaskStateType;
				enum { Task10ms = 1, TaskSlow = 2 };
				static int schedules;
				void ActivateTask(int t) {}
				void Schedule(void) { schedules++; }
				StatusType GetTaskState(int t, TaskStateType *s)
				{
					*s = (t == Task10ms ? schedules < 2 : schedules >= 2 && schedules < 4) ? WAITING : SUSPENDED;
					return E_OK;
				}
				""" + rteC.substring(start, rteC.indexOf("\n}", start) + 2) + """

				int main(void)
				{
					Rteg_OnEntry_Drive(RTE_MODE_Drive_On);
					return schedules;
				}
				""");
		gcc(List.of("-o", gen.resolve("modes").toString(), test.toString()));
		assertEquals(5, new ProcessBuilder(gen.resolve("modes").toString()).start().waitFor(), Files.readString(test));
	}

	/** Two contexts of one data element, port and super connection are one entry in a HashSet. */
	@Test
	void equalContextsAreOneInAHashSet() throws Exception {
		assertEquals("1", run.probe("equalContextsInASet"), run.output);
	}

	/** Rte_Hook.h of rte21b.arxml declares the IRV hooks that Rte.c calls, and the exit hooks under the names of the enter hooks. */
	@Test
	void generatedHooksHaveTheirNames() throws Exception {
		Path gen = Path.of(run.probe("dir"), "generationMore");
		String hooks = Files.readString(gen.resolve("Rte_Hook.h"));
		Matcher called = Pattern.compile("Rte_Irv\\w+Hook_\\w+").matcher(Files.readString(gen.resolve("Rte.c")));
		assertTrue(called.find(), "no IRV hook called");
		do
			assertTrue(hooks.contains("extern void " + called.group() + "("), called.group());
		while (called.find());
		assertTrue(hooks.contains("extern void Rte_ExitHook_Multi_Lock_Start("), hooks);
	}

	/** The ServerComSpec's queue length of the server port sets the length of the operation's queue in Rte.c. */
	@Test
	void theServerQueueTakesTheComSpecsLength() throws Exception {
		String rteC = Files.readString(Path.of(run.probe("dir"), "generation", "Rte.c"));
		assertTrue(rteC.contains("#define RTEG_QLENGTH_Swc_CalcSrv_Add 4\n"), rteC);
	}

	/** An integer init value above the signed 32-bit range keeps its value in Rte.c. */
	@Test
	void aLargeIntegerInitValueKeepsItsValue() throws Exception {
		String rteC = Files.readString(Path.of(run.probe("dir"), "generation", "Rte.c"));
		assertTrue(rteC.contains("Rte_IRV_Swc_Count = 4294967295;"), rteC);
	}

	/** Part 097's 3.x rule sets, registered as pluglet scripts, report on a 3.x model when it is validated. */
	@Test
	void the3xRulesReportOnA3xModel() throws Exception {
		assertEquals("44 rules", run.probe("scripts30"), run.output);
		String problems = run.probe("rules30");
		for (String message : new String[] { "The following runnables : \"Main\" share the same symbol", "The RPortPrototype \"In\" is not connected.",
				"IntegerType \"Raw\" has no limits or invalid limit values." })
			assertTrue(problems.contains(message), problems);
	}

	/** Part 096's rules on a 2.1 model made for them (rules21.arxml). */
	@Test
	void the21RulesJudgeTheirCases() throws Exception {
		String problems = run.probe("rules21cases");
		assertFalse(problems.contains("N:1"), problems); // c1 and c2 are two instances of Cli, each with its own server
		for (String message : new String[] { "ReceiverComSpec \"QIn:q queue length \"0\", must have queue length >0",
				"The ModeSwitchEvent \"MsE\" have Runnable's category 2 or 3",
				"The WaitPoint \"W1\" timeout \"0.5\" != timeout of the AsynchronousServerCallPoint of AsynchronousServerCallReturnsEvents: \"AsR\"",
				"is receiving DataElementPrototype \"u\" which is not queued.",
				"String value of VT of CompuScale in CompuMethod \"Cm\" is null or is empty.",
				"RunnableEntity \"Serve\" are triggered by some incompatible OperationInvokedEvents: \"EvA, EvB\"" })
			assertTrue(problems.contains(message), message + " in " + problems);
	}

	/** Part 097's rules on a 3.x model made for them (rules30.arxml). */
	@Test
	void the3xRulesJudgeTheirCases() throws Exception {
		String problems = run.probe("rules30cases");
		assertFalse(problems.contains("N:1"), problems);
		for (String message : new String[] { "The ModeSwitchEvent \"MsE\" have Runnable's category 2 or 3",
				"IntegerType \"Wide\" has no limits or invalid limit values." })
			assertTrue(problems.contains(message), message + " in " + problems);
	}

	@Test
	void theRulesStopTheGenerationOfAFaultyModel() throws Exception {
		assertEquals("63 rules, 1 action", run.probe("scripts"), run.output);
		assertEquals("The RPortPrototype \"SpeedIn\" is not connected.", run.probe("generationFaultyProblems"), run.output);
		assertEquals("4", run.probe("generationFaulty"), run.output); // cancelled: no file written
	}
}
