/*
 * Holds one review's reviewer name, text, image URI and image code as public fields. copy returns
 * a new object with the same four values.
 */
package com.valrara.HighwayLodging;

public class ReviewsDto {

	public String name = null;
	public String reviewText = null;
	public String reviewImg = null;
	public String reviewImgCode = null;
	
	public ReviewsDto copy()
	{
		ReviewsDto review = new ReviewsDto();
		
		review.name = this.name;
		review.reviewText = this.reviewText;
		review.reviewImg = this.reviewImg;
		review.reviewImgCode = this.reviewImgCode;
		
				
		return review;
	}
	
}
