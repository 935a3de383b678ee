/*
 * Builds the overview page of a form editor for a signal-to-IPdu mapping, and also lets the user
 * edit the data type, init value and length of the mapped system signal there. addOverviewSections
 * creates the fields and groups them into three sections. refreshFieldsOverview copies model
 * values into those fields, and updateModelOverview writes one changed field back to the model.
 * The field objects are state shared by all three methods, so addOverviewSections must run before
 * any refresh or update.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalToIPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignal_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

/**
 * AUTOSAR Features: systemSignal + Signal/IPduMapping<br>
 * 
 * Abaclade Features: 
 * The system signal type data and init value, can be edited here (instead of
 * being accessible only in the system signal form editor).
 */
public class ISignalToIPduMappingFormEditor
		extends IdentifiableFormEditor<ISignalToIPduMapping>
{
	/**
	 * Offers every AbstractSignal that getAllIdentifiablesSorted finds for the subject. Its label
	 * is systemSignalHref, whose link target is set on each refresh.
	 */
	private ChoiceField<AbstractSignal> systemSignal;
	protected HyperlinkToEditorLabel systemSignalHref;
	
	/**
	 * Display-only field: refresh fills it with the IPdu's name and path, and updateModelOverview
	 * has no branch for it.
	 */
	private TextField signalIPdu;
	protected HyperlinkToEditorLabel signalIPduHref;
	
	/** Signal.systemSignal.Data Type */
	private ListField<PrimitiveType> systemSignalType;
	private TextField systemSignalInitValue;
	private TextWithRadixChooserField systemSignalLength;
	
	private ChoiceField<ByteOrderEnum> packingByteOrder;
	private TextWithRadixChooserField startPosition;
	private TextWithRadixChooserField updateIndicationBitPosition;
	
	@Override
	protected void refreshFields(FormEditorPage page)
	{
		super.refreshFields(page);
		// Only the overview page's fields are refreshed here; other pages get only the superclass
		// refresh.
		if ("overviewPage".equals(page.getId()))
		{
			refreshFieldsOverview();
		}
	}
	
	@Override
	protected boolean updateModel(IField field)
	{
		// Inherited fields are handled first, and a true result stops the search. Otherwise the
		// overview fields are tried, and false tells the caller that no handler took the field.
		if (super.updateModel(field)) return true;
		
		if (updateModelOverview(field)) return true;
		
		return false;
	}
	
	@Override
	protected void addOverviewSections()
	{
		super.addOverviewSections();
		ISignalToIPduMapping subject = getSubject();
		
		systemSignal = new ChoiceField<AbstractSignal>(
				"Signal", null,
				ARPackageUtil.getAllIdentifiablesSorted(subject,
						AbstractSignal.class))
		{
			@Override
			public String getText(AbstractSignal element)
			{
				// Entries are shown as name plus path, so signals with equal short names in
				// different packages can be told apart.
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		systemSignalHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		systemSignal.setFieldLabel(systemSignalHref);
		installAutosarDocumentation(systemSignal, ISignalToIPduMapping.class,
				"signal"); //$NON-NLS-1$
		
		signalIPdu = new TextField("SignalIPdu");
		// Editing is blocked because a mapping's IPdu is not changed from this editor.
		signalIPdu.setReadOnly(true);
		signalIPduHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		signalIPdu.setFieldLabel(signalIPduHref);
		
		SectionField references = new SectionField("References",
				new IField[] {
					systemSignal,
					signalIPdu
				});
		addOverviewSectionInCol1(references);
		
		systemSignalType = (ListField) new UiUtil.SortedListField(
				"Type",
				ARPackageUtil.getAllIdentifiablesSorted(subject,
						PrimitiveType.class));
		installAutosarDocumentation(systemSignalType, SystemSignal.class,
				"dataType"); //$NON-NLS-1$
		// The init value field is tied to systemSignalType and built from the package of the
		// mapping's signal IPdu. The mapping must therefore already have an IPdu when the sections
		// are built.
		systemSignalInitValue = SystemSignal_ExtendedApi.createInitValueField(
				subject.getSignalIPdu().getARPackage(), dialogUtil,
				systemSignalType);
		installAutosarDocumentation(systemSignalInitValue, SystemSignal.class,
				"initValue"); //$NON-NLS-1$
		systemSignalLength = new TextWithRadixChooserField("Length");
		installAutosarDocumentation(systemSignalLength, SystemSignal.class,
				"length"); //$NON-NLS-1$
		SectionField commonSetting = new SectionField("Common Setting",
				new IField[] {
					systemSignalType,
					systemSignalInitValue,
					systemSignalLength
				});
		addOverviewSectionInCol2(commonSetting);
		
		packingByteOrder = new ChoiceField<ByteOrderEnum>("Packing Byte Order",
				null, ByteOrderEnum.VALUES);
		installAutosarDocumentation(packingByteOrder,
				ISignalToIPduMapping.class, "packingByteOrder"); //$NON-NLS-1$
		startPosition = new TextWithRadixChooserField("Start Position");
		installAutosarDocumentation(startPosition, ISignalToIPduMapping.class,
				"startPosition"); //$NON-NLS-1$
		updateIndicationBitPosition = new TextWithRadixChooserField(
				"Update Indication Bit Position");
		// Marked optional so the field may stay empty, matching a model value that can be absent.
		updateIndicationBitPosition.setOptional(true);
		installAutosarDocumentation(updateIndicationBitPosition,
				ISignalToIPduMapping.class, "updateIndicationBitPosition"); //$NON-NLS-1$
		SectionField localPduSetting = new SectionField("Local Pdu Setting",
				new IField[] {
					packingByteOrder,
					startPosition,
					updateIndicationBitPosition
				});
		addOverviewSectionInCol2(localPduSetting);
	}
	
	@Override
	protected void refreshFieldsOverview()
	{
		ISignalToIPduMapping subject = getSubject();
		
		if (subject != null)
		{
			// Reads getSignal().getSystemSignal() whenever a subject exists, which requires the
			// mapping to have a signal.
			systemSignal.setValue(
					subject.getSignal().getSystemSignal());
			systemSignalHref.setTarget(subject.getSignal().getSystemSignal());
			
			signalIPdu.setValue(IdentifiableUtil30
					.getNameAndPath(subject.getSignalIPdu()));
			signalIPduHref.setTarget(subject.getSignalIPdu());
		}
		
		// The common-setting fields are enabled and filled only when the system signal is a
		// SystemSignal. If it is null or another AbstractSignal subtype, instanceof is false, so
		// the fields are cleared and disabled.
		if ((subject != null)
				&& (subject.getSignal().getSystemSignal() instanceof SystemSignal))
		{
			SystemSignal signal =
					(SystemSignal) subject.getSignal().getSystemSignal();
			
			systemSignalType.setEnabled(true);
			systemSignalInitValue.setEnabled(true);
			systemSignalLength.setEnabled(true);
			
			systemSignalType.setSelection(signal.getDataType());
			// The init value is shown as its reference name. updateModelOverview resolves that
			// text back into an object.
			systemSignalInitValue.setValue(IdentifiableUtil30.getRefName(
					signal.getInitValue()));
			// A missing length stays empty instead of failing on intValue; for example, a length
			// of 8 shows as 8.
			systemSignalLength.setIntegerValue((signal.getLength() == null)
					? null : signal.getLength().intValue());
		}
		else
		{
			systemSignalType.setValue(null);
			systemSignalType.setEnabled(false);
			systemSignalInitValue.setValue(null);
			systemSignalInitValue.setEnabled(false);
			systemSignalLength.setValue(null);
			systemSignalLength.setEnabled(false);
		}
		
		if (subject != null)
		{
			packingByteOrder.setValue((subject.getPackingByteOrder() == null)
					? null : subject.getPackingByteOrder());
			// Null start position is kept as an empty field rather than converted.
			startPosition.setIntegerValue((subject.getStartPosition() == null)
					? null : subject.getStartPosition().intValue());
			updateIndicationBitPosition.setIntegerValue(
					(subject.getUpdateIndicationBitPosition() == null)
					? null : subject.getUpdateIndicationBitPosition());
		}
	}
	
	@Override
	protected boolean updateModelOverview(IField field)
	{
		ISignalToIPduMapping subject = getSubject();
		
		if (subject != null)
		{
			// Fields are matched by identity against the instances created in addOverviewSections,
			// so only those exact objects reach a branch.
			if (field == systemSignal)
			{
				// Goes through the extended API instead of a plain setter on the signal.
				ISignalToIPduMapping_ExtendedApi.setSystemSignal(subject,
						systemSignal.getValue());
				return true;
			}
			else if (field == systemSignalType)
			{
				// The unchecked cast relies on refresh having disabled this field unless the
				// system signal is a SystemSignal. The same holds for the init value and length
				// branches below.
				SystemSignal signal =
						(SystemSignal) subject.getSignal().getSystemSignal();
				
				signal.setDataType(systemSignalType.getSelection());
				return true;
			}
			else if (field == systemSignalInitValue)
			{
				SystemSignal signal =
						(SystemSignal) subject.getSignal().getSystemSignal();
				
				// Turns the typed reference text back into a ValueSpecification, looked up
				// relative to the subject; this is the reverse of getRefName in refresh.
				signal.setInitValue(IdentifiableUtil30.getObjectByReference(
						subject, systemSignalInitValue.getValue(),
						ValueSpecification.class));
				return true;
			}
			else if (field == systemSignalLength)
			{
				SystemSignal signal =
						(SystemSignal) subject.getSignal().getSystemSignal();
				
				// The length is written straight to the shared SystemSignal, so other mappings of
				// the same signal see the change.
				signal.setLength(systemSignalLength.getIntegerValue());
				return true;
			}
			else if (field == packingByteOrder)
			{
				subject.setPackingByteOrder(packingByteOrder.getValue());
				return true;
			}
			else if (field == startPosition)
			{
				// Stores the integer read from the radix field, whatever radix the user typed it
				// in.
				subject.setStartPosition(startPosition.getIntegerValue());
				return true;
			}
			else if (field == updateIndicationBitPosition)
			{
				subject.setUpdateIndicationBitPosition(
						updateIndicationBitPosition.getIntegerValue());
				return true;
			}
		}
		// Reached when there is no subject or the field belongs to none of these branches, so the
		// caller treats the change as unhandled here.
		return false;
	}
}
