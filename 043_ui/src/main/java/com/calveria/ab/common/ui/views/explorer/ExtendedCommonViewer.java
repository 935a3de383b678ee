/*
 * A navigator viewer that refreshes on F5 and keeps tree expansion across refreshes. init attaches
 * the lazily created key listener and dispose removes that same instance. Refreshing an element
 * other than the input goes through the navigator pipeline, which may replace the targets or label
 * flag. If the pipeline declines, or the element is the input, the expanded nodes are saved, the
 * refresh runs with runtime exceptions ignored, and expansion is restored.
 */
package com.calveria.ab.common.ui.views.explorer;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.INavigatorPipelineService;
import org.eclipse.ui.navigator.PipelinedViewerUpdate;

public class ExtendedCommonViewer extends CommonViewer {

	protected KeyListener keyListener;

	/**
	 * Created once and then reused, so dispose removes exactly the listener that init added.
	 */
	public KeyListener getKeyListener() {
		if (keyListener == null)
			keyListener = new KeyListener() {

				@Override
				public void keyPressed(KeyEvent e) {
					if (e.keyCode == SWT.F5) {
						// The refresh is queued asynchronously on the current display, falling
						// back to the default display when the calling thread has none.
						Display display = Display.getCurrent();
						if (display == null)
							display = Display.getDefault();
						display.asyncExec(new Runnable() {

							@Override
							public void run() {
								refresh();
							}
						});
					}
				}

				@Override
				public void keyReleased(KeyEvent e) {
				}
			};
		return keyListener;
	}

	public ExtendedCommonViewer(String aViewerId, Composite aParent, int aStyle) {
		super(aViewerId, aParent, aStyle);
	}

	@Override
	protected void init() {
		super.init();
		getControl().addKeyListener(getKeyListener());
	}

	@Override
	public void dispose() {
		getControl().removeKeyListener(getKeyListener());
		super.dispose();
	}

	@Override
	public void refresh(Object element, boolean updateLabels) {
		if (element != getInput()) {
			INavigatorPipelineService pipeDream = getNavigatorContentService().getPipelineService();
			PipelinedViewerUpdate update = new PipelinedViewerUpdate();
			update.getRefreshTargets().add(element);
			update.setUpdateLabels(updateLabels);
			// When the pipeline intercepts, each of its possibly rewritten targets is refreshed
			// with its label flag, and expansion is not saved or restored on this path.
			if (pipeDream.interceptRefresh(update)) {
				updateLabels = update.isUpdateLabels();
				for (Iterator iter = update.getRefreshTargets().iterator(); iter.hasNext();) {
					super.refresh(iter.next(), updateLabels);
				}
			} else {
				// Retrieve expanded elements in order to keep expansion after refresh.
				Object[] expandedElements = getExpandedElements();
				try {
					super.refresh(element, updateLabels);
				} catch (RuntimeException e) {
					// Runtime exceptions during refresh are ignored.
				}
				// Restore expanded elements.
				setExpandedElements(expandedElements);
			}
		} else {
			// Retrieve expanded elements in order to keep expansion after refresh.
			Object[] expandedElements = getExpandedElements();
			try {
				super.refresh(element, updateLabels);
			} catch (RuntimeException e) {
				// Runtime exceptions during refresh are ignored.
			}
			// Restore expanded elements.
			setExpandedElements(expandedElements);
		}
	}
}
