/*
 * Sorts lodges by numeric rating, highest first. A null rating counts as 0.0, and that default is
 * written back into the lodge itself.
 */
package com.valrara.HighwayLodging;

import java.util.Comparator;

public class ComparatorByRating implements Comparator<LodgeDto> 
{
	@Override
	public int compare(LodgeDto o1, LodgeDto o2) {
		
		if (o1.restRating == null) o1.restRating = "0.0";
		if (o2.restRating == null) o2.restRating = "0.0";
		
		float rate1 = Float.parseFloat(o1.restRating);
		float rate2 = Float.parseFloat(o2.restRating);
		
		return (rate1 > rate2 ? -1 : (rate1 < rate2 ? 1 : 0));
	}

}
