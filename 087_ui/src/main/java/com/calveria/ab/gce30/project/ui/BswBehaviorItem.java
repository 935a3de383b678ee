/*
 * Shows a BSW behavior by its short name and icon. On deletion it first removes each
 * implementation in the behavior's package that points to the behavior, together with that
 * implementation's recommended and preconfigured configurations. The base deletion then removes
 * the behavior itself.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

@Tree(parents="default", extendedClasses=BswBehavior.class)
public class BswBehaviorItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.BswBehaviorItem";
	
	public String getText(Object object) {
		BswBehavior bswb = (BswBehavior) object;
		return bswb.getShortName();
	}
	
	@Override
	public void delete(EObject obj)
	{
		BswBehavior bswBehavior = (BswBehavior) obj;
		List<BswImplementation> implementations = ARPackageUtil.getElementsForType(bswBehavior.getARPackage(), BswImplementation.class);
		// Only implementations in the same package as the behavior are found; those in other
		// packages are left in place.
		for (BswImplementation bswImplementation : implementations) {
			// Null behaviors are skipped before equals, so implementations without a behavior are
			// never deleted here.
			if(bswImplementation.getBehavior() != null && bswImplementation.getBehavior().equals(bswBehavior)){
				if(bswImplementation.getRecommendedConfiguration() != null)
					EcoreUtil.delete(bswImplementation.getRecommendedConfiguration());
				if(bswImplementation.getPreconfiguredConfiguration() != null)
					EcoreUtil.delete(bswImplementation.getPreconfiguredConfiguration());
				EcoreUtil.delete(bswImplementation);
			}
		}
		super.delete(obj);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/BswBehavior.gif";
	}
	
	
}
