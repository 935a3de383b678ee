package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/** Probes of the AAT new-element wizard delegates (parts 009, 021, 032). */
public final class WizardsProbes {

	/** Which delegate the new wizard takes for a feature of a 2.1 and a 3.x owner. */
	public static class Delegates implements Runnable {
		public void run() {
			print("delegates", delegate(autosar21.swcomponent.internalbehavior.InternalbehaviorPackage.eINSTANCE.getRunnableEntity(), "waitPoints")
					+ " " + delegate(autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorPackage.eINSTANCE.getRunnableEntity(), "dataSendPoints")
					+ " " + delegate(autosar3x.swcomponent.components.ComponentsPackage.eINSTANCE.getApplicationSoftwareComponentType(), "ports"));
		}
	}

	static String delegate(EClass ownerClass, String feature) {
		EObject owner = EcoreUtil.create(ownerClass);
		try {
			return new GenericNewWizard(owner, ownerClass.getEStructuralFeature(feature)) {
				String name() {
					return wizardDelegate.getClass().getName().replaceAll(".*\\.(aat\\w*)\\.ui\\.wizards\\.delegates\\.", "$1:");
				}
			}.name();
		} catch (RuntimeException e) {
			e.printStackTrace();
			return "failed " + e;
		}
	}
}
