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
	public float restDistInMiles;
	public float restDistInKm;
	public String restType;
	
	public String restPhotoIconReference ="";
	
	public LodgeDto copy()
	{
		LodgeDto restaurant = new LodgeDto();
		
		restaurant.restAddress = this.restAddress;
		restaurant.restDescription = this.restDescription;
		restaurant.restDistance = this.restDistance;
		restaurant.restName = this.restName;
		restaurant.restRating = this.restRating;
		restaurant.latitude = this.latitude;
		restaurant.longitude = this.longitude;
		restaurant.restId = this.restId;
		restaurant.restIcon = this.restIcon;
		restaurant.restPlaceId = this.restPlaceId;
		restaurant.restScope = this.restScope;
		restaurant.restReference = this.restReference;
		restaurant.restTypes = this.restTypes;
		restaurant.restPriceLevel = this.restPriceLevel;
		restaurant.restPhotoIconReference = this.restPhotoIconReference;
		restaurant.restDistInMiles = this.restDistInMiles;
		restaurant.restDistInKm = this.restDistInKm;
		
		restaurant.restType = this.restType;
		
		return restaurant;
	}
	
}
