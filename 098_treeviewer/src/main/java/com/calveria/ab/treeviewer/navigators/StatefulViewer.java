/*
 * Saves and restores a navigator tree viewer's state in an IMemento: the frame list (the
 * back/forward history of tree frames) and which nodes are expanded. saveState writes a "frames"
 * child holding the current index and one "frame" per TreeFrame (name, tool tip and a
 * slash-separated path built from the frame input), then an "expanded" child of nested "node"
 * entries keyed by item text. restoreState reads the memento given to the constructor and
 * schedules one UI job per saved frame after the first; each job walks the tree by path segments
 * and retries every second while children still show "Pending...". A coordinating job polls the
 * shared map until every input is in, rebuilds the frames through a reflective createFrame call,
 * selects the current frame and then reapplies the saved expansion.
 */
package com.calveria.ab.treeviewer.navigators;

import com.calveria.ab.common.ui.views.explorer.ExtendedCommonViewer;
import com.calveria.ab.treeviewer.IStatefulViewer;
import com.calveria.commons.treeviewer.IDelegateItemProvider;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.internal.navigator.framelist.Frame;
import org.eclipse.ui.internal.navigator.framelist.FrameList;
import org.eclipse.ui.internal.navigator.framelist.IFrameSource;
import org.eclipse.ui.internal.navigator.framelist.TreeFrame;
import org.eclipse.ui.internal.navigator.framelist.TreeViewerFrameSource;
import org.eclipse.ui.progress.WorkbenchJob;

public class StatefulViewer extends ExtendedCommonViewer implements IStatefulViewer {

	/**
	 * Stands in for "/" inside item text so a slash in a label does not split the path; a label
	 * "a/b" is saved as "a%SEPARATOR%b" and turned back into "a/b" in findObjectByPath.
	 */
	private static final String SEPARATOR_SUBSTITUTE = "%SEPARATOR%";
	private static final String SEPARATOR = "/";

	protected static Log log = LogFactory.getLog(StatefulViewer.class);

	private static final String TEXT_ATTRIBUTE = "text";
	private static final String NODE_TAG = "node";

	private static final String EXPANDED_TAG = "expanded";

	private static final String FRAME_LIST_TAG = "frames";
	private static final String FRAME_LIST_INDEX = "selectedFrameIndex";
	private static final String FRAME_TAG = "frame";
	private static final String INPUT_ATTRIBUTE = "input";
	private static final String NAME_ATTRIBUTE = "name";
	private static final String TOOL_TIP_ATTRIBUTE = "toolTip";


	/**
	 * Memento given at construction; read by restoreState, and the delayed expansion jobs cancel
	 * themselves when it is null.
	 */
	protected IMemento state = null;

	public StatefulViewer(String viewerId, Composite parent, int style, IMemento state) {
		super(viewerId, parent, style);
		this.state = state;
	}

	@Override
	public void restoreState() {
		if (state == null || getTree() == null || getTree().isDisposed())
			return;

		try {
			// Redraw is suspended only while the restore jobs are scheduled; the finally block
			// turns it back on even if scheduling throws.
			getTree().setRedraw(false);
			try {
				restoreFrameListState(state.getChild(FRAME_LIST_TAG));
			} catch (Exception e) {
				log.error("Could not restore frame list state!", e);
			}
		} finally {
			getTree().setRedraw(true);
		}

	}

	/**
	 * Restore the FrameList state.
	 *
	 * @param frameListState Previous saved state, may be null.
	 */
	protected void restoreFrameListState(IMemento frameListState) {
		if (frameListState == null)
			return;


		final FrameList frameList = getFrameList();
		final int frameCurrentIndex = frameListState.getInteger(FRAME_LIST_INDEX);

		final IMemento[] children = frameListState.getChildren(FRAME_TAG);
		final Map<Integer, Object> inputsByIndex = new HashMap<>();
		// Starts at 1, so the first saved frame is never collected; each input is stored under its
		// memento index, giving keys 1 to children.length - 1.
		for (int i = 1; i < children.length; i ++) {
			final IMemento child = children[i];
			collectInput(child, frameList, i, inputsByIndex);
		}

		// Runs after the collect jobs have been scheduled and shares inputsByIndex with them; it
		// may run several times before all of them finish.
		final WorkbenchJob setCurrentFrameWorkbenchJob = new WorkbenchJob("Set current frame.") {

			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {

				// Polls every second until each collect job has stored either an input or ERROR
				// for its index. A single ERROR cancels the whole restore, also when it came last.
				if (inputsByIndex.size() < children.length - 1 || inputsByIndex.containsValue(ERROR)) {
					log.debug("Number of collected inputs: " + inputsByIndex.size() + " / " + (children.length - 1));
					for (Object object : inputsByIndex.values()) {
						if (ERROR.equals(object)) {
							log.debug("Cancelled job to restore frames.");
							return Status.CANCEL_STATUS;
						}
					}
					schedule(1000l);
					return Status.OK_STATUS;
				}

				log.debug("Frame inputs have been successfully collected. Restoring frames.");
				// Map iteration order does not follow frame order, so inputs are placed back by
				// key before frames are built.
				final List<Object> inputs = sortInputs(inputsByIndex);

				final IFrameSource source = frameList.getSource();
				if (source instanceof TreeViewerFrameSource) {
					final TreeViewerFrameSource treeViewerFrameSource = (TreeViewerFrameSource) source;
					// Input at position index came from children[index + 1], so the frame gets
					// index + 1 and that child's name and tool tip; inputs[0] comes from
					// children[1] and becomes frame 1.
					for (int index = 0; index < inputs.size(); index++) {
						final Frame frame = createFrame(treeViewerFrameSource, inputs.get(index)); //Restricted method
						if (frame == null) {
							log.debug("Could not create frame from " + inputs.get(index));
							return Status.CANCEL_STATUS;
						}
						frame.setIndex(index + 1);
						frame.setName(children[index + 1].getString(NAME_ATTRIBUTE));
						frame.setToolTipText(children[index + 1].getString(TOOL_TIP_ATTRIBUTE));

						frameList.gotoFrame(frame);
					}
					// Only after every frame has been pushed is the saved current index applied
					// and its frame selected.
					frameList.setCurrentIndex(frameCurrentIndex);

					final Frame currentFrame = frameList.getFrame(frameCurrentIndex);
					setSelection(new StructuredSelection(currentFrame));
					// Expansion is restored after the frames, from the "expanded" child written by
					// saveState.
					final IMemento child = state.getChild(EXPANDED_TAG);
					StatefulViewer.this.restoreState(child, NODE_TAG, getTree().getItems());
				}

				return Status.OK_STATUS;
			}

			/**
			 * Sort input objects so that restored frames has the original order.
			 */
			private List<Object> sortInputs(Map<Integer, Object> inputsByIndex) {
				Object[] inputsAsArray = new Object[inputsByIndex.size()];
				for (Map.Entry<Integer, Object> entry : inputsByIndex.entrySet()) {
					// Keys run from 1, so key - 1 gives a zero-based slot; with three saved
					// frames, keys 1 and 2 fill slots 0 and 1. The array size equals the map size
					// because this runs only once every index is present and none is ERROR.
					inputsAsArray[entry.getKey() - 1] = entry.getValue();
				}
				return Arrays.asList(inputsAsArray);
			}

		};
		setCurrentFrameWorkbenchJob.schedule();
	}

	/**
	 * Collect the frame input for frame n. Place in map
	 *
	 * @param frameList The FrameList. (Not null)
	 * @param frameIndex The Frame index.
	 */
	protected void collectInput(final IMemento memento, final FrameList frameList, final int frameIndex, final Map<Integer, Object> inputsByIndex) {
		// Each job resolves one frame's input and places either the tree data or ERROR into the
		// shared map under frameIndex, which the coordinating job in restoreFrameListState waits
		// for.
		final WorkbenchJob restoreFrameWorkbenchJob = new WorkbenchJob("Collecting input for frame " + frameIndex + " in frame list: " + memento.getString(NAME_ATTRIBUTE)) {

			// dropIt is set by the lookup when retrying cannot help; hasRescheduled is set while a
			// "Pending..." wait job is running, and while it is set dropIt stays false.
			boolean dropIt = false;
			boolean hasRescheduled = false;

			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {

				IStatus result = Status.OK_STATUS;
				String identifier = memento.getString(INPUT_ATTRIBUTE);
				Object frameInput = getStringAsInputObject(identifier);
				// Three outcomes: the input was found and stored; no result yet but worth
				// retrying, so the job runs again in one second; or it gave up, so ERROR is stored
				// and the coordinating job cancels.
				if (frameInput != null) {
					inputsByIndex.put(frameIndex, frameInput);
				} else if (! dropIt) {
					log.debug("Rescheduled the workbench job to find " + identifier);
					schedule(1000l);
				} else {
					inputsByIndex.put(frameIndex, ERROR);
					result = Status.CANCEL_STATUS;
					log.debug("Could not construct frame input from " + identifier);
				}

				return result;
			}

			/**
			 * Use the saved identifier to retrieve the input as an Object.
			 *
			 * @param identifier The saved identifier.
			 * @return The Object.
			 */
			protected Object getStringAsInputObject(String identifier) {
				Object result = null;
				if (identifier != null) {
					// The saved identifier starts with a separator, which substring(1) drops, so
					// "/P/a" splits into ["P", "a"].
					final String[] splits = identifier.substring(1).split(SEPARATOR);
					if (splits.length > 0) {
						final Tree tree = getTree();
						if (tree != null && ! tree.isDisposed()) {
							final TreeItem[] items = tree.getItems();
							result = findObjectByPath(splits, items);
						} else {
							dropIt = true;
						}
					} else {
						dropIt = true;
					}
				} else {
					dropIt = true;
				}

				return result;
			}

			// Matches path[0] against the item texts at this level, expands and refreshes the
			// matching item so its children exist, and recurses on the rest of the path; the data
			// of the item matching the last segment is returned.
			protected Object findObjectByPath(final String[] path, final TreeItem[] items) {
				Object result = null;
				if (items == null || path == null || path.length <= 0) {
					return result;
				}

				for (final TreeItem item : items) {
					if (! item.isDisposed()) {
						String itemText = item.getText();
						// A lone "Pending..." item means the children are still loading; a wait
						// job is started and this pass stops with no result, so the outer job
						// retries instead of giving up.
						if (items.length == 1 && "Pending...".equals(itemText)) {
							final TreeItem parentItem = item.getParentItem();
							final String jobName = "Restoring tree expansion state for " + ((parentItem==null) ? "the project" : parentItem.getText())+"...";
							//wait until the "Pending..." node has been replaced by the real children
							final WorkbenchJob job = new WorkbenchJob(jobName) {
								@Override
								public void performDone(final IJobChangeEvent event) {
									// Clears the flag once the wait job is done, so a later failed
									// lookup can set dropIt and end the retries.
									hasRescheduled = false;
									super.performDone(event);
								}
								@Override
								public IStatus runInUIThread(final IProgressMonitor monitor) {
									if (state == null || getTree() == null || getTree().isDisposed()) {
										return Status.CANCEL_STATUS;
									}
									// Children are read again on every run, because the
									// placeholder is replaced by the real items asynchronously.
									final TreeItem[] items = (parentItem!=null && !parentItem.isDisposed()) ? parentItem.getItems() : getTree().getItems();
									if (items.length != 0) {
										final TreeItem item = items[0];
										final String itemText = item.getText();
										if (items.length == 1 && "Pending...".equals(itemText)) {
											schedule(1000l);
											log.debug("Scheduling again state restoration job in 1s ...");
											return Status.OK_STATUS;
										}
									}
									return Status.OK_STATUS;
								}
							};
							job.schedule(1000l);
							log.debug("Scheduling a job to expand \"Pending ...\"");
							hasRescheduled = true; //do not drop input now.

							break;
						}

						String searchedId = path[0].replace(SEPARATOR_SUBSTITUTE, SEPARATOR);
						if (searchedId.equals(itemText)) {

							if (path.length == 1) {
								result = item.getData();
								break;
							}

							final String[] subPath = Arrays.copyOfRange(path, 1, path.length);

							// Expanding and refreshing fills in the item's children, possibly as a
							// "Pending..." placeholder that the next pass waits on.
							if (! item.isDisposed() && ! item.getExpanded()) {
								item.setExpanded(true);
								refresh(item.getData());
							}

							result = findObjectByPath(subPath, item.getItems());
							if (result != null) {
								break;
							}
						}
					} else {
						log.debug("Finding object by path " + path + " has encountered a disposed tree item.");
					}
				}

				// Every recursive level assigns dropIt, but the outermost call assigns last, so
				// its result decides whether the collect job gives up.
				dropIt = (! hasRescheduled && result == null);

				return result;
			}
		};
		restoreFrameWorkbenchJob.schedule();
	}

	/**
	 * Use reflection to access the method createFrame(Object) from TreeViewerFrameSource,
	 * or log a message.
	 *
	 * @param source The TreeViewerFrameSource. Not null.
	 * @param input The Frame input.
	 * @return The Frame.
	 */
	protected Frame createFrame(TreeViewerFrameSource source, Object input) {
		Frame result = null;
		try {
			// getDeclaredMethod looks only at methods declared on the runtime class itself and
			// throws NoSuchMethodException when none matches; the catch below logs that case and
			// null is returned.
			final Method createFrameMethod = source.getClass().getDeclaredMethod("createFrame", Object.class); //Restricted method!
			if (createFrameMethod != null) {
				createFrameMethod.setAccessible(true);
				Object artifact  = createFrameMethod.invoke(source, input);
				if (artifact instanceof Frame) {
					result = (Frame) artifact;
				}
			} else {
				log.debug(source.getClass() +" has no createFrame method! This was a restricted method, please check API modification.");
			}
		} catch (Exception e) {
			log.error("Could not access method to create frame!", e);
		}

		return result;
	}


	/**
	 * For each saved node, finds the item with the same text among items, expands and refreshes
	 * it, then recurses into its children with that node's memento; a lone "Pending..." item
	 * defers the work to a job that retries every second.
	 */
	protected void restoreState(IMemento memento, String key, TreeItem[] items) {
		if (memento == null) {
			return;
		}

		final IMemento[] children = memento.getChildren(key);
		for (final IMemento child : children) {
			final String text = child.getString(TEXT_ATTRIBUTE);
			for (final TreeItem item : items) {

				String itemText = item.getText();
				if (items.length == 1 && "Pending...".equals(itemText)) {
					final TreeItem parentItem = item.getParentItem();
					final String jobName = "Restoring tree expansion state for "+ ((parentItem!=null) ? parentItem.getText() : "")+"...";
					//wait until the "Pending..." node has been replaced by the real children
					final WorkbenchJob job = new WorkbenchJob(jobName) {
						@Override
						public IStatus runInUIThread(final IProgressMonitor monitor) {
							if (state == null || getTree() == null || getTree().isDisposed()) {
								return Status.CANCEL_STATUS;
							}
							getTree().setRedraw(false);
							try {
								// Children are read again when the job runs, since the placeholder
								// seen earlier may have been replaced by then.
								final TreeItem[] items = (parentItem!=null) ? parentItem.getItems() : getTree().getItems();
								for (final TreeItem item : items) {
									final String itemText = item.getText();
									if (items.length == 1 && "Pending...".equals(itemText)) {
										schedule(1000l);
										log.debug("Scheduling again state restoration job in 1s ...");
										return Status.OK_STATUS;
									}
									if (! item.isDisposed() && text.equals(itemText)) {
										item.setExpanded(true);
										refresh(item.getData());
										restoreState(child, key, item.getItems());
									}

								}
							} finally {
								getTree().setRedraw(true);
							}
							return Status.OK_STATUS;
						}
					};
					job.schedule(1000l);
					break;
				}

				if (! item.isDisposed() && text.equals(itemText)) {
					item.setExpanded(true);
					refresh(item.getData());
					restoreState(child, key, item.getItems());
					break;
				}
			}
		}

	}


	@Override
	public void saveState(IMemento memento) {
		if (getTree() == null || getTree().isDisposed() || memento == null)
			return;

		// The frame list is written before the expansion state, and restoreState reads the two in
		// the same order.
		saveFrameListState(memento);

		final TreeItem[] items = getTree().getItems();
		final IMemento expandedMemento = memento.createChild(EXPANDED_TAG);
		saveState(expandedMemento, items);
	}


	protected void saveFrameListState(IMemento memento) {

		final FrameList frameList = getFrameList();

		final IMemento expandedMemento = memento.createChild(FRAME_LIST_TAG);
		// The current index is saved so the restore can reselect the same frame after rebuilding
		// the list.
		expandedMemento.putInteger(FRAME_LIST_INDEX, frameList.getCurrentIndex());

		for (int i = 0; i < frameList.size(); i ++) {
			final Frame frame = frameList.getFrame(i);
			if (frame instanceof TreeFrame) {
				final TreeFrame treeFrame = (TreeFrame) frame;
				saveState(expandedMemento, treeFrame);
			}
		}
	}

	protected void saveState(IMemento memento, TreeFrame frame) {
		final IMemento child = memento.createChild(FRAME_TAG);

		child.putString(NAME_ATTRIBUTE, frame.getName());
		child.putString(TOOL_TIP_ATTRIBUTE, frame.getToolTipText());

		child.putString(INPUT_ATTRIBUTE, getObjectAsString(frame.getInput()));
	}

	/**
	 * Builds the path recursively: an IProject "P" gives "/P", and a delegate whose parent is that
	 * project with text "a/b" gives "/P/a%SEPARATOR%b". A delegate without a parent adds no
	 * segment and uses the string of its wrapped object, the workspace root gives "/", and any
	 * other input gives null, which is logged.
	 */
	protected String getObjectAsString(final Object input) {
		String result = null;

		if (input instanceof IDelegateItemProvider) {
			final IDelegateItemProvider delegate = (IDelegateItemProvider) input;

			final Object parent = delegate.getParent();
			final String lastSegment =  (parent!=null) ? SEPARATOR + delegate.getText(((IDelegateItemProvider)input).getWrapped()).replace(SEPARATOR, SEPARATOR_SUBSTITUTE) : "";
			result = getObjectAsString((parent==null) ? delegate.getWrapped() : parent) + lastSegment;
		} else if (input instanceof IProject) {
			return SEPARATOR + ((IProject) input).getName();
		} else if (input instanceof IWorkspaceRoot) {
			return SEPARATOR;
		}

		if (result == null) {
			log.error("Could not create an identifier for " + input + " which is unexpected!");
		}
		return result;
	}


	/**
	 * Only expanded items are recorded, each nested under its parent's node, so a collapsed
	 * subtree leaves no entry and stays collapsed when restored.
	 */
	protected void saveState(IMemento memento, TreeItem[] items) {
		for (int i = 0; i < items.length; i++) {
			final TreeItem item = items[i];
			if (! item.isDisposed() && item.getExpanded()) {
				final IMemento child = memento.createChild(NODE_TAG);
				child.putString(TEXT_ATTRIBUTE, item.getText());
				saveState(child, item.getItems());
			}
		}
	}

	/**
	 * Sentinel marking a frame whose input could not be found; it is matched by identity through
	 * Object.equals.
	 */
	private static final Object ERROR = new Object();
}
