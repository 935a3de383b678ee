/*
 * Binds the description of an Identifiable to a single editable text property. Reads join the
 * description's own first text entry with the first text entry of every SlData2 line. Writes
 * create the description and its first line when missing, then replace only that first line's
 * mixed content. getValueOwner exposes the first mixed entry of that first line, wrapped for the
 * edit framework.
 */
package com.calveria.ab.common20.bindings.identifiable;

import autosar20.edit.Activator;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar20.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar20.genericstructure.commonpatterns.singlelanguagedata.SlData2;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.util.Autosar20Factory;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.edit.provider.FeatureMapEntryWrapperItemProvider;

public class IdentifiableDescBinding extends GenericSinglePropertyBinding {

	public IdentifiableDescBinding(Object originalOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		super(originalOwner, property, customizer);
	}

	@Override
	public Object getValueOwner() {
		// Returns null unless a description exists with at least one line whose mixed map holds an
		// entry. Otherwise it wraps entry 0 of the first line's mixed map, using the MixedContent2
		// mixed feature and the adapter factory the customizer supplies for that line.
		MlData2 desc = ((Identifiable)propertyOwner).getDesc();
		if (desc != null) {
			EList<SlData2> l2s = desc.getL2s();
			if ((l2s.size() != 0)) {
				SlData2 l2 = l2s.get(0);
				FeatureMap mixed = l2.getMixed();
				if ((mixed!= null) && (mixed.size() > 0)) {
					EStructuralFeature mixedFeature = InlinetextmodelPackage.eINSTANCE.getMixedContent2_Mixed();
					return new FeatureMapEntryWrapperItemProvider( mixed.get(0), l2, (EAttribute)mixedFeature, 0, customizer.getItemDelegator(l2).getAdapterFactory(), null);
				}
			}
		}
		return null;
	}

	@Override
	public EStructuralFeature getValueFeature() {
		// Names the XML text feature, the same feature that getPropertyValue reads and setText
		// writes.
		return XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text();
	}

	@Override
	public String getDisplayName() {
		return Activator.INSTANCE.getString("_UI_Identifiable_desc_feature");
	}

	@Override
	public Object getPropertyValue() {
		// Starts empty, so a missing description, or one with no text at all, reads as an empty
		// string.
		String result = "";
		MlData2 desc = ((Identifiable)propertyOwner).getDesc();
		if (desc != null) {
			// Only the first text entry held directly on the description is taken, through
			// toString, and it comes before any line text; for example own text "A" with lines "B"
			// and "C" gives "ABC".
			Object resultss = desc.getMixed().get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
	        if (resultss instanceof FeatureMapUtil.FeatureEList<?> ) {
	        	FeatureMapUtil.FeatureEList<?> featureEList = (FeatureMapUtil.FeatureEList<?>)resultss;
	        	if (!featureEList.isEmpty()) {
	        		Object value =  featureEList.get(0);
	        		result += value.toString();
	        	}
	        }
	        // Read the contents of the elementl2s
	        EList<SlData2> l2s = desc.getL2s();
	        // Appends the first text entry of each line in list order with no separator; a
	        // non-String value is skipped and a line without text adds nothing.
	        for ( Iterator<SlData2> iterator = l2s.iterator(); iterator.hasNext();) {
				SlData2 dataLine = iterator.next();
				resultss = dataLine.getMixed().get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
		        if (resultss instanceof FeatureMapUtil.FeatureEList<?> ) {
		        	FeatureMapUtil.FeatureEList<?> featureEList = (FeatureMapUtil.FeatureEList<?>)resultss;
		        	if (!featureEList.isEmpty()) {
		        		Object value =  featureEList.get(0);
		        		if (value instanceof String) {
		        			result += (String)value;
		        		}
		        	}
		        }
			}
			return result;
		}
		else {
			// The desc doesn't exist so we return the default result.
			return result;
		}
	}

	@Override
	protected void doSetPropertyValue(Object newValue) {
		// Creates and attaches a description when absent, so the first write builds the structure
		// that the reads walk.
		MlData2 desc = ((Identifiable)propertyOwner).getDesc();
		if (desc == null) {
			desc = Autosar20Factory.eINSTANCE.createMlData2();
			((Identifiable)propertyOwner).setDesc(desc);
		}
		EList<SlData2> l2s = desc.getL2s();
		// Adds one empty line when the list is empty; getL2s returns the same live EMF list, so
		// l2s.get(0) below sees the new line.
		if (l2s.size() == 0) {
			SlData2 l2 = Autosar20Factory.eINSTANCE.createSlData2();
			desc.getL2s().add(l2);
		}
		// Only the first line is rewritten; other lines and the description's own text stay, so
		// getPropertyValue still includes them.
		SlData2 l2 = l2s.get(0);
		setText(l2, newValue != null ? newValue.toString() : null);
	}

	private void setText(SlData2 l2,  String text) {
		// Clears first so the line ends with exactly one text entry, or none when text is null,
		// which then reads as empty.
		l2.getMixed().clear();
		if(text == null) {
			return;
		}
		l2.getMixed().add(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), text);
	}

}
