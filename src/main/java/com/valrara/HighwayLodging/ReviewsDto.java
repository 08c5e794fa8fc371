package com.valrara.HighwayLodging;

public class ReviewsDto {

	public String name = null;
	public String reviewText = null;
	public String reviewImg = null;
	public String reviewImgCode = null;
	
	public ReviewsDto copy()
	{
		ReviewsDto restaurant = new ReviewsDto();
		
		restaurant.name = this.name;
		restaurant.reviewText = this.reviewText;
		restaurant.reviewImg = this.reviewImg;
		restaurant.reviewImgCode = this.reviewImgCode;
		
				
		return restaurant;
	}
	
}
