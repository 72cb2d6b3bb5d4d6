/*
 * Parcelable holder of one promoted app's five text fields. Lists of these are put in a bundle by
 * the update service and read back by the list screen.
 */
package com.ad.libad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * a promoted app
 */
public class InfApp implements Parcelable {
	public String title;
	public String imageUrl;
	public String description;
	public String clickUrl;
	public String packageName;

	public static final Parcelable.Creator<InfApp> CREATOR = new InfAppCreator();

	@Override
	public int describeContents() {
		// Nothing special, such as a file descriptor, is written, so the flags are zero.
		return 0;
	}

	/**
	 * written in the order {@link InfAppCreator} reads
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes is the parcel format; changing it without changing
		// InfAppCreator to match would put values into the wrong fields.
		dest.writeString(title);
		dest.writeString(imageUrl);
		dest.writeString(description);
		dest.writeString(clickUrl);
		dest.writeString(packageName);
	}
}
