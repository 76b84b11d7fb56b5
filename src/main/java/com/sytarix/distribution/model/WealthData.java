/*
 * Response payload of the wealth index request, filled by Gson: an account summary plus one page
 * of payment history records. Field names are the JSON keys Gson matches, so renaming a field
 * changes which key it reads.
 */
package com.sytarix.distribution.model;

import java.util.List;

public class WealthData
{
	private AccountEntity account;

	/**
	 * One page, sized by the pageNo and pageSize sent with getWealth; it is null if the response
	 * has no payHistory key.
	 */
	private List<PayHistoryEntity> payHistory;

	public AccountEntity getAccount()
	{
		return account;
	}

	public void setAccount(AccountEntity account)
	{
		this.account = account;
	}

	public List<PayHistoryEntity> getPayHistory()
	{
		return payHistory;
	}

	public void setPayHistory(List<PayHistoryEntity> payHistory)
	{
		this.payHistory = payHistory;
	}

	/**
	 * Account amounts; each stays 0.0 when its key is absent, so a zero and a missing value look
	 * the same.
	 */
	public static class AccountEntity
	{
		private double balance;
		private double yestodayProfit;
		private double totalProfit;
		private double couldTakeCash;

		public double getBalance()
		{
			return balance;
		}

		public void setBalance(double balance)
		{
			this.balance = balance;
		}

		public double getYestodayProfit()
		{
			return yestodayProfit;
		}

		public void setYestodayProfit(double yestodayProfit)
		{
			this.yestodayProfit = yestodayProfit;
		}

		public double getTotalProfit()
		{
			return totalProfit;
		}

		public void setTotalProfit(double totalProfit)
		{
			this.totalProfit = totalProfit;
		}

		public double getCouldTakeCash()
		{
			return couldTakeCash;
		}

		public void setCouldTakeCash(double couldTakeCash)
		{
			this.couldTakeCash = couldTakeCash;
		}
	}

	public static class PayHistoryEntity
	{
		/**
		 * Key for getWealthMore, which takes this value as its payNumber query to load the
		 * record's detail.
		 */
		private String payNumber;
		private double money;
		private String createDateTime;
		/**
		 * Integer code as sent by the server; it defaults to 0 when absent.
		 */
		private int status;
		private String remark;

		public String getPayNumber()
		{
			return payNumber;
		}

		public void setPayNumber(String payNumber)
		{
			this.payNumber = payNumber;
		}

		public double getMoney()
		{
			return money;
		}

		public void setMoney(double money)
		{
			this.money = money;
		}

		public String getCreateDateTime()
		{
			return createDateTime;
		}

		public void setCreateDateTime(String createDateTime)
		{
			this.createDateTime = createDateTime;
		}

		public int getStatus()
		{
			return status;
		}

		public void setStatus(int status)
		{
			this.status = status;
		}

		public String getRemark()
		{
			return remark;
		}

		public void setRemark(String remark)
		{
			this.remark = remark;
		}
	}
}
