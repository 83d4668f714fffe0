package com.lanveza.gui.TKO;

/**
 * Das TKO_ThanosPane_Basic ist eine Klasse welche von
 * com.lanveza.gui.TKO.TKO_ThanosPane_Adv erbt.
 * 
 */
public final class TKO_ThanosPane_Basic extends TKO_ThanosPane_Adv {
}
