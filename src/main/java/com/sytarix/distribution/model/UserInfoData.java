package com.sytarix.distribution.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Response of login, third-party login and registration: the user and the token that signed-in
 * calls send with the user's id.
 */
public class UserInfoData
{
	private UserEntity user;

	/**
	 * Kept beside the user, not in UserEntity, so it is not part of the stored row.
	 */
	private String token;

	public UserEntity getUser()
	{
		return user;
	}

	public String getToken()
	{
		return token;
	}

	/**
	 * The user as stored by LiteOrm; the id is the server's, so the row is found again by the id
	 * saved under "user_id".
	 */
	public static class UserEntity
	{
		/**
		 * BY_MYSELF: LiteOrm takes the id as set from the answer instead of generating one.
		 */
		@PrimaryKey(AssignType.BY_MYSELF)
		private int id;
		private String userName;
		private String nickName;
		private String avatarImg;
		/**
		 * 1 while the nickname may still be changed, 0 after it was changed once.
		 */
		private int couldUpdateNick;

		public int getId()
		{
			return id;
		}

		public String getUserName()
		{
			return userName;
		}

		public String getNickName()
		{
			return nickName;
		}

		/**
		 * Only nickname, avatar and the nickname flag have setters; id and userName stay as the
		 * server sent them.
		 */
		public void setNickName(String nickName)
		{
			this.nickName = nickName;
		}

		public String getAvatarImg()
		{
			return avatarImg;
		}

		public void setAvatarImg(String avatarImg)
		{
			this.avatarImg = avatarImg;
		}

		public int getCouldUpdateNick()
		{
			return couldUpdateNick;
		}

		public void setCouldUpdateNick(int couldUpdateNick)
		{
			this.couldUpdateNick = couldUpdateNick;
		}
	}
}
