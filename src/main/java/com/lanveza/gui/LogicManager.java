package com.lanveza.gui;

import com.lanveza.g.LogicBlock;

/**
 * Receives the logic blocks edited in the STC4 logic dialog: new ones through addLogicBlock,
 * changed ones through saveLogicBlock.
 */
public interface LogicManager {
	public void addLogicBlock(LogicBlock argBlock);
	public void saveLogicBlock(LogicBlock argBlock);
}
