/*
 * Forwards property edits of an IoHwAbstractionServerAnnotation straight to the model object, one
 * setter for each attribute, with no checks or conversion. The two enum attributes also get range
 * methods. Each returns the full VALUES list of its enum type and ignores the annotation, so every
 * constant is offered as a choice. Only filtering-debouncing has a getter here.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

import autosar21.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar21.swcomponent.applicationattributes.IoHwAbstractionServerAnnotationFilteringDebouncingEnum;
import autosar21.swcomponent.applicationattributes.IoHwAbstractionServerAnnotationPulseTestEnum;

import java.util.List;

public class IoHwAbstractionServerAnnotationController extends PortAnnotationController {

  public void setAge(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
      Integer value) {
    // The value goes straight to the model; nothing here checks it against the range bounds.
    currentIoHwAbstractionServerAnnotation.setAge(value);

  }

  /**
   * Min and max are set separately, and neither setter reads the other bound.
   */
  public void setBswRangeMin(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
      Integer value) {
    currentIoHwAbstractionServerAnnotation.setBswRangeMin(value);

  }

  public void setBswRangeMax(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
      Integer value) {
    currentIoHwAbstractionServerAnnotation.setBswRangeMax(value);

  }

  /**
   * The resolution is a Double, unlike the Integer range bounds, so fractional steps can be
   * stored.
   */
  public void setBswResolution(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
      Double value) {
    currentIoHwAbstractionServerAnnotation.setBswResolution(value);

  }

  public void setFilteringDebouncing(
      IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
      IoHwAbstractionServerAnnotationFilteringDebouncingEnum value) {
    currentIoHwAbstractionServerAnnotation.setFilteringDebouncing(value);
  }

  /**
   * Returns the enum's shared static VALUES list itself, the same object on every call, for any
   * annotation.
   */
  public List<IoHwAbstractionServerAnnotationFilteringDebouncingEnum> getFilteringDebouncingRange(
      IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation) {
    return IoHwAbstractionServerAnnotationFilteringDebouncingEnum.VALUES;
  }

  public IoHwAbstractionServerAnnotationFilteringDebouncingEnum getFilteringDebouncing(
      IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation) {
    return currentIoHwAbstractionServerAnnotation.getFilteringDebouncing();
  }

  /**
   * Like the filtering range, this offers every pulse-test constant for any annotation.
   */
  public List<IoHwAbstractionServerAnnotationPulseTestEnum> getPulseTestRange(
      IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation) {
    return IoHwAbstractionServerAnnotationPulseTestEnum.VALUES;
  }

  public void setPulseTest(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
      IoHwAbstractionServerAnnotationPulseTestEnum value) {
    currentIoHwAbstractionServerAnnotation.setPulseTest(value);
  }

  public void setUnit(IoHwAbstractionServerAnnotation currentIoHwAbstractionServerAnnotation,
      String value) {
    currentIoHwAbstractionServerAnnotation.setUnit(value);
  }


}
