/*
 * Sets up the JTattoo theme with no background pattern and a logo string taken from the language
 * property RemoteConfigTool.Main_Name.
 */
package com.lanveza.gui;

import com.jtattoo.plaf.AbstractTheme;

import java.util.Properties;

public final class Pattern extends AbstractTheme
{
    private static Properties language =AirConfig.getLanguage();

    public final void setUpColor()
    {
        this.backgroundPattern = false;
        this.logoString = language.getProperty("RemoteConfigTool.Main_Name");
    }
}
