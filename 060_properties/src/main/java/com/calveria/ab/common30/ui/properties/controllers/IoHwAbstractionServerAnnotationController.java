/*
 * Passes edits of an I/O hardware abstraction server annotation straight to the model object.
 * Setters store each value as given, with no validation, so null and range bounds in any order are
 * accepted. For the two enumerated attributes, the range getters supply every enum literal so the
 * editor can offer a fixed choice. The filtering getter reads the current value back from the
 * annotation.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.applicationattributes.FilterDebouncingEnum;
import autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar3x.swcomponent.applicationattributes.PulseTestEnum;

import java.util.List;

public class IoHwAbstractionServerAnnotationController extends PortAnnotationController {

	/**
	 * Stores the age unchanged, null included; no lower or upper limit is enforced here.
	 */
	public void setAge(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
			Integer value) {
		currentIoHwAbstractionServerAnnotation.setAge(value);
	}

	/**
	 * The minimum and maximum are written independently, so nothing here keeps the minimum at or
	 * below the maximum.
	 */
	public void setBswRangeMin(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
			Integer value) {
		currentIoHwAbstractionServerAnnotation.setBswRangeMin(value);
	}

	public void setBswRangeMax(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
			Integer value) {
		currentIoHwAbstractionServerAnnotation.setBswRangeMax(value);
	}

	/**
	 * Resolution is held as a Double, while both range bounds are Integers.
	 */
	public void setBswResolution(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
			Double value) {
		currentIoHwAbstractionServerAnnotation.setBswResolution(value);
	}

	public void setFilteringDebouncing(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
			FilterDebouncingEnum value) {
		currentIoHwAbstractionServerAnnotation.setFilteringDebouncing(value);
	}

	/**
	 * Ignores the annotation argument and always returns the full FilterDebouncingEnum.VALUES
	 * list, so the choices never depend on the current state.
	 */
	public List<FilterDebouncingEnum> getFilteringDebouncingRange(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation) {
		return FilterDebouncingEnum.VALUES;
	}

	public FilterDebouncingEnum getFilteringDebouncing(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation) {
		return currentIoHwAbstractionServerAnnotation.getFilteringDebouncing();
	}

	/**
	 * Like the filtering range, this returns every PulseTestEnum literal whatever annotation is
	 * passed.
	 */
	public List<PulseTestEnum> getPulseTestRange(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation) {
		return PulseTestEnum.VALUES;
	}

	public void setPulseTest(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
			PulseTestEnum value) {
		currentIoHwAbstractionServerAnnotation.setPulseTest(value);
	}

	/**
	 * The unit is free text and is written as given, including null or an empty string.
	 */
	public void setUnit(
			autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
			String value) {
		currentIoHwAbstractionServerAnnotation.setUnit(value);
	}

}
