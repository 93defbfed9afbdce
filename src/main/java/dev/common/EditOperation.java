package dev.common;

/**
 * Names the level-editing operations: scrolling, moving or resizing the selection around an
 * anchor, shaping it into stairs, ramps or waves, and switching layer or selection modes.
 */
public enum EditOperation
{
    Scroll_Level_XY,
    Move_Selection_XY,
    Move_Selection_X,
    Move_Selection_Y,
    ContractExpand_X,
    ContractExpand_Y,
    ContractExpand_X_leftEntityAsAnchor,
    ContractExpand_X_centerEntityAsAnchor,
    ContractExpand_X_rightEntityAsAnchor,
    ContractExpand_Y_topEntityAsAnchor,
    ContractExpand_Y_centerEntityAsAnchor,
    ContractExpand_Y_bottomEntityAsAnchor,
    Contract_Expand_Random_Selection,
    Stairs_vertical_fixedLeft,
    Stairs_vertical_fixedRight,
    Stairs_horizontal_fixedLeft,
    Stairs_horizontal_fixedRight,
    Ramp_forHorizontalSelection,
    Ramp_forVerticalSelection,
    Waves_forHorizontalSelection_1,
    Waves_forHorizontalSelection_2,
    Waves_forVerticalSelection,
    Layer_Modes,
    Selection_Modes
}
