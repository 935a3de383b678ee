package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;

import com.calveria.ab.eex21.EcuExtract;
import com.calveria.ab.eex21.EcuExtractErrorHandler;
import com.calveria.ab.eex21.cli.EcuExtractor;
import com.calveria.ab.eex30.EcuExtractAll;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import autosar3x.ecuresource.ECU;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xReleaseDescriptor;
import autosar3x.util.Autosar3xResourceFactoryImpl;

import autosar21.system.communicationprotocol.CommProtocolFrameRole;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolType;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.util.Autosar21ResourceFactoryImpl;

/** Probes of the ECU extract and the other scripts of 064, run headless and in the workbench. */
public final class EcuExtractProbes {

	private EcuExtractProbes() {
	}

	/**
	 * The EcuExtractor application's steps behind its EEX licence check (which the stand-in refuses):
	 * a mapping of every atomic prototype of /Demo/Sys to Ecu1, then its extract.
	 */
	public static class ExtractBehindLicence extends EcuExtractor implements Runnable {
		public void run() {
			try {
				initFactory();
				File out = ResourcesPlugin.getWorkspace().getRoot().getLocation().append("extract.arxml").toFile();
				createAAT(".ecuExtract", new String[] { Paths.get("src/test/resources/eex21/system21.arxml").toAbsolutePath().toString() });
				SwCompToEcuMapping mapping = getSwCompToEcuMapping("/Demo/Sys/Map/EcuMap", "/Demo/Topo/Ecu1");
				Resource resource = new Autosar21ResourceFactoryImpl().createResource(URI.createFileURI(out.getPath()));
				new AutosarResourceSetImpl().getResources().add(resource);
				EcuExtractErrorHandler.initializeErrorReport();
				EcuExtract eex = new EcuExtract();
				eex.doRun(mapping, resource);
				eex.save(resource);
				print("extract", Files.readString(out.toPath()).replaceAll("\\s*\n\\s*", ""));
				// read back: the system's composition, topology and matrices, and the types they name
				Resource back = new Autosar21ResourceFactoryImpl().createResource(URI.createFileURI(out.getPath()));
				new AutosarResourceSetImpl().getResources().add(back);
				back.load(null);
				List<String> held = new ArrayList<String>();
				for (EObject o : (Iterable<EObject>) back::getAllContents)
					if (o instanceof autosar21.system.System) {
						autosar21.system.System sys = (autosar21.system.System) o;
						held.add(sys.getSoftwareComposition().getShortName() + ">" + sys.getSoftwareComposition().getSoftwareComposition().getShortName());
						held.add(sys.getTopology().getShortName() + ">" + sys.getTopology().getTopology().getShortName());
						for (autosar21.system.CommunicationMatrixInstance m : sys.getCommunication().getCommunicationMatrixs())
							held.add(m.getShortName() + ">" + m.getCommunicationMatrixType().getShortName());
					}
				print("extract.readBack", String.join(" ", held));
				extractProtocol21(mapping);

				// flat, of Top holding X twice (x1's outer port assembled to x2's), with a version that has no descriptor and a
				// schema location; then a save into a folder, which cannot be written
				createAAT(".ecuExtractFlat", new String[] { Paths.get("src/test/resources/eex21/flat21.arxml").toAbsolutePath().toString() });
				File flat = ResourcesPlugin.getWorkspace().getRoot().getLocation().append("flat.arxml").toFile();
				Resource flatResource = new Autosar21ResourceFactoryImpl().createResource(URI.createFileURI(flat.getPath()));
				new AutosarResourceSetImpl().getResources().add(flatResource);
				EcuExtractErrorHandler.initializeErrorReport();
				EcuExtract flatEex = new EcuExtract();
				flatEex.setExtractCompositionTypesHierarchically(false);
				flatEex.setNamespace("2.1.3");
				flatEex.setSchemaLocation("AUTOSAR_2.1.3.xsd");
				flatEex.doRun(getSwCompToEcuMapping("/Flat/Sys/Map/EcuMap", "/Flat/Topo/Ecu1"), flatResource);
				boolean saved = flatEex.save(flatResource);
				print("extract.flat", saved + " " + (flat.exists() ? Pattern.compile("<ASSEMBLY-CONNECTOR-PROTOTYPE[ >]").matcher(Files.readString(flat.toPath())).results().count() : -1));
				Resource folder = new Autosar21ResourceFactoryImpl().createResource(URI.createFileURI(flat.getParent()));
				new AutosarResourceSetImpl().getResources().add(folder);
				print("extract.unwritable", String.valueOf(new EcuExtract().save(folder)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * The 2.1 extract of EcuMap with a communication protocol ProtoI of Sys (type Proto) that names the frame F, which
	 * Ecu1 sends on its port P: the protocol is kept, and its copy is of the type copied into the extract.
	 */
	static void extractProtocol21(SwCompToEcuMapping mapping) {
		autosar21.system.System sys = mapping.getSystemMapping().getSystem();
		autosar21.system.topology.ECUCommunicationPortInstance port = autosar21.system.topology.TopologyFactory.eINSTANCE.createECUCommunicationPortInstance();
		port.setShortName("P");
		mapping.getEcuInstance().getEcuInstance().getCommPorts().add(port);
		autosar21.system.communication.Frame frame = autosar21.system.communication.CommunicationFactory.eINSTANCE.createCanFrame();
		frame.setShortName("F");
		frame.setUuid("F-1");
		frame.setTransmitter(autosar21.util.Autosar21Factory.eINSTANCE.createFrameTransmitter());
		frame.getTransmitter().setEcuCommunicationPortInstance(port);
		sys.getCommunication().getCommunicationMatrixs().get(0).getCommunicationMatrixType().getFrames().add(frame);
		CommunicationprotocolFactory cp = CommunicationprotocolFactory.eINSTANCE;
		CommProtocolType type = cp.createCommProtocolType();
		type.setShortName("Proto");
		CommProtocolFrameRole role = cp.createCommProtocolFrameRole();
		role.setShortName("FRole");
		role.setFrameInstance(autosar21.util.Autosar21Factory.eINSTANCE.createCommProtocolFrameRoleFrameInstance());
		role.getFrameInstance().setFrameInstance(frame);
		autosar21.genericstructure.infrastructure.autosar.ARPackage demo = (autosar21.genericstructure.infrastructure.autosar.ARPackage) sys.eContainer();
		demo.getElements().add(type);
		demo.getElements().add(role);
		CommProtocolInstance protocol = cp.createCommProtocolInstance();
		protocol.setShortName("ProtoI");
		protocol.setProtocolType(type);
		protocol.getProtocolFrames().add(role);
		sys.getCommunication().getCommunicationProtocols().add(protocol);
		Resource resource = new Autosar21ResourceFactoryImpl().createResource(URI.createFileURI(ResourcesPlugin.getWorkspace().getRoot().getLocation().append("protocol.arxml").toString()));
		new AutosarResourceSetImpl().getResources().add(resource);
		EcuExtractErrorHandler.initializeErrorReport();
		new EcuExtract().doRun(mapping, resource);
		List<String> kept = new ArrayList<String>();
		for (EObject o : (Iterable<EObject>) resource::getAllContents)
			if (o instanceof CommProtocolInstance)
				kept.add(((CommProtocolInstance) o).getShortName() + ">" + ((CommProtocolInstance) o).getProtocolType().getShortName() + " "
						+ (((CommProtocolInstance) o).getProtocolType().eResource() == resource));
		print("extract.protocol", String.join(" ", kept));
	}

	/**
	 * In the workbench: the 3.x ATA scripts and "Import AUTOSAR libraries" on a 3.x project (demo30.arxml with a CAN
	 * bus for Ecu1 and an ECU type), then the 3.x extract behind its licence, the ECU extract scripts without their
	 * licence, and the EcuExtract preference page.
	 */
	public static class Workbench implements Runnable {
		public void run() {
			libraryOffer21();
			try {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ata30");
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
				IFile file = project.getFile("demo30.arxml");
				file.create(Files.newInputStream(Paths.get("src/test/resources/ar3x/demo30.arxml")), true, null);
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
				ARPackage demo = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
				SwcToEcuMapping map = ((autosar3x.system.System) element(demo, "Sys")).getMapping().getSwMappings().get(0);
				Autosar3xFactory f = Autosar3xFactory.eINSTANCE;
				EcuInstance ecu = (EcuInstance) element(demo, "Ecu1");
				CommunicationCluster bus = f.createCanCluster();
				bus.setShortName("Bus");
				PhysicalChannel channel = f.createPhysicalChannel();
				channel.setShortName("Ch");
				bus.getPhysicalChannels().add(channel);
				CanCommunicationController can = f.createCanCommunicationController();
				can.setShortName("Can0");
				ecu.getCommControllers().add(can);
				CommunicationConnector connector = f.createCommunicationConnector();
				connector.setShortName("Conn");
				connector.setChannel(channel);
				connector.setCommController(can);
				ecu.getConnectors().add(connector);
				ECU type = autosar3x.ecuresource.EcuresourceFactory.eINSTANCE.createECU();
				type.setShortName("Ecu_ECUType");
				demo.getElements().add(bus);
				demo.getElements().add(type);

				print("system", script("Import System Architecture Description", demo) + " " + ecu.getComConfigurationId() + " "
						+ ecu.getPduRConfigurationId() + " " + ecu.getDiagnosticAddress() + " " + ecu.getComProcessingPeriod() + " "
						+ can.getTimeSeg0() + " " + can.getPropagationDelay());
				CompositionType comp = (CompositionType) element(demo, "Comp");
				boolean ran = script("Create a Software Architecture from the Topology", comp);
				List<String> components = new ArrayList<>();
				comp.getComponents().forEach(c -> components.add(c.getShortName() + ":" + c.getType().getShortName()));
				print("software", ran + " " + components);
				// run twice: the rerun finds Ecu1's ECU mapping and adds no second one
				ran = script("Mapping Assitant", map) && script("Mapping Assitant", map);
				List<String> mapped = new ArrayList<>();
				map.getSystemMapping().getSystem().getFibexElements().forEach(e -> mapped.add(e.getShortName()));
				map.getSystemMapping().getEcuResourceMappings().forEach(m -> mapped.add(m.getEcuInstance().getShortName() + ">" + m.getEcu().getShortName()));
				print("mapping", ran + " " + mapped);
				extract30(map);
				extractAll30(project, map);
				// "Mapping Assitant" on GwEcu, receiving the IPdus Speed, EngineA1 and EngineA2 on Ch and sending Torque, GwB1 and GwB2
				// on Ch2: names pair by what follows their leading letters and underscores, and a name of letters only pairs with none
				EcuInstance gw = f.createEcuInstance();
				gw.setShortName("GwEcu");
				demo.getElements().add(gw);
				PhysicalChannel channel2 = f.createPhysicalChannel();
				channel2.setShortName("Ch2");
				bus.getPhysicalChannels().add(channel2);
				PhysicalChannel[] gwChannels = { channel, channel2 };
				String[][] pdus = { { "Speed", "EngineA1", "EngineA2" }, { "Torque", "GwB1", "GwB2" } };
				for (int i = 0; i < 2; i++) {
					CommunicationConnector c = f.createCommunicationConnector();
					c.setShortName("Conn" + i);
					c.setChannel(gwChannels[i]);
					gw.getConnectors().add(c);
					for (String name : pdus[i]) {
						autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering t = f.createIPduTriggering();
						t.setShortName(name);
						gwChannels[i].getIPduTriggerings().add(t);
						autosar3x.system.fibex.fibexcore.corecommunication.IPduPort port = f.createIPduPort();
						port.setShortName(name);
						demo.getElements().add(port);
						port.setCommunicationConnector(c);
						port.setCommunicationDirection(i == 0 ? autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType.IN
								: autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType.OUT);
						t.getIPduPorts().add(port);
					}
				}
				SwcToEcuMapping gwMap = EcoreUtil.copy(map);
				gwMap.setShortName("GwMap");
				gwMap.setEcuInstance(gw);
				map.getSystemMapping().getSwMappings().add(gwMap);
				ran = script("Mapping Assitant", gwMap);
				List<String> pairs = new ArrayList<>();
				for (EObject e : map.getSystemMapping().getSystem().getFibexElements())
					if (e instanceof autosar3x.system.fibex.fibex4multiplatform.Gateway && ((autosar3x.system.fibex.fibex4multiplatform.Gateway) e).getEcu() == gw)
						for (autosar3x.system.fibex.fibex4multiplatform.IPduMapping m : ((autosar3x.system.fibex.fibex4multiplatform.Gateway) e).getIPduMappings())
							pairs.add((m.getSourceIPdu() == null ? null : m.getSourceIPdu().getSourceIPdu().getShortName()) + ">"
									+ (m.getTargetIPdu() == null ? null : m.getTargetIPdu().getTargetIPdu().getShortName()));
				print("gateway", ran + " " + pairs);

				demo.eResource().save(null);
				print("libraries", script("Import AUTOSAR libraries", project) + " " + project.getFile("AUTOSAR/AUTOSAR_Services.arxml").exists());

				for (ActionScriptContext sc : ScriptManager.getInstance().getActionScriptContexts())
					if (sc.getLabel().startsWith("Ecu Extractor") || sc.getLabel().startsWith("Ecus Extractor")) {
						sc.setSelection(map);
						print("extractor." + sc.getScript().getClass().getName(), sc.getLabel() + " " + sc.getScript().run(sc));
					}

				PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						"com.calveria.ab.eex21.preferencepages.EcuExtractPreferencePage", null, null);
				dialog.setBlockOnOpen(false);
				dialog.open();
				settle(300);
				String before = com.calveria.ab.eex21.Activator.getDefault().getPreferenceStore().getString("Composition Type extraction");
				for (Button b : find(dialog.getShell(), Button.class))
					if (b.getText().equals("Flat")) {
						b.setSelection(true);
						b.notifyListeners(SWT.Selection, new Event());
					}
				for (Button b : find(dialog.getShell(), Button.class))
					if (b.getText().replace("&", "").equals("Apply and Close"))
						b.notifyListeners(SWT.Selection, new Event());
				print("preference", before + " > " + com.calveria.ab.eex21.Activator.getDefault().getPreferenceStore().getString("Composition Type extraction"));
			} catch (Exception e) {
				e.printStackTrace();
				print("workbench", "failed " + e);
			}
		}
	}

	/**
	 * The 2.1 "Ecu Extractor" steps behind its EEX licence check, in the workbench, with the automatic service component
	 * connection set on (as -ConnectServiceComponentsAutomatically yes does): SwcA's port of a service interface finds no
	 * service component, so the connection report lists it and the AUTOSAR libraries are offered; "Yes" copies them into
	 * the project.
	 */
	static void libraryOffer21() {
		List<String> dialogs = new ArrayList<>();
		boolean[] done = { false };
		Display display = Display.getCurrent();
		Runnable answer = new Runnable() {
			public void run() {
				for (Shell shell : display.getShells())
					if (shell.isVisible() && (shell.getText().startsWith("Automatic Service") || shell.getText().startsWith("Import Autosar"))) {
						dialogs.add(shell.getText());
						find(shell, Button.class).stream().filter(b -> b.getText().equals("OK") || b.getText().equals("Yes")).forEach(b -> b.notifyListeners(SWT.Selection, new Event()));
					}
				if (!done[0])
					display.timerExec(200, this);
			}
		};
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("eex21");
			project.create(null);
			project.open(null);
			AutosarNature.addAutosarNature(project, null);
			AutosarPreferenceUtil.setAutosarRelease(project, autosar21.util.Autosar21ReleaseDescriptor.INSTANCE);
			IFile file = project.getFile("system21.arxml");
			file.create(Files.newInputStream(Paths.get("src/test/resources/eex21/system21.arxml")), true, null);
			ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
			autosar21.genericstructure.infrastructure.autosar.ARPackage demo = ((autosar21.genericstructure.infrastructure.autosar.AUTOSAR) EcorePlatformUtil
					.getModelRoot(file)).getTopLevelPackages().get(0);
			autosar21.util.Autosar21Factory f = autosar21.util.Autosar21Factory.eINSTANCE;
			autosar21.swcomponent.portinterface.SenderReceiverInterface service = f.createSenderReceiverInterface();
			service.setShortName("Svc");
			service.setIsService(true);
			demo.getElements().add(service);
			autosar21.swcomponent.components.RPortPrototype port = f.createRPortPrototype();
			port.setShortName("svc");
			port.setRequiredInterface(service);
			demo.getElements().stream().filter(e -> "SwcA".equals(e.getShortName())).map(autosar21.swcomponent.components.ComponentType.class::cast)
					.findFirst().get().getPorts().add(port);
			autosar21.system.System sys = (autosar21.system.System) demo.getElements().stream().filter(e -> "Sys".equals(e.getShortName())).findFirst().get();
			SwCompToEcuMapping map = f.createSwCompToEcuMapping();
			map.setShortName("EcuMap");
			map.setSystemMapping(sys.getMapping());
			new com.calveria.ab.eex21.cli.SwCompToEcuMappingCreator() {
				{
					fillComponents(map);
				}
			};
			map.setEcuInstance(f.createSwCompToEcuMappingEcuInstance());
			autosar21.system.topology.SystemTopologyType topo = (autosar21.system.topology.SystemTopologyType) demo.getElements().stream()
					.filter(e -> "Topo".equals(e.getShortName())).findFirst().get();
			map.getEcuInstance().setEcuInstance((autosar21.system.topology.ECUInstance) topo.getTopologyElements().get(0));
			EcuExtract eex = new EcuExtract();
			eex.setExtractAllPortsFromComponentType(true);
			eex.setConnectServiceComponentsAutomatically(true);
			java.lang.reflect.Field field = EcuExtract.class.getDeclaredField("commandLine");
			field.setAccessible(true);
			field.setBoolean(eex, false);
			Resource resource = new Autosar21ResourceFactoryImpl().createResource(URI.createFileURI(project.getLocation().append("extract21.arxml").toString()));
			new AutosarResourceSetImpl().getResources().add(resource);
			EcuExtractErrorHandler.initializeErrorReport();
			display.timerExec(500, answer);
			eex.doRun(map, resource);
			demo.eResource().save(null);
			print("libraryOffer21", String.join(", ", dialogs) + " " + project.getFile("AUTOSAR/AUTOSAR_Services.arxml").exists());
		} catch (Exception e) {
			e.printStackTrace();
			print("libraryOffer21", "failed " + e);
		} finally {
			done[0] = true;
		}
	}

	/**
	 * The 3.x "Ecu Extractor" steps behind its EEX licence check: the extract of the mapping EcuMap (Ecu1, protoA), whose
	 * ECU type the mapping assistant has mapped.
	 */
	static void extract30(SwcToEcuMapping map) {
		try {
			File out = ResourcesPlugin.getWorkspace().getRoot().getLocation().append("extract30.arxml").toFile();
			Resource resource = new Autosar3xResourceFactoryImpl().createResource(URI.createFileURI(out.getPath()));
			new AutosarResourceSetImpl().getResources().add(resource);
			com.calveria.ab.eex30.EcuExtractErrorHandler.initializeErrorReport();
			com.calveria.ab.eex30.EcuExtract eex = new com.calveria.ab.eex30.EcuExtract();
			eex.doRun(map, resource);
			eex.save(resource);
			print("extract30", Files.readString(out.toPath()).replaceAll("\\s*\n\\s*", ""));
			// read back: the extracted ECU's connector finds its channel and cluster in the extract
			Resource back = new Autosar3xResourceFactoryImpl().createResource(URI.createFileURI(out.getPath()));
			new AutosarResourceSetImpl().getResources().add(back);
			back.load(null);
			EcuInstance ecu = (EcuInstance) element(((AUTOSAR) back.getContents().get(0)).getTopLevelPackages().get(0), "Ecu1");
			print("extract30.loaded", ecu.getConnectors().get(0).getChannel().getCommunicationCluster().getShortName());
		} catch (Exception e) {
			e.printStackTrace();
			print("extract30", "failed " + e);
		}
	}

	/**
	 * The 3.x "Ecus Extractor (many)" steps behind its EEX licence check, with EcuMap2 (Ecu2 on the bus, of type Ecu2_ECUType, protoB) beside EcuMap: every
	 * SwcToEcuMapping under the project's AUTOSAR root (its own retrieveContext) extracted into dir/&lt;mapping&gt;.arxml.
	 */
	static void extractAll30(IProject project, SwcToEcuMapping map) {
		try {
			EcuInstance ecu2 = Autosar3xFactory.eINSTANCE.createEcuInstance();
			ecu2.setShortName("Ecu2");
			((ARPackage) map.getEcuInstance().eContainer()).getElements().add(ecu2);
			CanCommunicationController can2 = Autosar3xFactory.eINSTANCE.createCanCommunicationController();
			can2.setShortName("Can0");
			ecu2.getCommControllers().add(can2);
			CommunicationConnector connector2 = EcoreUtil.copy(map.getEcuInstance().getConnectors().get(0));
			connector2.setCommController(can2);
			ecu2.getConnectors().add(connector2);
			SwcToEcuMapping map2 = EcoreUtil.copy(map);
			map2.setShortName("EcuMap2");
			map2.setEcuInstance(ecu2);
			CompositionType comp = (CompositionType) map.getComponents().get(0).getTargetComponentPrototype().eContainer();
			map2.getComponents().get(0).setTargetComponentPrototype(comp.getComponents().get(1));
			map.getSystemMapping().getSwMappings().add(map2);
			ECU type2 = EcoreUtil.copy(map.getSystemMapping().getEcuResourceMappings().get(0).getEcu());
			type2.setShortName("Ecu2_ECUType");
			((ARPackage) map.getEcuInstance().eContainer()).getElements().add(type2);
			ECUMapping ecuMapping2 = autosar3x.system.ecuresourcemapping.EcuresourcemappingFactory.eINSTANCE.createECUMapping();
			ecuMapping2.setEcuInstance(ecu2);
			ecuMapping2.setEcu(type2);
			map.getSystemMapping().getEcuResourceMappings().add(ecuMapping2);
			Method context = EcuExtractAll.class.getDeclaredMethod("retrieveContext", IProject.class);
			context.setAccessible(true);
			File dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().append("all").toFile();
			dir.mkdirs();
			for (SwcToEcuMapping m : com.calveria.ab.compatibility.EObjectUtil.getAllInstancesOf((EObject) context.invoke(new EcuExtractAll(), project), SwcToEcuMapping.class)) {
				Resource resource = new Autosar3xResourceFactoryImpl().createResource(URI.createFileURI(dir + "/" + m.getShortName() + ".arxml"));
				new AutosarResourceSetImpl().getResources().add(resource);
				com.calveria.ab.eex30.EcuExtractErrorHandler.initializeErrorReport();
				com.calveria.ab.eex30.EcuExtract eex = new com.calveria.ab.eex30.EcuExtract();
				eex.doRun(m, resource);
				eex.save(resource);
			}
			List<String> written = new ArrayList<>();
			for (File f : new java.util.TreeSet<>(List.of(dir.listFiles()))) {
				Matcher names = Pattern.compile("<(ECU-INSTANCE|APPLICATION-SOFTWARE-COMPONENT-TYPE)><SHORT-NAME>(\\w+)<").matcher(Files.readString(f.toPath()).replaceAll("\\s*\n\\s*", ""));
				String held = f.getName();
				while (names.find())
					held += " " + names.group(2);
				written.add(held);
			}
			print("extractAll30", String.join(", ", written));
		} catch (Exception e) {
			e.printStackTrace();
			print("extractAll30", "failed " + e);
		}
	}

	/** Runs the registered script of that label on a selection, as the explorers' menus do. */
	static boolean script(String label, Object selection) {
		for (ActionScriptContext sc : ScriptManager.getInstance().getActionScriptContexts())
			if (label.equals(sc.getLabel())) {
				sc.setSelection(selection);
				return sc.getScript().isActivable(sc) && sc.getScript().run(sc);
			}
		throw new IllegalStateException("no script " + label);
	}

	static PackageableElement element(ARPackage pkg, String name) {
		return pkg.getElements().stream().filter(e -> name.equals(e.getShortName())).findFirst().get();
	}
}
