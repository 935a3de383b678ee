package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.common21.commands.AutosarAddCommand;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector.ActionTypeEnum;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.ab.common21.neighborhood.PPortPrototypeNeighborhood;
import com.calveria.ab.common21.print.PrintService;

import autosar21.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionFactory;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.InternalbehaviorFactory;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataelementsFactory;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar21.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar21.swcomponent.composition.instanceref.InstancerefFactory;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.PortinterfaceFactory;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21ReleaseDescriptor;

/** Probes of the AUTOSAR 2.1 common parts (038 Api21 wrappers, 052 holders, printers, commands, neighborhoods). */
public final class Ar21CommonProbes {

	static final String MODEL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<AUTOSAR xmlns=\"http://autosar.org/2.1.4\">\n  <TOP-LEVEL-PACKAGES>\n    <AR-PACKAGE>\n"
			+ "      <SHORT-NAME>Demo</SHORT-NAME>\n    </AR-PACKAGE>\n  </TOP-LEVEL-PACKAGES>\n</AUTOSAR>\n";

	private Ar21CommonProbes() {
	}

	/**
	 * Loads a 2.1 project, adds a software architecture to its package with AutosarAddCommand through
	 * the model's command stack, then prints labels, API answers and the neighborhood of a port.
	 */
	public static class Model implements Runnable {
		public void run() {
			try {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo21");
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
				IFile file = project.getFile("demo.arxml");
				file.create(new ByteArrayInputStream(MODEL.getBytes(StandardCharsets.UTF_8)), true, null);
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
				AUTOSAR autosar = (AUTOSAR) EcorePlatformUtil.getModelRoot(file);
				ARPackage pkg = autosar.getTopLevelPackages().get(0);
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(pkg);
				CommandStack stack = domain.getCommandStack();

				SenderReceiverInterface itf = PortinterfaceFactory.eINSTANCE.createSenderReceiverInterface();
				itf.setShortName("If");
				DataElementPrototype speed = PortinterfaceFactory.eINSTANCE.createDataElementPrototype();
				speed.setShortName("Speed");
				itf.getDataElements().add(speed);
				AtomicSoftwareComponentType swc = ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType();
				swc.setShortName("Swc");
				PPortPrototype out = ComponentsFactory.eINSTANCE.createPPortPrototype();
				out.setShortName("Out");
				out.setProvidedInterface(itf);
				RPortPrototype in = ComponentsFactory.eINSTANCE.createRPortPrototype();
				in.setShortName("In");
				in.setRequiredInterface(itf);
				swc.getPorts().addAll(Arrays.asList(out, in));
				CompositionType comp = CompositionFactory.eINSTANCE.createCompositionType();
				comp.setShortName("Comp");
				ComponentPrototype a = CompositionFactory.eINSTANCE.createComponentPrototype();
				a.setShortName("A");
				a.setType(swc);
				ComponentPrototype b = CompositionFactory.eINSTANCE.createComponentPrototype();
				b.setShortName("B");
				b.setType(swc);
				comp.getComponents().addAll(Arrays.asList(a, b));
				AssemblyConnectorPrototype conn = CompositionFactory.eINSTANCE.createAssemblyConnectorPrototype();
				conn.setShortName("Conn");
				AssemblyConnectorPrototypeProvider provider = InstancerefFactory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
				provider.setComponentPrototype(a);
				provider.setPPortPrototype(out);
				conn.setProvider(provider);
				AssemblyConnectorPrototypeRequester requester = InstancerefFactory.eINSTANCE.createAssemblyConnectorPrototypeRequester();
				requester.setComponentPrototype(b);
				requester.setRPortPrototype(in);
				conn.setRequester(requester);
				comp.getConnectors().add(conn);
				PPortPrototype compOut = ComponentsFactory.eINSTANCE.createPPortPrototype();
				compOut.setShortName("CompOut");
				comp.getPorts().add(compOut);
				DelegationConnectorPrototype deleg = CompositionFactory.eINSTANCE.createDelegationConnectorPrototype();
				deleg.setShortName("Deleg");
				deleg.setOuterPort(compOut);
				DelegationConnectorPrototypeInnerPort inner = InstancerefFactory.eINSTANCE.createDelegationConnectorPrototypeInnerPort();
				inner.setComponentPrototype(a);
				inner.setPortPrototype(out);
				deleg.setInnerPort(inner);
				comp.getConnectors().add(deleg);
				// a runnable of Swc writes Speed through Out and through a second P-port Spare
				PPortPrototype spare = ComponentsFactory.eINSTANCE.createPPortPrototype();
				spare.setShortName("Spare");
				swc.getPorts().add(spare);
				InternalBehavior ib = InternalbehaviorFactory.eINSTANCE.createInternalBehavior();
				ib.setShortName("Ib");
				ib.setComponent(swc);
				RunnableEntity runnable = InternalbehaviorFactory.eINSTANCE.createRunnableEntity();
				runnable.setShortName("Run");
				ib.getRunnables().add(runnable);
				for (PPortPrototype port : Arrays.asList(out, spare)) {
					DataWriteAccess write = DataelementsFactory.eINSTANCE.createDataWriteAccess();
					write.setShortName("Write" + port.getShortName());
					DataWriteAccessDataElement element = autosar21.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataWriteAccessDataElement();
					element.setPPortPrototype(port);
					element.setDataElementPrototype(speed);
					write.setDataElement(element);
					runnable.getDataWriteAccess().add(write);
				}

				stack.execute(new AutosarAddCommand(domain, pkg, pkg.eClass().getEStructuralFeature("elements"),
						Arrays.asList(itf, swc, comp, ib), -1));
				print("elements", names(pkg.getElements()));
				print("uuid", swc.getUuid() != null && !swc.getUuid().isEmpty());

				// AutosarAddCommand: a second port named Out gets a free name; undo takes it away
				PPortPrototype out2 = ComponentsFactory.eINSTANCE.createPPortPrototype();
				out2.setShortName("Out");
				stack.execute(new AutosarAddCommand(domain, swc, swc.eClass().getEStructuralFeature("ports"), out2));
				print("addedPort", out2.getShortName() + " " + names(swc.getPorts()));
				stack.undo();
				print("afterUndo", names(swc.getPorts()));

				// PrintService labels
				List<String> labels = new ArrayList<>();
				for (EObject o : Arrays.asList(pkg, itf, speed, swc, out, a, conn))
					labels.add(PrintService.instance.print(o));
				print("labels", String.join(" | ", labels));

				// the Api21 wrappers through the 2.1 API holder
				IApiHolderAUTOSAR api = new ApiHolderAUTOSAR21();
				print("apiElements", api.getApiHolderGenericStructureInfrastructure().getApiARPackage().getElements(pkg).length);
				print("apiShortName", api.getApiHolderSwComponentTemplate().getApiIdentifiable().getShortName(out));
				print("apiPortOwner", api.getApiHolderSwComponentTemplate().getApiPortPrototype().getComponentType(out) == swc);
				print("apiConnectorOwner", api.getApiHolderSwComponentTemplate().getApiConnectorPrototype().getCompositionType(conn) == comp);
				print("apiPackage", api.getApiHolderGenericStructureInfrastructure().getApiPackageableElement().getARPackage(swc) == pkg);
				print("apiIsPort", api.getApiHolderSwComponentTemplate().getApiPPortPrototype().isInstanceOfPPortPrototype(out)
						+ " " + api.getApiHolderSwComponentTemplate().getApiPPortPrototype().isInstanceOfPPortPrototype(in));
				// an RTE event's long name: none set, then one set
				TimingEvent event = RteeventsFactory.eINSTANCE.createTimingEvent();
				String noLongName = api.getApiHolderSwComponentTemplate().getApiRTEEvent().getLongName(event);
				MlData4 longName = MultilanguagedataFactory.eINSTANCE.createMlData4();
				L4 l4 = LanguagedatamodelFactory.eINSTANCE.createL4();
				l4.setText("Every 10 ms");
				longName.getL4s().add(l4);
				event.setLongName(longName);
				print("apiEventLongName", noLongName + "|" + api.getApiHolderSwComponentTemplate().getApiRTEEvent().getLongName(event));

				// neighborhood of the provided port: the connector that uses it
				PPortPrototypeNeighborhood neighborhood = new PPortPrototypeNeighborhood();
				print("neighborsDirect", names(neighborhood.getObjectList(out, NeighborhoodEnum.Direct, ActionTypeEnum.Delete)));
				print("neighborsIndirect", names(neighborhood.getObjectList(out, NeighborhoodEnum.Indirect, ActionTypeEnum.Delete)));
				print("outerPortNeighbors", names(neighborhood.getObjectList(compOut, NeighborhoodEnum.Direct, ActionTypeEnum.Copy))
						+ " ports:" + names(comp.getPorts()));
			} catch (Throwable t) {
				t.printStackTrace();
				print("failed", t);
			}
		}
	}

	static String names(java.util.Collection<?> objects) {
		List<String> names = new ArrayList<>();
		for (Object o : objects)
			names.add(((autosar21.genericstructure.infrastructure.identifiable.Identifiable) o).getShortName());
		return String.join(",", names);
	}
}
