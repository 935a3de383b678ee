/*
 * Builds small AUTOSAR 2.1 and 3.x objects in memory, asks the property binding registry for the
 * binding of one reference on each, and prints what the bindings report and do. The 2.1 case uses
 * the binding's choice of values and a set; the 3.x case checks which object the binding keeps its
 * value in. No workspace, transactional domain or UI is used.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;

/** Probes of the reference-chooser bindings (006, 014 for AUTOSAR 2.1, 026 for 3.x), run headless. */
public final class BindingsProbes {

	private BindingsProbes() {
	}

	/** A 2.1 port's interface chooser, and the mode dependency that a 3.x RTE event's binding gives it. */
	public static class Headless implements Runnable {
		public void run() {
			// The 2.1 model has a package Demo holding a sender-receiver interface Speed, a
			// client-server interface Diag, and a component Swc with one provided port, Out.
			autosar21.util.Autosar21Factory f21 = autosar21.util.Autosar21Factory.eINSTANCE;
			autosar21.genericstructure.infrastructure.autosar.AUTOSAR root = f21.createAUTOSAR();
			autosar21.genericstructure.infrastructure.autosar.ARPackage pkg = f21.createARPackage();
			pkg.setShortName("Demo");
			root.getTopLevelPackages().add(pkg);
			autosar21.swcomponent.portinterface.SenderReceiverInterface speed = f21.createSenderReceiverInterface();
			speed.setShortName("Speed");
			autosar21.swcomponent.portinterface.ClientServerInterface diag = f21.createClientServerInterface();
			diag.setShortName("Diag");
			autosar21.swcomponent.components.AtomicSoftwareComponentType swc = f21.createAtomicSoftwareComponentType();
			swc.setShortName("Swc");
			autosar21.swcomponent.components.PPortPrototype out = f21.createPPortPrototype();
			out.setShortName("Out");
			swc.getPorts().add(out);
			pkg.getElements().add(speed);
			pkg.getElements().add(diag);
			pkg.getElements().add(swc);
			// The root is put in a resource of its own plain resource set under an in-memory URI;
			// nothing is saved.
			Resource resource = new ResourceImpl(URI.createURI("mem:/demo21.arxml"));
			new ResourceSetImpl().getResources().add(resource);
			resource.getContents().add(root);
			IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(out,
					autosar21.swcomponent.components.ComponentsPackage.eINSTANCE.getPPortPrototype_ProvidedInterface(), null);
			print("binding21", binding.getClass().getName());
			print("choices21", binding.getChoiceOfValues().stream().map(BindingsProbes::name).collect(Collectors.joining(",")));
			// Prints whether the set reported OK, and which interface the port then provides, read
			// back from the model rather than from the binding.
			print("set21", ((ISinglePropertyBinding) binding).setPropertyValue(speed).isOK() + " " + name(out.getProvidedInterface()));

			// The timing event is created alone with no mode dependency, and the binding is asked
			// for a feature of ModeDisablingDependency, not of the event itself.
			autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent event = autosar3x.util.Autosar3xFactory.eINSTANCE.createTimingEvent();
			binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(event,
					autosar3x.swcomponent.modedeclaration.ModedeclarationPackage.eINSTANCE.getModeDisablingDependency_DependentOnModes(), null);
			print("binding3x", binding.getClass().getName());
			// This line dereferences event.getModeDependency(), so it throws if the lookup left
			// the event without one.
			print("modeDependency3x", (binding.getValueOwner() == event.getModeDependency()) + " " + event.getModeDependency().eClass().getName());
		}
	}

	/**
	 * Reads shortName reflectively, so one helper serves the objects of both releases; null prints
	 * as -.
	 */
	static String name(Object o) {
		return o == null ? "-" : String.valueOf(((EObject) o).eGet(((EObject) o).eClass().getEStructuralFeature("shortName")));
	}
}
