/*
 * Holds per-user app settings and persists the whole object through SettingStore.save when the
 * statistics id is first created, when a pay request is set with save true, or when the pay node
 * is updated. The statistics id is built lazily from the channel, a second-resolution timestamp
 * and a random UUID, then saved so later calls return the same value. The agreement answer is kept
 * as a marker string, and a null marker means no answer was ever recorded. The permission cache is
 * also created on first access.
 */
package com.tc.library;

import com.tc.library.api.PayNode;
import com.tc.library.api.PayParam;

import global.AppGlobals;
import global.UserPermsCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import util.SettingStore;

public class AppSetting {
	public String userPsd;
	private boolean isVip;
	private String yongHuXieYi;
	private String statisticsUser;
	public int statisticsUserVip;
	public int statisticsUserAdded;
	private PayParam req;
	public float userTextSize = 13.0F;
	private UserPermsCache userPermsCache;

	private PayNode payNode;


	public void logout() {
	}

	/**
	 * A password counts as set only when it is exactly four characters long. Null or any other
	 * length returns false.
	 */
	public boolean havePsd() {
		return userPsd != null && userPsd.length() == 4;
	}

	public void setVip(boolean isvip) {
		isVip = isvip;
	}

	public boolean isVip() {
		return isVip;
	}

	public String getAndSaveImei() {
		// Null and empty are both treated as unset, so the id is generated and saved only once and
		// then reused.
		if(statisticsUser == null || "".equals(statisticsUser)){
			statisticsUser = getChannel() + getToday() + UUID.randomUUID().toString();
			SettingStore.save(AppGlobals.instance.context, this);
		}
		return statisticsUser;
	}

	private String getChannel() {
		return AppGlobals.instance.appInfo.channel;
	}

	private String getToday() {
		// Gives 14 digits, year through seconds, in the default locale, so two ids made in the
		// same second differ only by their UUID part.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		Calendar instance = Calendar.getInstance();
		return format.format(instance.getTime());
	}

	public void setUserAgreement(boolean isAgreed) {

		yongHuXieYi = isAgreed ? "yhxyYes" : "yhxyNo";
	}

	public boolean agreenXieyi() {
		return "yhxyYes".equals(yongHuXieYi);
	}

	/**
	 * True once either answer has been stored through setUserAgreement or loaded with the
	 * settings. It is false only while the marker is null.
	 */
	public boolean alreadyShowXieYi() {

		return yongHuXieYi != null;
	}

	/**
	 * With save false the request changes only in memory. The pay activity's failure path uses
	 * this to drop a cached request.
	 */
	public void setPayReq(PayParam payReq, boolean save) {
		this.req = payReq;
		if(save) {
			SettingStore.save(AppGlobals.instance.context, this);
		}
	}

	public PayParam getPayParam() {
		return req;
	}

	public UserPermsCache getUserPermsCache() {
		if(userPermsCache == null)
			userPermsCache = new UserPermsCache();
		return userPermsCache;
	}

	public PayNode getPayNode() {
		return payNode;
	}

	public void updatePayNote(PayNode payNode) {
		this.payNode = payNode;
		SettingStore.save(AppGlobals.instance.context, this);
	}
}
