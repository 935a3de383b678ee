/*
 * Binds the long name of an Identifiable to a single editable text property over MlData4 and
 * SlData4. Reads join the long name's own first text entry with the first text entry of each
 * SlData4 line. Writes create the long name and its first line when missing, clear the long name's
 * own mixed content and replace the first line's content with one text entry.
 */
package com.calveria.ab.common20.bindings.identifiable;

import autosar20.edit.Activator;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar20.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar20.genericstructure.commonpatterns.singlelanguagedata.SlData4;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.util.Autosar20Factory;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.edit.provider.FeatureMapEntryWrapperItemProvider;

public class IdentifiableLongNameBinding extends GenericSinglePropertyBinding {

	public IdentifiableLongNameBinding(Object originalOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		super(originalOwner, property, customizer);
	}

	@Override
	public Object getValueOwner() {
		// Returns null unless a long name exists with at least one line whose mixed map holds an
		// entry. Otherwise it wraps entry 0 of the first line's mixed map, using the MixedContent4
		// mixed feature and the adapter factory the customizer supplies for that line.
		MlData4 longName = ((Identifiable)propertyOwner).getLongName();
		if (longName != null) {
			EList<SlData4> l4s = longName.getL4s();
			if (l4s.size() != 0) {
				SlData4 l4 = l4s.get(0);
				FeatureMap mixed = l4.getMixed();
				if ((mixed!= null) && (mixed.size() > 0)) {
					EStructuralFeature mixedFeature = InlinetextmodelPackage.eINSTANCE.getMixedContent4_Mixed();
					return new FeatureMapEntryWrapperItemProvider( mixed.get(0), l4, (EAttribute)mixedFeature, 0, customizer.getItemDelegator(l4).getAdapterFactory(), null);
				}
			}
		}
		return null;
	}

	@Override
	public EStructuralFeature getValueFeature() {
		// Names the XML text feature, the same one that getPropertyValue reads and
		// doSetPropertyValue writes.
		return XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text();
	}

	@Override
	public String getDisplayName() {
		return Activator.INSTANCE.getString("_UI_Identifiable_longName_feature");
	}

	@Override
	public Object getPropertyValue() {
		MlData4 longName = ((Identifiable)propertyOwner).getLongName();
		// Empty default, returned as is when there is no long name or no text anywhere.
		String result = "";
		if (longName != null) {
			// Only the first text entry on the long name itself is used, ahead of the lines; for
			// example own text "X" with lines "Y" and "Z" yields "XYZ".
			Object mixed = longName.getMixed().get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
	        if (mixed instanceof FeatureMapUtil.FeatureEList<?> ) {
	        	FeatureMapUtil.FeatureEList<?> featureEList = (FeatureMapUtil.FeatureEList<?>)mixed;
	        	if (!featureEList.isEmpty()) {
	        		Object value =  featureEList.get(0);
	        		result += value.toString();
	        	}
	        }
	        // Read the contents of the elementl4s
	        EList<SlData4> l4s = longName.getL4s();
	        // Each line's first text entry is converted with toString and appended in list order
	        // with no separator; lines without text add nothing.
	        for (SlData4 slData4 : l4s) {
				Object slMixed = slData4.getMixed().get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
		        if (slMixed instanceof FeatureMapUtil.FeatureEList<?> ) {
		        	FeatureMapUtil.FeatureEList<?> featureEList = (FeatureMapUtil.FeatureEList<?>)slMixed;
		        	if (!featureEList.isEmpty()) {
		        		Object value =  featureEList.get(0);
		        		result += value.toString();
		        	}
		        }
			}
			return result;
		}
		else {
			// The longName doesn't exist so we return the default empty string.
			return result;
		}
	}

	@Override
	protected void doSetPropertyValue(Object newValue) {
		// A null value becomes the empty string, so the first line still gets one empty text entry
		// rather than none.
		String newLongName = "";
		if (newValue != null)
			newLongName = newValue.toString();
		MlData4 longName = ((Identifiable)propertyOwner).getLongName();
		if (longName == null) {
			longName = Autosar20Factory.eINSTANCE.createMlData4();
			((Identifiable)propertyOwner).setLongName(longName);
		}
		// Clears text held directly on the long name so that, after a write, it no longer precedes
		// the new value in getPropertyValue.
		if (longName.getMixed() != null) {
			longName.getMixed().clear();
		}
		EList<SlData4> l4s = longName.getL4s();
		// Adds one empty line when none exist, so get(0) below has an element.
		if (l4s.isEmpty()) {
			l4s.add(Autosar20Factory.eINSTANCE.createSlData4());
		}
		// Only the first line is replaced; any further lines remain and getPropertyValue still
		// appends them after the new value.
		SlData4 slData4 = l4s.get(0);
		if (slData4 != null) {
			slData4.getMixed().clear();
			slData4.getMixed().add(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), newLongName);
		}
	}

}
