/*
 * Resolves the ISignal, and the system signal it points to, that hang off an ISignalTriggering or
 * ISignalToIPduMapping when that owner is pasted into a target ARPackage.
 * findOrCopyISignalAndAbstractSignal looks in the package for an ISignal and an AbstractSignal
 * whose short names match the source pair and which are already linked to each other. Depending on
 * the CopyPasteStrategyEnum, it either points the owner at that existing pair or copies both
 * signals into the package under unique short names and points the owner at the copy.
 * existISignalAndAbstractSignal runs the same lookup but changes nothing and only reports whether
 * a reusable pair exists.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.commands.CopyPasteStrategyEnum;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class AbstractSignal_ExtendedApi {
	
	

	/**
	 * Uses the Dialog strategy, so a matching pair found in the package is mapped only after the
	 * user confirms through dialogUtil.
	 */
	public static ISignal findOrCopyISignalAndAbstractSignal(final Identifiable iSignalTriggeringOrISignalToIPduMapping,final ARPackage packToPaste ,final DialogToolkit dialogUtil){
		return findOrCopyISignalAndAbstractSignal(iSignalTriggeringOrISignalToIPduMapping, packToPaste, dialogUtil, CopyPasteStrategyEnum.Dialog);
	}
	
	/*
	 * find or copy ISignal and AbstractSignal
	 */
	public static ISignal findOrCopyISignalAndAbstractSignal(final Identifiable iSignalTriggeringOrISignalToIPduMapping,final ARPackage packToPaste,final DialogToolkit dialogUtil,final CopyPasteStrategyEnum strategy){
		// Manage null 
		if (iSignalTriggeringOrISignalToIPduMapping==null){
			return null;
		} 
		// Extracting ISignal
		ISignalTriggering iSignalTriggering = null;
		ISignalToIPduMapping iSignalToIPduMapping =null;
		// Only these two owner types are accepted; exactly one of the two locals ends up non-null,
		// and that one decides which setSignal is called later.
		if (iSignalTriggeringOrISignalToIPduMapping instanceof ISignalTriggering){
			iSignalTriggering = (ISignalTriggering)iSignalTriggeringOrISignalToIPduMapping;
		}else if (iSignalTriggeringOrISignalToIPduMapping instanceof ISignalToIPduMapping){
			iSignalToIPduMapping = (ISignalToIPduMapping)iSignalTriggeringOrISignalToIPduMapping;
		}else{
			return null;
		}
		
		// Find what we are looking for
		ISignal sourceISignal = null;
		AbstractSignal sourceSignal = null;
		
		if (iSignalTriggering!=null){
			sourceISignal = iSignalTriggering.getSignal();
			// sourceSignal is the system signal of the ISignal, and it stays null when the owner
			// has no ISignal.
			sourceSignal = sourceISignal==null?null:iSignalTriggering.getSignal().getSystemSignal();
		}
		
		if (iSignalToIPduMapping!=null){
			sourceISignal = iSignalToIPduMapping.getSignal();
			sourceSignal = sourceISignal==null?null:iSignalToIPduMapping.getSignal().getSystemSignal();
		}
		
		// Copy Signals if not previously find in the ARPackage:
		ISignal targetISignal = null;
		AbstractSignal targetSignal = null;
		/*
		 * Signal already existing in ARPackage for merging AbstractSignal
		 */
		int found = 0;
		// The package is searched only when both source signals exist; otherwise no reuse is
		// possible and the copy path below is taken.
		if (sourceISignal!=null&&sourceSignal!=null){
			for (PackageableElement elt : packToPaste.getElements()) {
				// Matches on short name alone against the source names; a package element with a
				// null short name never matches.
				if (elt instanceof ISignal&&elt.getShortName()!=null&&elt.getShortName().equals(sourceISignal.getShortName())){
					targetISignal=(ISignal)elt;
					found++;
				}					
				if (elt instanceof AbstractSignal&&elt.getShortName()!=null&&elt.getShortName().equals(sourceSignal.getShortName())){
					targetSignal=(AbstractSignal)elt;
					found++;
				}
				// The scan stops once two matches have been counted, whatever their kinds; for
				// each kind, the last match seen up to that point wins.
				if (found>1)
					break;
			}
		}
		// Reuse needs the found ISignal to already reference the found system signal; e.g. if
		// ISignal 'S1' in the package points at system signal 'B' while the found system signal is
		// 'A', nothing is reused.
		if (targetISignal==null||targetSignal==null||targetISignal.getSystemSignal()!=targetSignal){
			// ISignal and Signal are not both found or not correctly assigned:
			// these two elements can NOT be merged
			targetISignal=null;
		}
		// doCopy stays true unless a merge actually happens, so a missing pair, the Copy strategy
		// or a declined confirmation all lead to copying.
		boolean doCopy=true;
		if (targetISignal!=null){
			if (strategy == CopyPasteStrategyEnum.Copy ){
				doCopy = true;			
			}else{
				boolean doMerge = true;
				// Only the Dialog strategy asks the user; a strategy other than Copy or Dialog
				// merges without asking.
				if (strategy == CopyPasteStrategyEnum.Dialog){
					doMerge = dialogUtil.confirm("The Signal '"+sourceSignal.getShortName()+"' already exists in the ARPackage where the 'Paste' action is done: map it ?");
				}
				// Merging only repoints the owner at the existing ISignal and adds nothing to the
				// package.
				if (doMerge){
					if (iSignalTriggering!=null){
						iSignalTriggering.setSignal(targetISignal);
					}else{
						iSignalToIPduMapping.setSignal(targetISignal);
					}
					doCopy=false;
				}
			}				
		}
		
		// When the owner has no ISignal, nothing is copied and null is returned.
		if (doCopy){
			if (sourceISignal!=null){
				targetISignal = EcoreUtil.copy(sourceISignal);
				List<Identifiable> identifiables = IdentifiableUtil30.getIdentifiables(packToPaste);
				// The identifiables are read again before each name is computed, so the ISignal
				// copy and then the system signal copy each get a short name that clashes with
				// nothing already in the package, including each other.
				String validShortName = IdentifiableUtil30.computeValidShortname(targetISignal.getShortName(),identifiables);
				targetISignal.setShortName(validShortName);
				// The copy is attached to the package before the owner is repointed; the source
				// ISignal keeps its place.
				packToPaste.getElements().add(targetISignal);
				if (iSignalTriggering!=null){
					iSignalTriggering.setSignal(targetISignal);
				}else{
					iSignalToIPduMapping.setSignal(targetISignal);
				}

				if (sourceSignal!=null){
					// EcoreUtil.copy duplicates only the containment tree; the handling specific
					// to SystemSignal and SystemSignalGroup is done by their copyActionOn helpers,
					// which also receive the source.
					targetSignal = EcoreUtil.copy(sourceSignal);
					identifiables = IdentifiableUtil30.getIdentifiables(packToPaste);
					validShortName = IdentifiableUtil30.computeValidShortname(targetSignal.getShortName(),identifiables);
					targetSignal.setShortName(validShortName);
					if (targetSignal instanceof SystemSignal){
						SystemSignal_ExtendedApi.copyActionOn((SystemSignal)targetSignal, packToPaste, (SystemSignal)sourceSignal);
					}
					if (targetSignal instanceof SystemSignalGroup){
						SystemSignalGroup_ExtendedApi.copyActionOn((SystemSignalGroup) targetSignal, packToPaste, (SystemSignalGroup) sourceSignal);
					}
					// Relinks the ISignal copy to the system signal copy, because EcoreUtil.copy
					// of the ISignal on its own keeps the reference to the source system signal.
					targetISignal.setSystemSignal(targetSignal);
					packToPaste.getElements().add(targetSignal);						
				}					
			}	
		}	
		// Returns the reused ISignal or the new copy; it is null only when the owner is null, of
		// another type, or has no ISignal.
		return targetISignal;
	}


	/*
	 * exist ISignal and AbstractSignal
	 */
	public static boolean existISignalAndAbstractSignal(final Identifiable iSignalTriggeringOrISignalToIPduMapping,final ARPackage packToPaste){
		// Manage null 
		if (iSignalTriggeringOrISignalToIPduMapping==null){
			return false;
		} 
		// Extracting ISignal
		ISignalTriggering iSignalTriggering = null;
		ISignalToIPduMapping iSignalToIPduMapping =null;
		if (iSignalTriggeringOrISignalToIPduMapping instanceof ISignalTriggering){
			iSignalTriggering = (ISignalTriggering)iSignalTriggeringOrISignalToIPduMapping;
		}else if (iSignalTriggeringOrISignalToIPduMapping instanceof ISignalToIPduMapping){
			iSignalToIPduMapping = (ISignalToIPduMapping)iSignalTriggeringOrISignalToIPduMapping;
		}else{
			return false;
		}
		
		// Find what we are looking for
		ISignal sourceISignal = null;
		AbstractSignal sourceSignal = null;
		
		if (iSignalTriggering!=null){
			sourceISignal = iSignalTriggering.getSignal();
			sourceSignal = sourceISignal==null?null:iSignalTriggering.getSignal().getSystemSignal();
		}
		
		if (iSignalToIPduMapping!=null){
			sourceISignal = iSignalToIPduMapping.getSignal();
			sourceSignal = sourceISignal==null?null:iSignalToIPduMapping.getSignal().getSystemSignal();
		}
		
		ISignal targetISignal = null;
		AbstractSignal targetSignal = null;
		/*
		 * Signal already existing in ARPackage for merging AbstractSignal
		 */
		int found = 0;
		// Same lookup as in findOrCopyISignalAndAbstractSignal, so both methods agree on when a
		// pair counts as reusable.
		if (sourceISignal!=null&&sourceSignal!=null){
			for (PackageableElement elt : packToPaste.getElements()) {
				if (elt instanceof ISignal&&elt.getShortName()!=null&&elt.getShortName().equals(sourceISignal.getShortName())){
					targetISignal=(ISignal)elt;
					found++;
				}					
				if (elt instanceof AbstractSignal&&elt.getShortName()!=null&&elt.getShortName().equals(sourceSignal.getShortName())){
					targetSignal=(AbstractSignal)elt;
					found++;
				}
				if (found>1)
					break;
			}
		}
		if (targetISignal==null||targetSignal==null||targetISignal.getSystemSignal()!=targetSignal){
			// ISignal and Signal are not both found or not correctly assigned:
			// these two elements can NOT be merged
			targetISignal=null;
		}
		// True only when a same-named ISignal and system signal exist in the package and are
		// linked to each other; no strategy is involved here.
		if (targetISignal!=null)
			return true;
		else
			return false;
	}
	
}
