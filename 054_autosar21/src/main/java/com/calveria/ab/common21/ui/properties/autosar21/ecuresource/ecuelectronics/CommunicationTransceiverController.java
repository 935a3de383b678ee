/*
 * Reads and writes the scalar fields of three optional parts of a CommunicationTransceiver: the
 * acceptance filter, the rejection filter (both CommunicationFilter objects) and the bus
 * termination. Each getter returns null while its part is absent and does not create it. Each
 * setter first creates a missing part from Autosar21Factory.eINSTANCE, attaches it to the
 * transceiver, and only then writes the field. The first write to any field of a part therefore
 * makes that part exist, and from then on the sibling getters read the new part instead of
 * returning null. In this class only the architecture setter writes straight onto the transceiver.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import autosar21.ecuresource.ecuelectronics.CommunicationTransceiver;
import autosar21.ecuresource.ecuelectronics.CommunicationTransceiverArchitectureEnum;
import autosar21.util.Autosar21Factory;

public class CommunicationTransceiverController extends ECUElectronicsController {

	/**
	 * Modify Architecture
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setArchitecture(CommunicationTransceiver currentCommunicationTransceiver,
			CommunicationTransceiverArchitectureEnum value) {
		// Stores the enum value as given, with no null check on it, and
		// currentCommunicationTransceiver must not be null.
		currentCommunicationTransceiver.setArchitecture(value);
	}

	/**
	 * Getter of AcceptanceFilter's FilterCount.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Integer getAcceptanceFilterFilterCount(CommunicationTransceiver currentCommunicationTransceiver) {
		// This null test keeps the chained getFilterCount call below from throwing
		// NullPointerException on a transceiver that has no acceptance filter yet.
		if (currentCommunicationTransceiver.getAcceptanceFilter() == null) {
			// Returning null here instead of creating the filter means a read never changes the
			// model.
			return null;
		}
		return currentCommunicationTransceiver.getAcceptanceFilter().getFilterCount();
	}

	/**
	 * Setter of AcceptanceFilter's FilterCount.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setAcceptanceFilterFilterCount(CommunicationTransceiver currentCommunicationTransceiver, Integer value) {
		// The filter must be attached before the chained setFilterCount runs, or that call would
		// dereference null. Example: on a transceiver with no acceptance filter,
		// setAcceptanceFilterFilterCount(t, 8) builds a new CommunicationFilter, attaches it, then
		// writes 8 into it.
		if (currentCommunicationTransceiver.getAcceptanceFilter() == null) {
			// The new filter is created even when value is null, so calling this setter with null
			// still leaves an acceptance filter attached.
			currentCommunicationTransceiver.setAcceptanceFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		// After this first write, the width and wildcard getters no longer return null; they read
		// whatever the newly created filter holds for those fields.
		currentCommunicationTransceiver.getAcceptanceFilter().setFilterCount(value);
	}

	/**
	 * Getter of AcceptanceFilter's FilterWidth.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Integer getAcceptanceFilterFilterWidth(CommunicationTransceiver currentCommunicationTransceiver) {
		// Uses the same guard as the count getter and reads the width only from an existing
		// acceptance filter.
		if (currentCommunicationTransceiver.getAcceptanceFilter() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getAcceptanceFilter().getFilterWidth();
	}

	/**
	 * Setter of AcceptanceFilter's FilterWidth.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setAcceptanceFilterFilterWidth(CommunicationTransceiver currentCommunicationTransceiver, Integer value) {
		// Any of the three acceptance setters may be the one that creates the filter; later calls
		// reuse the attached instance and do not replace it.
		if (currentCommunicationTransceiver.getAcceptanceFilter() == null) {
			currentCommunicationTransceiver.setAcceptanceFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationTransceiver.getAcceptanceFilter().setFilterWidth(value);
	}

	/**
	 * Getter of AcceptanceFilter's WildCards.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Boolean getAcceptanceFilterWildCards(CommunicationTransceiver currentCommunicationTransceiver) {
		// Reads the wildcard flag of the acceptance filter only, even though the rejection filter
		// is the same CommunicationFilter type.
		if (currentCommunicationTransceiver.getAcceptanceFilter() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getAcceptanceFilter().getWildCards();
	}

	/**
	 * Setter of AcceptanceFilter's WildCards.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setAcceptanceFilterWildCards(CommunicationTransceiver currentCommunicationTransceiver, Boolean value) {
		// Creates the acceptance filter on demand the same way the count and width setters do.
		if (currentCommunicationTransceiver.getAcceptanceFilter() == null) {
			currentCommunicationTransceiver.setAcceptanceFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationTransceiver.getAcceptanceFilter().setWildCards(value);
	}

	/**
	 * Getter of RejectionFilter's FilterCount.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Integer getRejectionFilterFilterCount(CommunicationTransceiver currentCommunicationTransceiver) {
		// The rejection filter is a separate part tested through getRejectionFilter, so an
		// existing acceptance filter does not stop these getters from returning null.
		if (currentCommunicationTransceiver.getRejectionFilter() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getRejectionFilter().getFilterCount();
	}

	/**
	 * Setter of RejectionFilter's FilterCount.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setRejectionFilterFilterCount(CommunicationTransceiver currentCommunicationTransceiver, Integer value) {
		// Uses the same createCommunicationFilter call but attaches the result with
		// setRejectionFilter, so each setter that creates a filter makes its own new object.
		if (currentCommunicationTransceiver.getRejectionFilter() == null) {
			currentCommunicationTransceiver.setRejectionFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationTransceiver.getRejectionFilter().setFilterCount(value);
	}

	/**
	 * Getter of RejectionFilter's FilterWidth.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Integer getRejectionFilterFilterWidth(CommunicationTransceiver currentCommunicationTransceiver) {
		// Returns null until some rejection setter has attached a filter.
		if (currentCommunicationTransceiver.getRejectionFilter() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getRejectionFilter().getFilterWidth();
	}

	/**
	 * Setter of RejectionFilter's FilterWidth.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setRejectionFilterFilterWidth(CommunicationTransceiver currentCommunicationTransceiver, Integer value) {
		// Example: setRejectionFilterFilterWidth(t, 11) on a transceiver without a rejection
		// filter creates one, stores 11 as its width, and leaves the acceptance filter untouched.
		if (currentCommunicationTransceiver.getRejectionFilter() == null) {
			currentCommunicationTransceiver.setRejectionFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationTransceiver.getRejectionFilter().setFilterWidth(value);
	}

	/**
	 * Getter of RejectionFilter's WildCards.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Boolean getRejectionFilterWildCards(CommunicationTransceiver currentCommunicationTransceiver) {
		// Applies the same absent-part guard as the acceptance wildcard getter, here to the
		// rejection filter.
		if (currentCommunicationTransceiver.getRejectionFilter() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getRejectionFilter().getWildCards();
	}

	/**
	 * Setter of RejectionFilter's WildCards.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setRejectionFilterWildCards(CommunicationTransceiver currentCommunicationTransceiver, Boolean value) {
		// Creates the rejection filter if needed, in the same order as the other rejection
		// setters, then writes its flag.
		if (currentCommunicationTransceiver.getRejectionFilter() == null) {
			currentCommunicationTransceiver.setRejectionFilter(Autosar21Factory.eINSTANCE.createCommunicationFilter());
		}
		currentCommunicationTransceiver.getRejectionFilter().setWildCards(value);
	}

	/**
	 * Getter of Termination's ActiveSwitchable.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Boolean getTerminationActiveSwitchable(CommunicationTransceiver currentCommunicationTransceiver) {
		// The termination part is a BusTermination; all five termination getters share this check
		// and return null before any termination setter has run.
		if (currentCommunicationTransceiver.getTermination() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getTermination().getActiveSwitchable();
	}

	/**
	 * Setter of Termination's ActiveSwitchable.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setTerminationActiveSwitchable(CommunicationTransceiver currentCommunicationTransceiver, Boolean value) {
		// Creates the termination with createBusTermination and attaches it before the flag is
		// written.
		if (currentCommunicationTransceiver.getTermination() == null) {
			currentCommunicationTransceiver.setTermination(Autosar21Factory.eINSTANCE.createBusTermination());
		}
		currentCommunicationTransceiver.getTermination().setActiveSwitchable(value);
	}

	/**
	 * Getter of Termination's Choke.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Boolean getTerminationChoke(CommunicationTransceiver currentCommunicationTransceiver) {
		if (currentCommunicationTransceiver.getTermination() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getTermination().getChoke();
	}

	/**
	 * Setter of Termination's Choke.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setTerminationChoke(CommunicationTransceiver currentCommunicationTransceiver, Boolean value) {
		// As with the other termination setters, the termination is built even when value is null.
		if (currentCommunicationTransceiver.getTermination() == null) {
			currentCommunicationTransceiver.setTermination(Autosar21Factory.eINSTANCE.createBusTermination());
		}
		currentCommunicationTransceiver.getTermination().setChoke(value);
	}

	/**
	 * Getter of Termination's EmcFilter.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Boolean getTerminationEmcFilter(CommunicationTransceiver currentCommunicationTransceiver) {
		if (currentCommunicationTransceiver.getTermination() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getTermination().getEmcFilter();
	}

	/**
	 * Setter of Termination's EmcFilter.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setTerminationEmcFilter(CommunicationTransceiver currentCommunicationTransceiver, Boolean value) {
		if (currentCommunicationTransceiver.getTermination() == null) {
			currentCommunicationTransceiver.setTermination(Autosar21Factory.eINSTANCE.createBusTermination());
		}
		currentCommunicationTransceiver.getTermination().setEmcFilter(value);
	}

	/**
	 * Getter of Termination's Split.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Boolean getTerminationSplit(CommunicationTransceiver currentCommunicationTransceiver) {
		if (currentCommunicationTransceiver.getTermination() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getTermination().getSplit();
	}

	/**
	 * Setter of Termination's Split.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setTerminationSplit(CommunicationTransceiver currentCommunicationTransceiver, Boolean value) {
		if (currentCommunicationTransceiver.getTermination() == null) {
			currentCommunicationTransceiver.setTermination(Autosar21Factory.eINSTANCE.createBusTermination());
		}
		currentCommunicationTransceiver.getTermination().setSplit(value);
	}

	/**
	 * Getter of Termination's Value.
	 * 
	 * @param currentCommunicationTransceiver
	 * @return
	 */
	public Integer getTerminationValue(CommunicationTransceiver currentCommunicationTransceiver) {
		// Unlike the four Boolean termination fields above, the termination value is an Integer.
		if (currentCommunicationTransceiver.getTermination() == null) {
			return null;
		}
		return currentCommunicationTransceiver.getTermination().getValue();
	}

	/**
	 * Setter of Termination's Value.
	 * 
	 * @param currentCommunicationTransceiver
	 * @param value
	 */
	public void setTerminationValue(CommunicationTransceiver currentCommunicationTransceiver, Integer value) {
		// Example: setTerminationValue(t, 120) on a transceiver without a termination creates a
		// BusTermination, attaches it, then stores 120.
		if (currentCommunicationTransceiver.getTermination() == null) {
			currentCommunicationTransceiver.setTermination(Autosar21Factory.eINSTANCE.createBusTermination());
		}
		// Writes onto the attached instance, so repeated calls overwrite the value instead of
		// adding another termination.
		currentCommunicationTransceiver.getTermination().setValue(value);
	}

}
