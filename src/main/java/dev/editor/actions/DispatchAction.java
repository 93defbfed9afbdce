package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

/**
 * dispatches either a dummy named action or an entity commit, depending on its type
 */
public final class DispatchAction extends BaseAction {

    // 0: dummy action, 1: entity commit
    private int actionType = -1;
    // name of the dummy action
    private String actionName = "";
    // entity to commit
    private EntityInLevel targetEntity = null;
    // passed on to commitEntityEdit()
    private boolean refreshView = false;

    public DispatchAction(EditorWindow context, int actionType, String actionName, EntityInLevel targetEntity, boolean refreshView) {
        super(context);
        this.actionType = actionType;
        this.actionName = actionName;
        this.targetEntity = targetEntity;
        this.refreshView = refreshView;
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        // Any other type does nothing; a dummy with a null name records nothing.
        switch (actionType) {
            // DUMMY ACTION: mock an action based on its name
            case 0:
                if (actionName != null) {
                    // Records an undo step under a name prefixed "DUMMY_ACTION_" without changing
                    // the level.
                    recordEdit("DUMMY_ACTION_" + actionName, true);
                    return;
                }
                break;
            // TARGET ENTITY ACTION: commit the given entity
            case 1:
                if (targetEntity != null) {
                    commitEntityEdit(targetEntity, refreshView);
                }
                break;
        }
    }
}
