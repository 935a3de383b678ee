package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

import com.calveria.ab.rtegen21.cli.ContractPhase21;
import com.calveria.ab.rtegen21.generator.RteGenerator;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.util.AbstractRteSuperConnection;
import com.calveria.ab.rtegen21.util.DataElementPrototypeInSuperConnectionContext;
import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.validation.ModelValidation;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar21.swcomponent.modedeclaration.ModeActivationKind;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.util.Autosar21Factory;

/** Probes of the AUTOSAR 2.1 RTE generator (part 096), run in the program without a workbench. */
public final class Rte21Probes {

	private Rte21Probes() {
	}

	/**
	 * The steps of RteGenerator.generate that follow its RTE licence check (which the stand-in
	 * refuses): the rules, the model queries and the log on the output folder, then the phase.
	 */
	static IStatus behindLicence(RteGenerator gen, IProject project, String phase, Identifiable target, String run) throws Exception {
		RtegConfiguration.setCommandLine(true);
		IStatus valid = ModelValidation.eINSTANCE.validateModelProcess(target);
		print(phase.replace("Phase", run) + "Problems", Arrays.stream(valid.getChildren()).map(IStatus::getMessage).sorted().collect(Collectors.joining(" | ")));
		if (!valid.isOK())
			return valid;
		RtegConfiguration config = (RtegConfiguration) field("rtegConfig").get(gen);
		config.setProject(project);
		Field model = field("model");
		model.set(gen, model.getType().getConstructor(RtegConfiguration.class).newInstance(config));
		new File(config.getDirName()).mkdirs();
		Log log = (Log) field("log").get(gen);
		log.initLog(config.getDirName());
		RtegConfiguration.setContractPhase("contractPhase".equals(phase));
		try {
			Method m = Arrays.stream(RteGenerator.class.getDeclaredMethods())
					.filter(x -> x.getName().equals(phase) && x.getParameterTypes()[1].isInstance(target)).findFirst().get();
			m.setAccessible(true);
			return (IStatus) m.invoke(gen, project, target);
		} finally {
			log.stopLog();
			LogManager.removeLog(log);
		}
	}

	static Field field(String name) throws Exception {
		Field f = RteGenerator.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static String files(File dir) {
		String[] names = dir.exists() ? dir.list() : new String[0];
		Arrays.sort(names);
		return String.join(",", names);
	}

	/**
	 * Validate on a 2.1 and a 3.x model made for the RTE rules (rules21.arxml, rules30.arxml): two
	 * instances of one client type, each wired to its own server; a category 2 runnable without
	 * synchronous server calls on a ModeSwitchEvent; in 2.1 also a queue length of 0, a WaitPoint
	 * timeout that differs below one second, a WaitPoint on an element without IS-QUEUED, an empty
	 * VT label and two records, {int, int, real} and {int, real, real}, whose elements each find
	 * one of their type in the other; in 3.x an IntegerType of [-1, 4294967295].
	 */
	static void ruleCases(Path data) throws Exception {
		print("rules21cases", validated(Aat21ValidationProbes.project("rules21"), data, "rules21.arxml"));
		print("rules30cases", validated(Aat3xValidationProbes.project("rules30"), data, "rules30.arxml"));
	}

	/** The findings of validate on the data file, once it is created in the project and the project loaded. */
	static String validated(IProject project, Path data, String file) throws Exception {
		project.getFile(file).create(Files.newInputStream(data.resolve(file)), true, null);
		ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
		return Aat3xValidationProbes.problems(EcorePlatformUtil.getModelRoot(project.getFile(file)));
	}

	/** How many of two contexts of the same data element, port and super connection a HashSet keeps. */
	static int equalContextsInASet() {
		DataElementPrototype dep = Autosar21Factory.eINSTANCE.createDataElementPrototype();
		PortPrototype port = Autosar21Factory.eINSTANCE.createPPortPrototype();
		AbstractRteSuperConnection sc = new AbstractRteSuperConnection();
		return new HashSet<>(List.of(new DataElementPrototypeInSuperConnectionContext(dep, port, sc),
				new DataElementPrototypeInSuperConnectionContext(dep, port, sc))).size();
	}

	/**
	 * The ContractPhase21 application's own steps behind its licence check; then the generation
	 * phase for the ECU configuration; then both again on the model less its S/R connector; then
	 * Validate on a 3.x model with faults (part 097's rules among the registered ones); then the
	 * generation phase on rte21b.arxml; then the rule cases and two equal contexts in a HashSet.
	 */
	public static class GenerationBehindLicence extends ContractPhase21 implements Runnable {
		public void run() {
			try {
				ScriptManager scripts = ScriptManager.getInstance();
				print("scripts", scripts.getRuleScriptContexts().stream().filter(c -> "com.calveria.ab.rtegen21".equals(c.getContributor())).count()
						+ " rules, " + scripts.getActionScriptContexts().stream().filter(c -> "com.calveria.ab.rtegen21".equals(c.getContributor())).count() + " action");
				Path data = Paths.get("src/test/resources/rte21").toAbsolutePath();
				createAAT("rte21", new String[] { data.resolve("rte21.arxml").toString() });
				AtomicSoftwareComponentType swc = ModelAnalysis.instance.findAtomicSoftwareComponentType(aatPrj, "/Demo/Swc");
				EcuConfiguration ecu = (EcuConfiguration) swc.eResource().getEObject("/Demo/Ecu");
				File ws = aatPrj.getLocation().toFile().getParentFile();
				for (String run : new String[] { "", "Faulty" }) {
					File out = new File(ws, "contract" + run);
					IStatus status = behindLicence(new RteGenerator(out.getPath(), true, swc), aatPrj, "contractPhase", swc, run);
					print("contract" + run, status.getSeverity() + " " + files(out));
					out = new File(ws, "generation" + run);
					status = behindLicence(new RteGenerator(out.getPath(), true, ecu), aatPrj, "generationPhase", ecu, run);
					print("generation" + run, status.getSeverity() + " " + files(out));
					if (run.isEmpty()) {
						SwCompToEcuMapping map = (SwCompToEcuMapping) swc.eResource().getEObject("/Demo/Sys/Map/EcuMap");
						out = new File(ws, "contractMapping");
						try {
							status = behindLicence(new RteGenerator(out.getPath(), true, map), aatPrj, "contractPhase", map, "Mapping");
							print("contractMapping", status.getSeverity() + " " + files(out));
						} catch (Exception e) {
							print("contractMapping", e.getCause());
						}
					}
					TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(ecu);
					domain.getCommandStack().execute(new RecordingCommand(domain) {
						protected void doExecute() {
							((CompositionType) swc.eResource().getEObject("/Demo/Top")).getConnectors().remove(0);
						}
					});
				}
				print("dir", ws);
				print("scripts30", scripts.getRuleScriptContexts().stream().filter(c -> "com.calveria.ab.rtegen30".equals(c.getContributor())).count() + " rules");
				print("rules30", validated(Aat3xValidationProbes.project("rte30"), data, "rte30.arxml"));
				generationOfMoreFeatures(data, ws);
				ruleCases(data);
				print("equalContextsInASet", equalContextsInASet());
			} catch (Throwable e) {
				e.printStackTrace();
				print("failed", e);
			}
		}

		/**
		 * The generation phase on rte21b.arxml: a Float_with_NaN element on a multiple instance
		 * component, a receive filter, a task whose runnables have the periods 0.1 and 0.3 s and a
		 * data received event, an asynchronous call with a wait point whose server is a virtual
		 * task, and a synchronous call with a timeout to a server task; then again once the entry
		 * into the mode Drive On starts Cyclic in Task10ms and Slow in TaskSlow.
		 */
		void generationOfMoreFeatures(Path data, File ws) throws Exception {
			createAAT("rte21b", new String[] { data.resolve("rte21b.arxml").toString() });
			EcuConfiguration ecu = (EcuConfiguration) ModelAnalysis.instance.findAtomicSoftwareComponentType(aatPrj, "/Demo/Swc").eResource().getEObject("/Demo/Ecu");
			File out = new File(ws, "generationMore");
			IStatus status = behindLicence(new RteGenerator(out.getPath(), true, ecu), aatPrj, "generationPhase", ecu, "More");
			print("generationMore", status.getSeverity() + " " + files(out));
			Resource res = ecu.eResource();
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(ecu);
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				protected void doExecute() {
					ModeDeclarationGroup drive = Autosar21Factory.eINSTANCE.createModeDeclarationGroup();
					drive.setShortName("Drive");
					ModeDeclaration on = Autosar21Factory.eINSTANCE.createModeDeclaration();
					on.setShortName("On");
					drive.getModeDeclarations().add(on);
					((ARPackage) res.getEObject("/Demo")).getElements().add(drive);
					ModeDeclarationGroupPrototype driveMode = Autosar21Factory.eINSTANCE.createModeDeclarationGroupPrototype();
					driveMode.setShortName("DriveMode");
					driveMode.setType(drive);
					res.getContents().add(driveMode); // no 2.1 element of the stand-in metamodel contains a group prototype
					for (String[] runnableInTask : new String[][] { { "Cyclic", "Task10ms" }, { "Slow", "TaskSlow" } }) {
						ModeSwitchEvent event = RteeventsFactory.eINSTANCE.createModeSwitchEvent();
						event.setShortName("On" + runnableInTask[0]);
						event.setActivation(ModeActivationKind.ENTRY);
						event.setStartOnEvent((RunnableEntity) res.getEObject("/Demo/SwcIb/" + runnableInTask[0]));
						ModeSwitchEventMode mode = Autosar21Factory.eINSTANCE.createModeSwitchEventMode();
						mode.setModeDeclaration(on);
						mode.setModeDeclarationGroupPrototype(driveMode);
						mode.setRPortPrototype((RPortPrototype) res.getEObject("/Demo/Swc/SpeedIn"));
						event.setMode(mode);
						((InternalBehavior) res.getEObject("/Demo/SwcIb")).getEvents().add(event);
						Container map = EcoreUtil.copy((Container) res.getEObject("/Demo/RteConf/Swc1Inst/TickMap"));
						map.setShortName("On" + runnableInTask[0] + "Map");
						for (ConfigReferenceValue value : map.getReferenceValues())
							((ReferenceValue) value).setValue("RTEEventRef".equals(value.getDefinition().getShortName()) ? event
									: (Identifiable) res.getEObject("/Demo/OsConf/" + runnableInTask[1]));
						((Container) res.getEObject("/Demo/RteConf/Swc1Inst")).getSubContainers().add(map);
					}
				}
			});
			out = new File(ws, "generationModes");
			status = behindLicence(new RteGenerator(out.getPath(), true, ecu), aatPrj, "generationPhase", ecu, "Modes");
			print("generationModes", status.getSeverity() + " " + files(out));
		}
	}
}
