package com.sytarix.distribution.model;

import java.util.List;

/**
 * Response of wealth/takecash/list.html: one page of withdrawal records; payHistory is null past
 * the last page.
 */
public class ApplyRecord
{
	/**
	 * Null rather than empty marks a page past the last; ApplyRecordFragment then steps its page
	 * number back.
	 */
	private List<PayHistoryEntity> payHistory;

	public List<PayHistoryEntity> getPayHistory()
	{
		return payHistory;
	}

	/**
	 * One withdrawal; money is negative for cash taken out, status is -1, 0 or 1.
	 */
	public static class PayHistoryEntity
	{
		private String createDateTime;
		private double money;
		private int status;
		private String remark;

		public String getCreateDateTime()
		{
			return createDateTime;
		}

		public double getMoney()
		{
			return money;
		}

		public int getStatus()
		{
			return status;
		}

		public String getRemark()
		{
			return remark;
		}
	}
}
