/*
 * Holds one lodging place as plain public fields, with null marking unknown values, except
 * restPhotoIconReference, which starts empty. The rating is kept as text and parsed to a float by
 * the list adapter and the rating comparator. copy builds a new object with the same field values,
 * so reassigning a field on the copy leaves the original unchanged.
 */
package com.valrara.HighwayLodging;

public class LodgeDto {

	public String restName = null;
	public String restRating = null;
	public String restDescription = null;
	public String restAddress = null;
	public String restDistance = null;
	public Double latitude = null;
	public Double longitude = null;
	public String restIcon = null;
	public String restId = null;
	public String restPlaceId = null;
	public String restReference = null;
	public String restScope = null;
	public String restTypes = null;
	public String restPriceLevel = null;
	/**
	 * Distances default to 0 until set. The list adapter shows one or the other, depending on the
	 * unit preference.
	 */
	public float restDistInMiles;
	public float restDistInKm;
	public String restType;
	
	public String restPhotoIconReference ="";
	
	public LodgeDto copy()
	{
		LodgeDto lodge = new LodgeDto();
		
		lodge.restAddress = this.restAddress;
		lodge.restDescription = this.restDescription;
		lodge.restDistance = this.restDistance;
		lodge.restName = this.restName;
		lodge.restRating = this.restRating;
		lodge.latitude = this.latitude;
		lodge.longitude = this.longitude;
		lodge.restId = this.restId;
		lodge.restIcon = this.restIcon;
		lodge.restPlaceId = this.restPlaceId;
		lodge.restScope = this.restScope;
		lodge.restReference = this.restReference;
		lodge.restTypes = this.restTypes;
		lodge.restPriceLevel = this.restPriceLevel;
		lodge.restPhotoIconReference = this.restPhotoIconReference;
		lodge.restDistInMiles = this.restDistInMiles;
		lodge.restDistInKm = this.restDistInKm;
		
		lodge.restType = this.restType;
		
		return lodge;
	}
	
}
