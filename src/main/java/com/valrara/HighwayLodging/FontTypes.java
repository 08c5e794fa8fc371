/*
 * Names the custom typefaces that Utility.getFontType can be asked to load.
 */
package com.valrara.HighwayLodging;

public enum FontTypes {
	PFSyntaxRoman,
	RobotoCondensed,
	RobotoBoldCondensed,
	PFBeauSansProLight;
}
