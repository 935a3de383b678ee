/*
 * Adds keyboard-triggered content assist to the dynamic text field. Callers supply Proposal
 * objects through setProposals, which copies them and by default sorts them by content.
 * createWidgets attaches a JFace ContentProposalAdapter to the text widget, and its provider
 * filters the current proposals by the text before the caret. A chosen proposal replaces the whole
 * text, and the popup shows each proposal's image and its label, or its content when no label is
 * set.
 */
package com.calveria.ab.common.ui.dialogs.fields;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public abstract class DynamicTextFieldWidthContentAssist extends DynamicTextField {
	
	/**
	 * A completion entry whose content is what gets inserted, with an optional label, description,
	 * image and attached value; setters return this so they can be chained, and matching ignores
	 * case unless setCaseSensitive(true) is called.
	 */
	public static class Proposal implements IContentProposal, Comparable<Proposal> {
		private String content = null;
		private String label = null;
		private String description = null;
		private Image image = null;
		private boolean isCaseSensitive =false;
		private Object value = null;
		
		public Proposal(String content) {
			this.content = content;
		}
		
		public Proposal setImage(Image image) {
			this.image = image;
			return this;
		}
		
		public Proposal setLabel(String label) {
			this.label = label;
			return this;
		}
		
		public Proposal setDescription(String description) {
			this.description = description;
			return this;
		}
		
		public Proposal setCaseSensitive(boolean isCaseSensitive) {
			this.isCaseSensitive = isCaseSensitive;
			return this;
		}

		@Override
		public String getContent() {
			return content;
		}

		/**
		 * The caret ends up after the inserted content; content must be non-null here, in
		 * compareTo and in isValid.
		 */
		@Override
		public int getCursorPosition() {
			return content.length();
		}

		@Override
		public String getDescription() {
			return description;
		}

		@Override
		public String getLabel() {
			return label;
		}

		@Override
		public int compareTo(Proposal o) {
			// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
			return content.compareTo(o.content);
		}

		public boolean isCaseSensitive() {
			return isCaseSensitive;
		}

		public Image getImage() {
			return image;
		}

		/**
		 * Tests whether the content starts with the prefix; for example, content "Alpha" matches
		 * "al" by default, but only "Al" once it is case-sensitive.
		 */
		public boolean isValid(String prefix) {
			String s = getContent();
			if (!isCaseSensitive()) {
				s = s.toLowerCase();
				prefix = prefix.toLowerCase();
			}
			return s.startsWith(prefix);
		}

		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}
	}
	
	public DynamicTextFieldWidthContentAssist(String label) {
		super(label);
	}

	public DynamicTextFieldWidthContentAssist(String label, String text) {
		super(label, text);
	}

	public DynamicTextFieldWidthContentAssist(String label, String text, IValueValidator<String> validator) {
		super(label, text, validator);
	}
	
	public DynamicTextFieldWidthContentAssist setProposals(Collection<Proposal> proposals) {
		// The caller's collection is copied and left unsorted; sorting calls compareTo, so every
		// proposal needs non-null content.
		this.proposals = new ArrayList<Proposal>(proposals);
		Collections.sort(this.proposals);
		return this;
	}
	
	public DynamicTextFieldWidthContentAssist setProposals(Collection<Proposal> proposals, boolean sort) {
		// With sort false, the collection's iteration order is kept and the popup lists proposals
		// in that order.
		if (sort)
			setProposals(proposals);
		else
			this.proposals = new ArrayList<Proposal>(proposals);
		return this;
	}

	/**
	 * This field is replaced, not modified, by setProposals, and the provider reads it at each
	 * request, so proposals set after createWidgets are still offered.
	 */
	protected List<Proposal> proposals = Collections.emptyList();
	
	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		super.createWidgets(composite, factory);
		
		// Content assist
		String key = getContentsAssistKey();
		// A null key from getContentsAssistKey turns content assist off entirely.
		if (key == null)
			return;
		
		KeyStroke keystroke = null;
		// On a parse failure, the error is logged, keystroke stays null, and the adapter is still
		// created with it.
		try {
			keystroke = KeyStroke.getInstance(key);
		} catch (ParseException e) {
			PlatformLogUtil.logAsError(Activator.getDefault(),"Incorrect content assist key specification" + key);
		}
		
		IContentProposalProvider contentProposalProvider = new IContentProposalProvider() {
			@Override
			public IContentProposal[] getProposals(String contents, int position) {
				List<Proposal> ret = new ArrayList<Proposal>();
				
				if (DynamicTextFieldWidthContentAssist.this.proposals != null) {
					// The prefix is the text from the start up to the caret; for example, contents
					// "abc" with position 2 gives "ab", and text after the caret is ignored.
					String prefix = contents.substring(0, position);
					for (Proposal p : DynamicTextFieldWidthContentAssist.this.proposals)
						if (p.isValid(prefix))
							ret.add(p);
				}
				
				IContentProposal[] array = ret.toArray(new IContentProposal[ret.size()]);
				return array;
			}
		};

		ContentProposalAdapter contentProposalAdapter = new ContentProposalAdapter(textWidget,
			new TextContentAdapter(),
			contentProposalProvider,
			keystroke,
			null);
		// Accepting a proposal replaces the whole text instead of inserting at the caret.
		contentProposalAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		
		contentProposalAdapter.setLabelProvider(new ILabelProvider() {
			@Override
			public Image getImage(Object element) {
				// Only Proposal instances carry an image.
				if (element instanceof Proposal) 
					return ((Proposal)element).getImage();
				return null;
			}
			
			@Override
			public String getText(Object element) {
				if (element instanceof IContentProposal){
					IContentProposal proposal = (IContentProposal) element;
					// The label falls back to the content when none was set.
					return (proposal.getLabel() == null ? proposal.getContent() : proposal.getLabel());
				}
				return element.toString();
			}

			// Listener registration is ignored, and no property is reported as affecting labels.
			@Override
			public void addListener(ILabelProviderListener listener) { }

			@Override
			public void dispose() {	}

			@Override
			public boolean isLabelProperty(Object element, String property) { return false;	}

			@Override
			public void removeListener(ILabelProviderListener listener) { }
		});
	}
	
	protected String getContentsAssistKey() {
		// Subclasses may return another KeyStroke format string, or null to disable assist.
		return "Ctrl+Space";
	}
}
