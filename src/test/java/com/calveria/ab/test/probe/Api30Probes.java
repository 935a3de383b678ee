package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValueValue;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.InstancerefPackage;
import autosar3x.util.Autosar3xFactory;

/** Probes of the 3.x API wrappers (039) behind the 3.x holders (056), through a 3.x binding of 026, run headless. */
public final class Api30Probes {

	private Api30Probes() {
	}

	/** The R-port chooser of a 3.x data read access: its choices and a set, through the binding registry. */
	public static class Headless implements Runnable {
		public void run() {
			Autosar3xFactory f = Autosar3xFactory.eINSTANCE;
			AUTOSAR root = f.createAUTOSAR();
			ARPackage pkg = f.createARPackage();
			pkg.setShortName("Demo");
			root.getTopLevelPackages().add(pkg);
			AtomicSoftwareComponentType swc = (AtomicSoftwareComponentType) f.create(autosar3x.swcomponent.components.ComponentsPackage.eINSTANCE.getApplicationSoftwareComponentType());
			swc.setShortName("Swc");
			RPortPrototype in = (RPortPrototype) f.create(autosar3x.swcomponent.components.ComponentsPackage.eINSTANCE.getRPortPrototype());
			in.setShortName("In");
			swc.getPorts().add(in);
			swc.getPorts().add((autosar3x.swcomponent.components.PortPrototype) f.create(autosar3x.swcomponent.components.ComponentsPackage.eINSTANCE.getPPortPrototype()));
			InternalBehavior behavior = (InternalBehavior) f.create(autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorPackage.eINSTANCE.getInternalBehavior());
			behavior.setShortName("Ib");
			behavior.setComponent(swc);
			RunnableEntity runnable = (RunnableEntity) f.create(autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorPackage.eINSTANCE.getRunnableEntity());
			runnable.setShortName("Run");
			behavior.getRunnables().add(runnable);
			DataReadAccess access = (DataReadAccess) f.create(autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsPackage.eINSTANCE.getDataReadAccess());
			access.setShortName("Dra");
			runnable.getDataReadAccess().add(access);
			DataReadAccessDataElement element = (DataReadAccessDataElement) f.create(InstancerefPackage.eINSTANCE.getDataReadAccessDataElement());
			access.setDataElement(element);
			element.setDataElementPrototype((DataElementPrototype) f.create(autosar3x.swcomponent.portinterface.PortinterfacePackage.eINSTANCE.getDataElementPrototype()));
			pkg.getElements().add(swc);
			pkg.getElements().add(behavior);
			Resource resource = new ResourceImpl(URI.createURI("mem:/demo3x.arxml"));
			new ResourceSetImpl().getResources().add(resource);
			resource.getContents().add(root);

			IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(element,
					InstancerefPackage.eINSTANCE.getDataReadAccessDataElement_RPortPrototype(), null);
			print("binding", binding.getClass().getName());
			print("choices", binding.getChoiceOfValues().stream().map(BindingsProbes::name).collect(Collectors.joining(",")));
			print("set", ((ISinglePropertyBinding) binding).setPropertyValue(in).isOK() + " " + BindingsProbes.name(element.getRPortPrototype())
					+ " " + (element.getDataElementPrototype() == null));

			// an instance reference value set again, to another target with other contexts: the contexts are those of the
			// second set
			IApiInstanceReferenceValueValue api = new ApiHolderAUTOSAR30().getApiHolderEcuCDescriptionTemplate().getApiInstanceReferenceValueValue();
			EObject value = api.createNewInstanceReferenceValueValue();
			api.setValue(value, in, new EObject[] { swc });
			api.setValue(value, runnable, new EObject[] { behavior });
			print("instanceRef", BindingsProbes.name(api.getValue(value)) + " "
					+ Arrays.stream(api.getContexts(value)).map(BindingsProbes::name).collect(Collectors.joining(",")));
		}
	}
}
