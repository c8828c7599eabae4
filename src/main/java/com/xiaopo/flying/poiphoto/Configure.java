/*
 * Holds the settings for a photo-picking screen and carries them between components as a
 * Parcelable. The settings are background, text and status-bar colors, a back icon resource, two
 * titles, a hint string and a span count. The no-argument constructor sets black and white colors
 * and a span of 10. The Parcel constructor and writeToParcel must handle the fields in exactly the
 * same order, because a Parcel stores its values by position.
 */
package com.xiaopo.flying.poiphoto;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

public class Configure implements Parcelable {
	@ColorInt
	private
	int backgroundColor;

	@ColorInt
	private
	int textColor;

	@ColorInt
	private
	int statusBarColor;

	@DrawableRes
	private int backIconRes=R.drawable.ic_arrow_back_white_24dp;

	private String albumTitle="请选择一个相册";
	private String photoTitle="请选择相片";
	private String hintText="主人，包包装不下了～";

	private int spanCount;

	public String getHintText() {
		return hintText;
	}

	public int getSpanCount() {
		return spanCount;
	}

	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
	}

	public int getStatusBarColor() {
		return statusBarColor;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public String getAlbumTitle() {
		return albumTitle;
	}

	public String getPhotoTitle() {
		return photoTitle;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getBackIconRes() {
		return backIconRes;
	}


	/**
	 * Field initializers have already set the back icon and the three strings, so only the colors
	 * and the span count are assigned here.
	 */
	public Configure() {
		backgroundColor = Color.BLACK;
		textColor = Color.WHITE;
		statusBarColor = Color.BLACK;
		spanCount=10;
	}

	/**
	 * Fields are read in the sequence writeToParcel writes them. A new field must go at the same
	 * position in both methods, or every later value is read into the wrong field.
	 */
	protected Configure(Parcel in) {
		backgroundColor = in.readInt();
		albumTitle = in.readString();
		photoTitle = in.readString();
		textColor = in.readInt();
		backIconRes = in.readInt();
		statusBarColor = in.readInt();
		spanCount=in.readInt();
		hintText=in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(backgroundColor);
		dest.writeString(albumTitle);
		dest.writeString(photoTitle);
		dest.writeInt(textColor);
		dest.writeInt(backIconRes);
		dest.writeInt(statusBarColor);
		dest.writeInt(spanCount);
		dest.writeString(hintText);
	}

	/**
	 * Lets the platform rebuild a Configure from a Parcel, for example when it is read back out of
	 * an Intent extra.
	 */
	public static final Creator<Configure> CREATOR = new Creator<Configure>() {
		@Override
		public Configure createFromParcel(Parcel in) {
			return new Configure(in);
		}

		@Override
		public Configure[] newArray(int size) {
			return new Configure[size];
		}
	};
}
