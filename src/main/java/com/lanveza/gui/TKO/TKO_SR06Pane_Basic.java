/*
 * Declares the basic SR06 pane as an unchanged subclass of its advanced pane.
 */
package com.lanveza.gui.TKO;

public final class TKO_SR06Pane_Basic extends TKO_SR06Pane_Adv {}
