/*
 * Read-only model of one pay record's order. WealthMore wraps a single WealthDetailEntity, which
 * holds the date, the buyer's name, a product count and the ProductListEntity rows.
 */
package com.sytarix.distribution.model;

import java.util.List;

/**
 * Response of wealth/detail.html: the order behind one pay record and its products.
 */
public class WealthMore
{
	private WealthDetailEntity wealthDetail;

	public WealthDetailEntity getWealthDetail()
	{
		return wealthDetail;
	}

	public static class WealthDetailEntity
	{
		/**
		 * Taken from the answer as it is, not counted from productList.
		 */
		private int totalProductNum;
		private String date;
		private String userName;
		private List<ProductListEntity> productList;

		public int getTotalProductNum()
		{
			return totalProductNum;
		}

		public String getDate()
		{
			return date;
		}

		public String getUserName()
		{
			return userName;
		}

		public List<ProductListEntity> getProductList()
		{
			return productList;
		}

		/**
		 * One product of the order; productImg is a picture URL.
		 */
		public static class ProductListEntity
		{
			private String productImg;
			private String title;
			private String feature;
			/**
			 * This is the price of one unit, and num is how many were ordered.
			 */
			private double lowestPrice;
			private int num;

			public String getProductImg()
			{
				return productImg;
			}

			public String getTitle()
			{
				return title;
			}

			public String getFeature()
			{
				return feature;
			}

			public double getLowestPrice()
			{
				return lowestPrice;
			}

			public int getNum()
			{
				return num;
			}
		}
	}
}
