/*
 * AttributeBinding applies convert when reading the model and inverseConvert when writing it back.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.converters;

/**
 * Converts a model value to the value a section shows, and back.
 * 
 * @param <M> type of the model value
 * @param <S> type of the shown value
 */
public interface IConverter<M, S> {

	S convert(M value);

	M inverseConvert(S value);
}
