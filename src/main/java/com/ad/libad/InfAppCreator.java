package com.ad.libad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link InfApp}
 */
class InfAppCreator implements Parcelable.Creator<InfApp> {

	/**
	 * Create {@link InfApp} from Parcel
	 * @param p the Parcel
	 * @return the {@link InfApp}
	 */
	public InfApp readApp(Parcel p) {
		// Fields are read in a fixed order. The writing side must write title, imageUrl,
		// description, clickUrl and packageName in this same order.
		InfApp app = new InfApp();
		app.title = p.readString();
		app.imageUrl = p.readString();
		app.description = p.readString();
		app.clickUrl = p.readString();
		app.packageName = p.readString();
		return app;
	}

	public InfApp[] newAppArray(int size) {
		return new InfApp[size];
	}

	@Override
	public InfApp createFromParcel(Parcel source) {
		return readApp(source);
	}

	@Override
	public InfApp[] newArray(int size) {
		return newAppArray(size);
	}

}
