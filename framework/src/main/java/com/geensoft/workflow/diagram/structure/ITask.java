package com.geensoft.workflow.diagram.structure;

/**
 * A task of a workflow diagram. The workflow diagram editor is not part of this product; the
 * Properties view only recognises a selected task by this type.
 */
public interface ITask {
}
