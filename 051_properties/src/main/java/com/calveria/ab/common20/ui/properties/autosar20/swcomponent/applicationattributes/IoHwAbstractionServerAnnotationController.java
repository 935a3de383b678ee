/*
 * Property-sheet controller methods that read and write the fields of the
 * IoHwAbstractionServerAnnotation passed in on each call, holding no state between calls. Setters
 * forward the given value unchanged to the model, so no range or consistency checks happen here.
 * For example, setBswRangeMin with 10 followed by setBswRangeMax with 5 is accepted as is. Each of
 * the two enum attributes has a range method that returns the enum's complete VALUES list, which a
 * choice widget can offer as its options.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

import autosar20.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar20.swcomponent.applicationattributes.IoHwAbstractionServerAnnotationFilteringDebouncingEnum;
import autosar20.swcomponent.applicationattributes.IoHwAbstractionServerAnnotationPulseTestEnum;

import java.util.List;

public class IoHwAbstractionServerAnnotationController extends PortAnnotationController {

	/**
	 * The parameter is a boxed Integer, so a null is handed to the model unchanged rather than
	 * rejected here.
	 */
	public void setAge(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,Integer value) {
		currentIoHwAbstractionServerAnnotation.setAge(value);
	}	
	
	public void setBswRangeMin(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,Integer value) {
		currentIoHwAbstractionServerAnnotation.setBswRangeMin(value);
	}
	
	public void setBswRangeMax(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,Integer value) {
		currentIoHwAbstractionServerAnnotation.setBswRangeMax(value);
	}
	
	public void setBswResolution(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,Double value) {
		currentIoHwAbstractionServerAnnotation.setBswResolution(value);
	}
	
	public void setFilteringDebouncing(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,IoHwAbstractionServerAnnotationFilteringDebouncingEnum value) {
		currentIoHwAbstractionServerAnnotation.setFilteringDebouncing(value);
	}
	
	/**
	 * The annotation argument is ignored, so the same VALUES list comes back for every annotation;
	 * the pulse test range below works the same way.
	 */
	public List<IoHwAbstractionServerAnnotationFilteringDebouncingEnum> getFilteringDebouncingRange(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation) {
		return IoHwAbstractionServerAnnotationFilteringDebouncingEnum.VALUES;
	}
	
	public IoHwAbstractionServerAnnotationFilteringDebouncingEnum getFilteringDebouncing(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation) {
		return currentIoHwAbstractionServerAnnotation.getFilteringDebouncing();
	}
	
	public List<IoHwAbstractionServerAnnotationPulseTestEnum> getPulseTestRange(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation) {
		return IoHwAbstractionServerAnnotationPulseTestEnum.VALUES;
	}
	
	public void setPulseTest(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,IoHwAbstractionServerAnnotationPulseTestEnum value) {
		currentIoHwAbstractionServerAnnotation.setPulseTest(value);
	}
	
	public void setUnit(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,String value) {
		currentIoHwAbstractionServerAnnotation.setUnit(value);
	}
}
