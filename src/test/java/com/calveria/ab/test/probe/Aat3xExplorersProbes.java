package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Aat20Probes.child;
import static com.calveria.ab.test.probe.Aat20Probes.labels;
import static com.calveria.ab.test.probe.Aat20Probes.runAction;
import static com.calveria.ab.test.probe.Aat3xProjectProbes.answer;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutGroup;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageConstantsCategory;
import com.calveria.ab.aat30.ui.mainBrowser.software.SwRecordLayoutGroupItem;
import com.calveria.ab.aat30.ui.mainBrowser.software.SwRecordLayoutItem;
import com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingSenderReceivertoSignalMappingsCategory;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.TreeAwareComposedAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

/** Probes of the AAT 3.x explorers (parts 028, 003, 029, 030, 031), run in the workbench. */
public final class Aat3xExplorersProbes {

	private Aat3xExplorersProbes() {
	}

	/** The root node of a model in the tree of an explorer's holder. */
	static ContextItemProvider rootNode(BasicEditingDomainHolder holder, AUTOSAR root) {
		TreeEditorItemProviderAdapterFactory factory = ((TreeAwareComposedAdapterFactory) holder.getComposedAdapterFactory())
				.getTreeEditorItemProviderAdapterFactory();
		return new ContextItemProvider(root, factory.getRootItemOverride(root), null, null, -1, factory, null);
	}

	/** The explorers refused for want of a licence, then their trees and actions behind the check on a 3.x model. */
	public static class Explorers implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo30");
			IFile file = project.getFile("demo30.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
				file.create(new ByteArrayInputStream(Files.readAllBytes(Paths.get("src/test/resources/ar3xcommon/demo30.arxml"))), true, null);
				settle(2000);
				List<String> licensed = new ArrayList<>();
				for (String view : new String[] { "", ".software", ".system", ".ecu", ".mapping" }) {
					CommonNavigator explorer = (CommonNavigator) page.showView("com.calveria.ab.aat.ui.explorer" + view);
					settle(500);
					licensed.add(explorer.getClass().getMethod("hasLicense").invoke(explorer) + "/" + explorer.getCommonViewer().getTree().getItemCount());
				}
				print("licensed", String.join(",", licensed));

				AUTOSAR root = (AUTOSAR) EcorePlatformUtil.loadModelRoot(WorkspaceEditingDomainUtil.getEditingDomain(file), file);
				ContextItemProvider software = rootNode(com.calveria.ab.aat30.ui.software.adapterfactory.AAT30TreeEditorEditingDomainHolder.INSTANCE, root);
				ContextItemProvider demo = (ContextItemProvider) software.getChildren(root).iterator().next();
				List<String> tree = new ArrayList<>();
				labels(child(demo, "Mode declaration groups"), "", 1, tree);
				print("modeGroups", String.join("|", tree));
				runAction(child(demo, "SW base type"), "Create SW Base Type", "Base8");
				runAction(demo, "Create SubPackage", "Sub");
				ContextItemProvider aat = rootNode(com.calveria.ab.aat30.ui.adapterfactory.AAT30TreeEditorEditingDomainHolder.INSTANCE, root);
				runAction((ContextItemProvider) aat.getChildren(root).iterator().next(), "Create Package", "Sub2");
				print("subPackages", root.getTopLevelPackages().get(0).getSubPackages().stream().map(ARPackage::getShortName).reduce((a, b) -> a + "," + b).orElse(""));
				tree.clear();
				labels(aat, "", 2, tree);
				print("aatTree", String.join("|", tree));
				EcorePlatformUtil.saveProject(project, false, null);
				print("saved", new String(Files.readAllBytes(file.getLocation().toFile().toPath())).contains("<SHORT-NAME>Base8</SHORT-NAME>"));
				// an integer constant dropped on a package is copied with its value, and undone; a value held by an array is refused
				ARPackage from = Autosar3xFactory.eINSTANCE.createARPackage(), to = Autosar3xFactory.eINSTANCE.createARPackage();
				IntegerLiteral literal = Autosar3xFactory.eINSTANCE.createIntegerLiteral();
				literal.setShortName("I");
				literal.setValue(BigInteger.valueOf(5));
				ConstantSpecification constant = Autosar3xFactory.eINSTANCE.createConstantSpecification();
				constant.setValue(literal);
				from.getElements().add(constant);
				ARPackageConstantsCategory constants = new ARPackageConstantsCategory();
				Command drop = constants.createCommand(to, null, AddCommand.class, new CommandParameter(to, null, List.of(literal)));
				drop.execute();
				BigInteger copied = ((IntegerLiteral) ((ConstantSpecification) to.getElements().get(0)).getValue()).getValue();
				drop.undo();
				ArraySpecification array = Autosar3xFactory.eINSTANCE.createArraySpecification();
				array.getElements().add(Autosar3xFactory.eINSTANCE.createIntegerLiteral());
				print("constantDrop", copied + "," + to.getElements().size() + ","
						+ constants.createCommand(to, null, AddCommand.class, new CommandParameter(to, null, List.of(array.getElements().get(0)))).canExecute());
				// a record layout group created with the record layout choice left empty
				Autosar3xFactory f = Autosar3xFactory.eINSTANCE;
				ARPackage pkg = f.createARPackage();
				f.createAUTOSAR().getTopLevelPackages().add(pkg);
				SwRecordLayout layout = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayout();
				pkg.getElements().add(layout);
				answer(false, "a", "i", "0", "1", "1", "c");
				try {
					new SwRecordLayoutItem().createSWRecordLayoutGroup(layout);
				} catch (OperationCanceledException e) {
				}
				print("layoutGroupNoLayout", Aat3xProjectProbes.okEnabled + "," + layout.getSwRecordLayoutGroups().size());
				// a V added to a group nested in that group, which has no record layout of its own
				SwRecordLayoutGroup nested = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroup();
				layout.getSwRecordLayoutGroups().get(0).setSwRecordLayoutGroupContentType(AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutGroupContent());
				layout.getSwRecordLayoutGroups().get(0).getSwRecordLayoutGroupContentType().getSwRecordLayoutGroups().add(nested);
				answer(false, "Ax");
				try {
					new SwRecordLayoutGroupItem().createSWRecordLayoutV(nested);
				} catch (OperationCanceledException e) {
				}
				print("layoutVNoLayout", Aat3xProjectProbes.okEnabled + "," + nested.getSwRecordLayoutGroupContentType().getSwRecordLayoutVs().get(0).getSwRecordLayoutVAxis());
				// a sender receiver to signal mapping created in a system: its instance ref is in the system's software composition
				SenderReceiverInterface sri = f.createSenderReceiverInterface();
				DataElementPrototype element = f.createDataElementPrototype();
				element.setShortName("De");
				sri.getDataElements().add(element);
				PPortPrototype port = f.createPPortPrototype();
				port.setShortName("P");
				port.setProvidedInterface(sri);
				ApplicationSoftwareComponentType swc = f.createApplicationSoftwareComponentType();
				swc.getPorts().add(port);
				ComponentPrototype prototype = f.createComponentPrototype();
				prototype.setShortName("Cp");
				prototype.setType(swc);
				CompositionType composition = f.createCompositionType();
				composition.getComponents().add(prototype);
				SystemSignal signal = f.createSystemSignal();
				signal.setShortName("Sig");
				autosar3x.system.System system = f.createSystem();
				SoftwareComposition softwareComposition = f.createSoftwareComposition();
				softwareComposition.setSoftwareComposition(composition);
				system.setSoftwareComposition(softwareComposition);
				SystemMapping systemMapping = f.createSystemMapping();
				system.setMapping(systemMapping);
				SwCompToEcuMappingComponent mapped = f.createSwCompToEcuMappingComponent();
				mapped.setTargetComponentPrototype(prototype);
				SwcToEcuMapping swMapping = f.createSwcToEcuMapping();
				swMapping.getComponents().add(mapped);
				systemMapping.getSwMappings().add(swMapping);
				pkg.getElements().addAll(List.of(sri, swc, composition, signal, system));
				answer(true, "*");
				new SystemMappingSenderReceivertoSignalMappingsCategory().createSenderReceivertoSignalMapping(systemMapping);
				SenderReceiverToSignalMapping signalMapping = (SenderReceiverToSignalMapping) systemMapping.getDataMappings().get(0);
				print("signalMapping", signalMapping.getSignal().getShortName() + "," + signalMapping.getDataElement().getDataElement().getShortName()
						+ "," + (signalMapping.getDataElement().getSoftwareComposition() == softwareComposition));
			} catch (Throwable e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
