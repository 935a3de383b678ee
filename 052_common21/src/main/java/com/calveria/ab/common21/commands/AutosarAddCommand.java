package com.calveria.ab.common21.commands;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Needs such a command to correctly set a valid unique shortName if required.
 * Subclass for unitary usage in Autosar application 
 *
 */
public class AutosarAddCommand extends AddCommand {

	public AutosarAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection<?> collection,
			int index) {
		super(domain, owner, feature, collection, index);
	}


	public AutosarAddCommand(EditingDomain domain, EList<?> list, Collection<?> collection) {
		super(domain, list, collection);
	}

	public AutosarAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {		
		// An index of -1 makes doExecute append the collection at the end of the list instead of
		// inserting it at a position.
		super(domain, owner, feature, value, -1);		
	}

	public AutosarAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value, Integer index) {
		super(domain, owner, feature, value, index);		
	}
	
	/**
	 * Every Identifiable being added always gets a fresh random UUID, replacing any UUID it
	 * already had. It also gets a short name that is not among those of the Identifiable entries
	 * already in the owner list.
	 */
	@Override
	public void doExecute() {		
		// --- getting the already there elements to compare
		Set<String> shortNames = new HashSet<String>();
		for (Object current : ownerList) {
			if (current instanceof Identifiable) {
				shortNames.add(((Identifiable)current).getShortName());					
			}			
		}
		
		// --- adding the UUID and the valid shortName
		for (Object o : collection) {
			if (o instanceof Identifiable) {
				((Identifiable)o).setUuid(UUID.randomUUID().toString());
				String validShortName = getValidShortName((Identifiable)o, shortNames);
				((Identifiable)o).setShortName(validShortName);
				shortNames.add(validShortName);
			}
		}
		
		// add the collection
		if (index == -1)
			ownerList.addAll(collection);
		else
			ownerList.addAll(index, collection);	

		// prepare the affectedObjects list
		affectedObjects = collection;
		
	}
		
	/**
	 * The bare base name is tried first, then base plus suffix, suffix+1, and so on. For "Port3":
	 * if nothing clashes the result is "Port"; if only "Port" is taken it is "Port3"; if "Port"
	 * and "Port3" are taken it is "Port4".
	 */
	protected String getValidShortName(Identifiable identifiable, Set<String> shortNames) {
		String[] baseNameAndSuffix = getBaseNameAndSuffix(identifiable);
		String baseShortname = baseNameAndSuffix[0];
		String shortName = new String(baseNameAndSuffix[0]);
		int suffix = Integer.parseInt(baseNameAndSuffix[1]);
		
		while (shortNames.contains(shortName)) {
			shortName = baseShortname + suffix;
			suffix++;
		}
		
		return shortName;
	}
	
	/**
	 * Returns the base name and the numeric suffix of such an object
	 * The numeric suffix is made of the trailing digits of the shortName
	 * @param identifiable the object to handle
	 * @return the base name at index 0 and the numeric suffix at index 1
	 */
	private String[] getBaseNameAndSuffix(Identifiable identifiable) {
		String[] result = new String[2];
		
		String baseName = identifiable.getShortName();
		if (baseName != null) {
			int countIndex = -1;
			StringBuffer buffer = new StringBuffer();
			// Walks backwards from the last character and stops at the first one that is not a
			// digit, so only the trailing run of digits counts as the suffix.
			for (int i = baseName.length(); i > 0; i--) {
				String substring = baseName.substring(i - 1, i);
				try {
					countIndex = Integer.parseInt(substring);
					buffer.append(countIndex);					
				}
				catch (NumberFormatException e) {
					countIndex = -1;
					break;
				}
			}
			
			if (buffer.length() > 0) {
				// digits were collected from the end, so restore their order
				countIndex = Integer.parseInt(buffer.reverse().toString());
				result[0] = baseName.substring(0, baseName.length() - buffer.length());
				result[1] = String.valueOf(countIndex);
			} else {
				result[0] = baseName;
				result[1] = String.valueOf(0);
			}
		} else {
			// With no short name, the EClass name becomes the base and the suffix starts at 0.
			result[0] = identifiable.eClass().getName();
			result[1] = String.valueOf(0);
		}
		
		return result;
	}
}
